/*
 * Keeps the views of a more-functions dialog in step with five observable models. It records what
 * changed as bits in mDirtyFlags and applies only the updates those bits touch. Setters and
 * property-change callbacks OR bits into the mask and ask for a rebind. executeBindings later
 * takes and clears the mask under the object lock, reads only the model properties whose bits are
 * set, and pushes visibility, icon and text values to the views. Bits 0x1 to 0x10 mean a whole
 * model was replaced, 0x20 to 0x800 mean a single property changed, and 0x1000 is the full refresh
 * set by invalidateAll.
 */
package com.bytedance.live.sdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;
import com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.ShareModel;

/**
 * Concrete binding for the layout. The view fields used through this, such as clearScreenLayout,
 * and the m-prefixed model fields assigned by the setters are inherited, since none of them is
 * declared here.
 */
public class TvuMoreFunctionDialogBindingImpl extends TvuMoreFunctionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but are not in the bound set get fixed slots 9 to 14 in the array
        // that mapBindings fills. Slots 0 to 8 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.views_layout, 9);
        sViewsWithIds.put(R.id.clear_screen_tv, 10);
        sViewsWithIds.put(R.id.multi_language_tv, 11);
        sViewsWithIds.put(R.id.share_tv, 12);
        sViewsWithIds.put(R.id.gift_cancel_tv, 13);
        sViewsWithIds.put(R.id.cancel_button, 14);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Kept in this class, not the superclass, like mboundView3 above. executeBindings puts the
     * share icon on this slot-5 image view and the multi-language icon on slot 3.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    // directly accessed flag fields
    private long mDirtyFlags = -1;

    /**
     * Allocates 15 slots, one for each index from 0 to 14. mapBindings walks the view tree to fill
     * them before the private constructor casts each slot to its view type.
     */
    public TvuMoreFunctionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TvuMoreFunctionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observed locals, matching registration ids 0 to 4 in
        // the setters. The slots are handed over in the order the superclass constructor declares
        // its view fields.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Tags are cleared once mapBindings has used them to locate these views.
        this.clearScreenLayout.setTag(null);
        this.giftCancelLayout.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.multiLanguageLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.showMoreDialog.setTag(null);
        this.videoResolutionLayout.setTag(null);
        this.videoResolutionTv.setTag(null);
        // Links the root view to this binding, then replaces the initial -1 mask with the
        // full-refresh bit. The first executeBindings therefore fills every view, and
        // hasPendingBindings reports true until then.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: 0x1000 is part of every mask tested in
                // executeBindings, so this one bit refreshes all eight view updates.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even a single property bit. The mask only drops back
            // to zero inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR variable id to its typed setter. An unknown id returns false and changes
        // nothing. A non-null value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.giftRewardModel == variableId) {
            setGiftRewardModel((GiftRewardModel) variable);
        }
        else if (BR.customSettings == variableId) {
            setCustomSettings((CustomSettings) variable);
        }
        else if (BR.languageModel == variableId) {
            setLanguageModel((LanguageModel) variable);
        }
        else if (BR.settingResolutionModel == variableId) {
            setSettingResolutionModel((SettingResolutionModel) variable);
        }
        else if (BR.shareModel == variableId) {
            setShareModel((ShareModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftRewardModel(@Nullable GiftRewardModel GiftRewardModel) {
        // Registration id 0 moves the property listener onto the new model, so later changes on it
        // reach onFieldChange as local field 0. Bit 0x1 then makes executeBindings refresh
        // giftCancelLayout.
        updateRegistration(0, GiftRewardModel);
        this.mGiftRewardModel = GiftRewardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.giftRewardModel);
        super.requestRebind();
    }
    @Override
    public void setCustomSettings(@Nullable CustomSettings CustomSettings) {
        // Bit 0x2 refreshes all three reads from this object. That includes
        // portraitRoomClearScreenEnable, which has no property bit of its own, so
        // clearScreenLayout updates only when the object is replaced, reported with BR._all, or
        // invalidated.
        updateRegistration(1, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }
    @Override
    public void setLanguageModel(@Nullable LanguageModel LanguageModel) {
        updateRegistration(2, LanguageModel);
        this.mLanguageModel = LanguageModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.languageModel);
        super.requestRebind();
    }
    @Override
    public void setSettingResolutionModel(@Nullable SettingResolutionModel SettingResolutionModel) {
        // Bit 0x8 refreshes both the resolution layout's visibility and its text, because both of
        // their masks contain it.
        updateRegistration(3, SettingResolutionModel);
        this.mSettingResolutionModel = SettingResolutionModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.settingResolutionModel);
        super.requestRebind();
    }
    @Override
    public void setShareModel(@Nullable ShareModel ShareModel) {
        updateRegistration(4, ShareModel);
        this.mShareModel = ShareModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.shareModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the registration id given in the setters. Returning true tells the data
        // binding framework that a dirty bit was set and a rebind is needed. An unknown id or
        // property returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGiftRewardModel((GiftRewardModel) object, fieldId);
            case 1 :
                return onChangeCustomSettings((CustomSettings) object, fieldId);
            case 2 :
                return onChangeLanguageModel((LanguageModel) object, fieldId);
            case 3 :
                return onChangeSettingResolutionModel((SettingResolutionModel) object, fieldId);
            case 4 :
                return onChangeShareModel((ShareModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftRewardModel(GiftRewardModel GiftRewardModel, int fieldId) {
        // BR._all marks the whole model dirty and enableGiftReward gets its own bit 0x20. Any
        // other property is ignored, since nothing in this layout reads it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.enableGiftReward) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSettings(CustomSettings CustomSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.multiLanguageIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.shareIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageModel(LanguageModel LanguageModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.enableLanguage) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingResolutionModel(SettingResolutionModel SettingResolutionModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.resolutionVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.selectedReadableResolution) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareModel(ShareModel ShareModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.enableShare) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models are read into locals once. With a null model the locals below keep their defaults
        // of false or null, and those defaults are what get applied to the views.
        GiftRewardModel giftRewardModel = mGiftRewardModel;
        CustomSettings customSettings = mCustomSettings;
        LanguageModel languageModel = mLanguageModel;
        SettingResolutionModel settingResolutionModel = mSettingResolutionModel;
        ShareModel shareModel = mShareModel;
        boolean giftRewardModelEnableGiftReward = false;
        Drawable customSettingsMultiLanguageIcon = null;
        boolean customSettingsPortraitRoomClearScreenEnable = false;
        Drawable customSettingsShareIcon = null;
        boolean languageModelEnableLanguage = false;
        String settingResolutionModelSelectedReadableResolution = null;
        boolean settingResolutionModelResolutionVisibility = false;
        boolean shareModelEnableShare = false;

        // 0x1021 combines the full-refresh bit 0x1000, the model-swap bit 0x1 and the
        // enableGiftReward bit 0x20.
        if ((dirtyFlags & 0x1021L) != 0) {
                if (giftRewardModel != null) {
                        // read giftRewardModel.enableGiftReward
                        giftRewardModelEnableGiftReward = giftRewardModel.isEnableGiftReward();
                }
        }
        // The outer test is the union of the three inner masks, so the whole group is skipped when
        // no customSettings bit is set. Example: a shareIcon change sets 0x80, which passes 0x10c2
        // and 0x1082 but not 0x1042 or 0x1002, so only the share icon is read.
        if ((dirtyFlags & 0x10c2L) != 0) {
                if ((dirtyFlags & 0x1042L) != 0) {
                        if (customSettings != null) {
                                // read customSettings.multiLanguageIcon
                                customSettingsMultiLanguageIcon = customSettings.getMultiLanguageIcon();
                        }
                }
                if ((dirtyFlags & 0x1002L) != 0) {
                        if (customSettings != null) {
                                // read customSettings.portraitRoomClearScreenEnable
                                customSettingsPortraitRoomClearScreenEnable = customSettings.isPortraitRoomClearScreenEnable();
                        }
                }
                if ((dirtyFlags & 0x1082L) != 0) {
                        if (customSettings != null) {
                                // read customSettings.shareIcon
                                customSettingsShareIcon = customSettings.getShareIcon();
                        }
                }
        }
        if ((dirtyFlags & 0x1104L) != 0) {
                if (languageModel != null) {
                        // read languageModel.enableLanguage
                        languageModelEnableLanguage = languageModel.isEnableLanguage();
                }
        }
        // 0x1608 is the union of 0x1408 for the resolution text and 0x1208 for the layout
        // visibility.
        if ((dirtyFlags & 0x1608L) != 0) {
                if ((dirtyFlags & 0x1408L) != 0) {
                        if (settingResolutionModel != null) {
                                // read settingResolutionModel.selectedReadableResolution
                                settingResolutionModelSelectedReadableResolution = settingResolutionModel.getSelectedReadableResolution();
                        }
                }
                if ((dirtyFlags & 0x1208L) != 0) {
                        if (settingResolutionModel != null) {
                                // read settingResolutionModel.resolutionVisibility
                                settingResolutionModelResolutionVisibility = settingResolutionModel.isResolutionVisibility();
                        }
                }
        }
        if ((dirtyFlags & 0x1810L) != 0) {
                if (shareModel != null) {
                        // read shareModel.enableShare
                        shareModelEnableShare = shareModel.isEnableShare();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1002L) != 0) {
                // Each view update repeats the mask of the read that fed it, so a view is touched
                // only when its value may have changed. For example, enableShare alone sets 0x800,
                // which only 0x1810 contains, so only shareLayout is updated.
                LivePlayerBindingAdapter.viewVisible(this.clearScreenLayout, customSettingsPortraitRoomClearScreenEnable);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
                LivePlayerBindingAdapter.viewVisible(this.giftCancelLayout, giftRewardModelEnableGiftReward);
        }
        if ((dirtyFlags & 0x1042L) != 0) {
                // The icon passed here is null when customSettings is null.
                DebugBindingAdapter.customIcon(this.mboundView3, customSettingsMultiLanguageIcon);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
                DebugBindingAdapter.customIcon(this.mboundView5, customSettingsShareIcon);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
                LivePlayerBindingAdapter.viewVisible(this.multiLanguageLayout, languageModelEnableLanguage);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
                LivePlayerBindingAdapter.viewVisible(this.shareLayout, shareModelEnableShare);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
                LivePlayerBindingAdapter.viewVisible(this.videoResolutionLayout, settingResolutionModelResolutionVisibility);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
                // Receives null when no resolution model is set.
                TextViewBindingAdapter.setText(this.videoResolutionTv, settingResolutionModelSelectedReadableResolution);
        }
    }
}
