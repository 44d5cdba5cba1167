/*
 * Supplies the concrete view lookup and rebind bookkeeping for the action menu layout. mapBindings
 * fills a one-slot array whose index 0 is the root LinearLayout, which becomes linearContainer.
 * The layout has no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.bytedance.live.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class TvuCommonWidgetActionMenuDialogBindingImpl extends TvuCommonWidgetActionMenuDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        // Null tables mean there are no included layouts and no views with ids to look up beyond
        // the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: -1 sets every bit until the constructor runs, 1 marks a pending rebind, and 0
     * means up to date.
     */
    private long mDirtyFlags = -1L;

    public TvuCommonWidgetActionMenuDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TvuCommonWidgetActionMenuDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view before the
        // first rebind is requested.
        this.linearContainer.setTag(null);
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
            // No variables are kept, and the method reports true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only resets the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
}
