/*
 * Drives the portrait account card from two observable sources. CustomSettings supplies the card
 * size and background color and the name's font color, size and typeface; AccountBannerModel
 * supplies the avatar image URL and the account name. Setters and change callbacks set one bit per
 * variable or property in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits, rereads only the values whose bits are set, and applies each one through a binding
 * adapter.
 */
package com.bytedance.live.sdk.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.DebugBindingAdapter;
import com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter;
import com.bytedance.live.sdk.player.model.AccountBannerModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TvuPortraitAccountBindingImpl extends TvuPortraitAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The card with id account_child_cv is located by id rather than by tag and placed at
        // index 4 of the mapped array, after the four tagged views at 0 to 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_child_cv, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public TvuPortraitAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: the four tagged views and the one found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuPortraitAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] becomes the public accountChildCv field of the base class, and 2 local
        // fields are tracked: slot 0 for settings and slot 1 for the banner model.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 alone passes every mask used in executeBindings, so it stands for a
                // full rebind.
                mDirtyFlags = 0x200L;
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
        if (BR.customSetting == variableId) {
            setCustomSetting((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.accountBannerModel == variableId) {
            setAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomSetting(@Nullable CustomSettings CustomSetting) {
        updateRegistration(0, CustomSetting);
        this.mCustomSetting = CustomSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }
    @Override
    public void setAccountBannerModel(@Nullable AccountBannerModel AccountBannerModel) {
        updateRegistration(1, AccountBannerModel);
        this.mAccountBannerModel = AccountBannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountBannerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 1 :
                return onChangeAccountBannerModel((com.bytedance.live.sdk.player.model.AccountBannerModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each observed property has its own bit. For example, a font size change (0x20) reruns only
     * the fontSize adapter, because of all the settings masks only 0x221 contains 0x20.
     */
    private boolean onChangeCustomSetting(CustomSettings CustomSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.accountImageSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.accountViewColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.accountFontColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.accountFontSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.accountFontType) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The head image (0x80) and the name (0x100) are tracked apart, so a new avatar URL does not
     * recompute the displayed name.
     */
    private boolean onChangeAccountBannerModel(AccountBannerModel AccountBannerModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.accountHeadImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.accountName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes that arrive during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSetting = mCustomSetting;
        int customSettingAccountImageSize = 0;
        int customSettingAccountViewColor = 0;
        int customSettingAccountFontColor = 0;
        int customSettingAccountFontSize = 0;
        com.bytedance.live.sdk.player.model.AccountBannerModel accountBannerModel = mAccountBannerModel;
        java.lang.String accountBannerModelAccountName = null;
        boolean accountNameTooLong = false;
        java.lang.String shortenedAccountName = null;
        java.lang.String displayedAccountName = null;
        java.lang.String accountBannerModelAccountHeadImage = null;
        Typeface customSettingAccountFontType = null;

            // 0x27d is invalidate-all plus the settings object plus its five property bits. Each
            // getter below runs only when its own mask hits and the settings are non-null;
            // otherwise the value stays 0 or null.
            if ((dirtyFlags & 0x27dL) != 0) {
                if ((dirtyFlags & 0x211L) != 0 && customSetting != null) {
                    // read customSetting.accountFontColor
                    customSettingAccountFontColor = customSetting.getAccountFontColor();
                }
                if ((dirtyFlags & 0x221L) != 0 && customSetting != null) {
                    // read customSetting.accountFontSize
                    customSettingAccountFontSize = customSetting.getAccountFontSize();
                }
                if ((dirtyFlags & 0x241L) != 0 && customSetting != null) {
                    // read customSetting.accountFontType
                    customSettingAccountFontType = customSetting.getAccountFontType();
                }
                if ((dirtyFlags & 0x205L) != 0 && customSetting != null) {
                    // read customSetting.accountImageSize
                    customSettingAccountImageSize = customSetting.getAccountImageSize();
                }
                if ((dirtyFlags & 0x209L) != 0 && customSetting != null) {
                    // read customSetting.accountViewColor
                    customSettingAccountViewColor = customSetting.getAccountViewColor();
                }
            }
            // 0x382 is invalidate-all plus the model object plus its head-image and name bits.
            if ((dirtyFlags & 0x382L) != 0) {
                if ((dirtyFlags & 0x282L) != 0) {
                    if (accountBannerModel != null) {
                        // read accountBannerModel.accountHeadImage
                        accountBannerModelAccountHeadImage = accountBannerModel.getAccountHeadImage();
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (accountBannerModel != null) {
                        // read accountBannerModel.accountName
                        accountBannerModelAccountName = accountBannerModel.getAccountName();
                    }
                    // names longer than 20 characters are cut to 20 and end in "..."
                    accountNameTooLong = ((accountBannerModelAccountName != null) ? accountBannerModelAccountName.length() : 0) > 20;
                // The length test's outcome is kept as local bit 0x800 (too long) or 0x400, and
                // the shortening step below tests 0x800.
                if((dirtyFlags & 0x302L) != 0) {
                    if(accountNameTooLong) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                }
            }
        // For example, a 25-character name becomes its first 20 characters plus "...", 23
        // characters in all, while a 20-character name is left whole. Bit 0x800 is set only for a
        // name longer than 20, so the name here is non-null.
        if ((dirtyFlags & 0x800L) != 0) {
            shortenedAccountName = ((accountBannerModelAccountName != null) ? accountBannerModelAccountName.substring(0, 20) : null) + "...";
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // A null name from a null model or getter stays null and is passed to setText as is.
            displayedAccountName = accountNameTooLong ? shortenedAccountName : accountBannerModelAccountName;
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // With null settings, both card adapters receive 0 for size and background color.
            PortraitLiveRoomBindingAdapter.customAccountSize(this.mboundView1, customSettingAccountImageSize);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            PortraitLiveRoomBindingAdapter.customBgColor(this.mboundView1, customSettingAccountViewColor);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // The URL is passed as is and may be null when the model or its head image is null.
            PortraitLiveRoomBindingAdapter.portraitImageUrl(this.mboundView2, accountBannerModelAccountHeadImage);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // Each font setting goes through its own adapter call under its own mask, so color,
            // size and typeface refresh independently.
            DebugBindingAdapter.fontColor(this.mboundView3, customSettingAccountFontColor);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            DebugBindingAdapter.fontSize(this.mboundView3, customSettingAccountFontSize);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            DebugBindingAdapter.typeFace(this.mboundView3, customSettingAccountFontType);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, displayedAccountName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this value with
     * 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSetting
        flag 1 (0x2L): accountBannerModel
        flag 2 (0x4L): customSetting.accountImageSize
        flag 3 (0x8L): customSetting.accountViewColor
        flag 4 (0x10L): customSetting.accountFontColor
        flag 5 (0x20L): customSetting.accountFontSize
        flag 6 (0x40L): customSetting.accountFontType
        flag 7 (0x80L): accountBannerModel.accountHeadImage
        flag 8 (0x100L): accountBannerModel.accountName
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): accountBannerModel.accountName.length() > 20 is false
        flag 11 (0x800L): accountBannerModel.accountName.length() > 20 is true
      flag mapping end*/
}
