/*
 * Concrete binding for the confirm dialog that only locates views. The constructor maps the tree
 * into a four-slot array through sViewsWithIds and passes slots 1 to 3 to the parent. There are no
 * variables, so mDirtyFlags holds just one bit: invalidateAll sets it, and executeBindings clears
 * it without touching any view.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuDialogCommonConfirmBindingImpl extends TvuDialogCommonConfirmBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0, the root LinearLayout, is not listed here; the constructor clears its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.cancel_btn, 2);
        sViewsWithIds.put(R.id.confirm_btn, 3);
    }
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public TvuDialogCommonConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TvuDialogCommonConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's order (cancel, confirm, title), so the indices run 2,
        // 3, 1 instead of ascending.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change notification can schedule a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
