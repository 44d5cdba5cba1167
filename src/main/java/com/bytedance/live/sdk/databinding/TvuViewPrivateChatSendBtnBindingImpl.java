/*
 * Binds one CustomSettings value, the comment edit hint colour, to the text colour of the private
 * chat send button's TextView. Both views are found through their binding tags, since
 * sViewsWithIds is null, and fill the two slots mapBindings creates. setCustomSettings and
 * property changes reported through onFieldChange set dirty bits and request a rebind;
 * executeBindings clears the bits under the lock and applies the colour.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;

public class TvuViewPrivateChatSendBtnBindingImpl extends TvuViewPrivateChatSendBtnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TvuViewPrivateChatSendBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the CardView root and index 1 the TextView, as the casts below
        // show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TvuViewPrivateChatSendBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.bottomText.setTag(null);
        this.cardview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, the full-rebind bit inside the 0x7 mask.
                mDirtyFlags = 0x4L;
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
        if (BR.customSettings == variableId) {
            setCustomSettings((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSettings) {
        // Registers the new object in observable slot 0, replacing any earlier registration, so
        // its property changes call onFieldChange.
        updateRegistration(0, CustomSettings);
        this.mCustomSettings = CustomSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSettings((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSettings(com.bytedance.live.sdk.player.CustomSettings CustomSettings, int fieldId) {
        // A change to commentEditViewHintTextColor or to the whole object returns true, which
        // makes the base class schedule a rebind; any other field is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentEditViewHintTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a concurrent setter survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.live.sdk.player.CustomSettings customSettings = mCustomSettings;
        int customSettingsCommentEditViewHintTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                    // With null settings the colour stays 0; after setCustomSettings(null) the
                    // flags are 0x1, the mask passes and setTextColor(0) makes the text fully
                    // transparent.
                    if (customSettings != null) {
                        // read customSettings.commentEditViewHintTextColor
                        customSettingsCommentEditViewHintTextColor = customSettings.getCommentEditViewHintTextColor();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.bottomText.setTextColor(customSettingsCommentEditViewHintTextColor);
        }
    }
    // dirty flag bits: 0x1 customSettings, 0x2 customSettings.commentEditViewHintTextColor, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
