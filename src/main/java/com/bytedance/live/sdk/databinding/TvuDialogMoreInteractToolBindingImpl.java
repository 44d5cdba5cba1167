/*
 * Binds the more-interact-tool dialog layout, which has no data variables. The constructor maps
 * the four views of the inflated tree into an array, passes the title, grid and cancel views to
 * the base binding, and keeps the root LinearLayout itself. The single dirty bit moves between
 * invalidateAll, which sets it and requests a rebind, and executeBindings, which clears it.
 * hasPendingBindings reports whether the bit is set.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuDialogMoreInteractToolBindingImpl extends TvuDialogMoreInteractToolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the size of
        // 4 passed to mapBindings covers slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.interact_tool_grid, 2);
        sViewsWithIds.put(R.id.cancel_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TvuDialogMoreInteractToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TvuDialogMoreInteractToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. Slots 3, 2 and 1 supply the cancel button, grid and title
        // in the order the base constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.GridLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written, so a pass only resets the flags, and hasPendingBindings then returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
