/*
 * Concrete binding for the linking-quit dialog that only resolves views. The constructor maps the
 * inflated tree into a five-slot array through sViewsWithIds, passes slots 1 to 4 to the parent,
 * and clears the root's tag. With no variables, mDirtyFlags holds one bit: invalidateAll sets it
 * and executeBindings clears it, with no view updates.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuDialogLinkingQuitBindingImpl extends TvuDialogLinkingQuitBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout, which is not listed; the four ids fill slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linking_quit_title_text, 1);
        sViewsWithIds.put(R.id.linking_quit_tip_text, 2);
        sViewsWithIds.put(R.id.linking_quit_confirm_btn, 3);
        sViewsWithIds.put(R.id.linking_quit_cancel_btn, 4);
    }
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public TvuDialogLinkingQuitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuDialogLinkingQuitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is cancel, confirm, tip, title, so the indices run 4, 3, 2, 1, the
        // reverse of the map order.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single dirty bit, so hasPendingBindings stays true until the first
        // executeBindings clears it.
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
        // Nothing is registered for observation, so no change ever marks this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Only resets the flag, since no view in this layout depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
