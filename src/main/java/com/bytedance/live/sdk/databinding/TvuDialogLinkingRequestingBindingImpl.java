/*
 * Concrete binding for the linking-request dialog that only resolves views. The constructor maps
 * the inflated tree into a three-slot array through sViewsWithIds, passes slots 1 and 2 to the
 * parent, and clears the root's tag. With no variables, mDirtyFlags has a single bit:
 * invalidateAll sets it and executeBindings clears it without updating any view.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public class TvuDialogLinkingRequestingBindingImpl extends TvuDialogLinkingRequestingBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout, which is not listed; the tip text takes slot 1 and the
     * cancel button slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linking_requesting_tip_text, 1);
        sViewsWithIds.put(R.id.linking_requesting_cancel_btn, 2);
    }
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public TvuDialogLinkingRequestingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TvuDialogLinkingRequestingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the cancel button first, so bindings[2] comes before bindings[1].
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RoundTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit, so hasPendingBindings reports true until the first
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
        // No observable is registered, so this never marks the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since this layout has no bound expressions.
            mDirtyFlags = 0;
        }
    }
}
