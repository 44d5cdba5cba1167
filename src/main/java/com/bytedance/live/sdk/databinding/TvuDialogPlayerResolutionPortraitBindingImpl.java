/*
 * Concrete binding for the portrait resolution dialog, carrying one variable, the resolution
 * model. setVariable routes BR.resolutionModel to setResolutionModel, which stores the model in
 * the inherited field. onFieldChange forwards local field 0 to onChangeResolutionModel, which
 * marks bit 0x1, while bit 0x2 is the invalidate-all bit. executeBindings clears both bits without
 * writing any view, so the model is held for getResolutionModel rather than shown here.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;

public class TvuDialogPlayerResolutionPortraitBindingImpl extends TvuDialogPlayerResolutionPortraitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.resolution_play_title_text, 1);
        sViewsWithIds.put(R.id.resolution_gridlayout, 2);
        sViewsWithIds.put(R.id.resolution_cancel_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TvuDialogPlayerResolutionPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TvuDialogPlayerResolutionPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared; slot 0 is what onFieldChange maps to the resolution model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.GridLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit in the flag mapping below, leaving 0x1 for model
                // changes.
                mDirtyFlags = 0x2L;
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
        // For example, setVariable(BR.resolutionModel, m) stores m and returns true. Any other id
        // leaves state untouched and returns false.
        if (BR.resolutionModel == variableId) {
            setResolutionModel((SettingResolutionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResolutionModel(@Nullable SettingResolutionModel ResolutionModel) {
        this.mResolutionModel = ResolutionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the model. Other ids are not observed and report false.
        switch (localFieldId) {
            case 0 :
                return onChangeResolutionModel((SettingResolutionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResolutionModel(SettingResolutionModel ResolutionModel, int fieldId) {
        // Only an all-properties change (BR._all) marks the model dirty. A change to a single
        // named property returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both bits. No view reads the model here, so a pass has no visible effect on the
        // layout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resolutionModel
        flag 1 (0x2L): null
    flag mapping end*/
}
