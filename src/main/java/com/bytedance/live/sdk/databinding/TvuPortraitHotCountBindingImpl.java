/*
 * Keeps the heat-count card in step with two sources: a FusionPlayerModel supplies the count and
 * its unit, and a CustomSettings supplies the icon and the font. Each setter registers a listener
 * on its object under its own local field and sets a dirty bit; later property callbacks go
 * through onFieldChange and set one bit per property. executeBindings copies and clears the bits,
 * reads only what they cover and hands the values to three binding adapters. The count and the
 * unit always go into peopleCountTv together.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuPortraitHotCountBindingImpl extends TvuPortraitHotCountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone; every bound view is found through its binding tag.
        sViewsWithIds = null;
    }

    public TvuPortraitHotCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root CardView at 0, the icon at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuPortraitHotCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the player model as 0 and the custom settings as 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.peopleCountIcon.setTag(null);
        this.peopleCountTv.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the everything bit, and every update mask includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id; any id other than playerModel or customSetting returns
        // false and changes nothing.
        if (BR.playerModel == variableId) {
            setPlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) variable);
        }
        else if (BR.customSetting == variableId) {
            setCustomSetting((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel) {
        // Moves the field-0 listener to the new player model; bit 0x1 then forces the count and
        // unit to be read again.
        updateRegistration(0, PlayerModel);
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }
    @Override
    public void setCustomSetting(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSetting) {
        // Moves the field-1 listener to the new settings object; bit 0x2 then forces the icon and
        // font to be read again.
        updateRegistration(1, CustomSetting);
        this.mCustomSetting = CustomSetting;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each callback by the observed object that fired it: 0 is the player model and 1
        // the custom settings.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerModel((com.bytedance.live.sdk.player.model.FusionPlayerModel) object, fieldId);
            case 1 :
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerModel(com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel, int fieldId) {
        // Bits: 0x4 for virtualPeopleCount and 0x8 for peopleCountUnit; any other player-model
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.virtualPeopleCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountUnit) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomSetting(com.bytedance.live.sdk.player.CustomSettings CustomSetting, int fieldId) {
        // Bits: 0x10 for peopleCountIcon and 0x20 for peopleCountFontStyle; any other settings
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.peopleCountFontStyle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes that arrive mid-bind are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.model.FusionPlayerModel PlayerModel = mPlayerModel;
        java.lang.String peopleCountTvPlayerModelPeopleCountUnitJavaLangObjectNull = null;
        android.graphics.Typeface customSettingPeopleCountFontStyle = null;
        android.graphics.drawable.Drawable customSettingPeopleCountIcon = null;
        // With a null player model, formatNum receives a count of 0 and a null unit.
        int peopleCountTvPlayerModelVirtualPeopleCountInt = 0;
        com.bytedance.live.sdk.player.CustomSettings CustomSetting = mCustomSetting;

        // 0x4d is 0x40, 0x8, 0x4 and 0x1 combined. A change to either the count or the unit reads
        // both again, because formatNum takes the two values in one call.
        if ((dirtyFlags & 0x4dL) != 0) {



            if (((dirtyFlags & 0x4dL) != 0)) {
                    if (PlayerModel != null) {
                        // read PlayerModel.peopleCountUnit
                        peopleCountTvPlayerModelPeopleCountUnitJavaLangObjectNull = PlayerModel.getPeopleCountUnit();
                        // read PlayerModel.virtualPeopleCount
                        peopleCountTvPlayerModelVirtualPeopleCountInt = PlayerModel.getVirtualPeopleCount();
                    }
            }
        }
        // 0x72 covers all settings bits, and the inner masks split it. Example: a peopleCountIcon
        // change sets 0x10; 0x10 & 0x62 is 0, so the font read is skipped, and 0x10 & 0x52 is
        // 0x10, so only the icon is read.
        if ((dirtyFlags & 0x72L) != 0) {



            if (((dirtyFlags & 0x62L) != 0)) {
                    if (CustomSetting != null) {
                        // read CustomSetting.peopleCountFontStyle
                        customSettingPeopleCountFontStyle = CustomSetting.getPeopleCountFontStyle();
                    }
            }
            if (((dirtyFlags & 0x52L) != 0)) {
                    if (CustomSetting != null) {
                        // read CustomSetting.peopleCountIcon
                        customSettingPeopleCountIcon = CustomSetting.getPeopleCountIcon();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {

            // With null settings, the icon and font adapters receive null.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.customHeatIcon(this.peopleCountIcon, customSettingPeopleCountIcon);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.typeFace(this.peopleCountTv, customSettingPeopleCountFontStyle);
        }
        // When both are dirty, the typeface is set before the count text; both writes target the
        // same TextView.
        if ((dirtyFlags & 0x4dL) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.formatNum(this.peopleCountTv, peopleCountTvPlayerModelVirtualPeopleCountInt, peopleCountTvPlayerModelPeopleCountUnitJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
