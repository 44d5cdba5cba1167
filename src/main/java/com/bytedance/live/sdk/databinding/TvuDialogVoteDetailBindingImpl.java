/*
 * Fills the vote detail dialog's view fields from a seven-slot array and keeps a single dirty
 * flag, since this layout has no bound variables. Slot 0 is the root FrameLayout, and slots 1 to 6
 * come from the static id table. invalidateAll sets the flag, executeBindings clears it under the
 * same lock, and hasPendingBindings reports whether it is still set.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

public class TvuDialogVoteDetailBindingImpl extends TvuDialogVoteDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index here must match the cast used for that slot in the private constructor; for
        // example, slot 5 becomes the RoundTextView confirm button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.vote_option_type_tv, 1);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.vote_title_tv, 2);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.vote_recyclerview, 3);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.vote_join_count_tv, 4);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.confirm_btn, 5);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.close_btn, 6);
    }

    public TvuDialogVoteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is one root slot plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TvuDialogVoteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // No expressions exist, so clearing the flag is the whole rebind.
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
