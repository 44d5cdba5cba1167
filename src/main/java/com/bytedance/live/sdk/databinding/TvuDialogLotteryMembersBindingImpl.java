/*
 * Concrete binding for the members dialog layout. One pass of mapBindings over the tree fills a
 * 9-slot array using the id table in the static block, and the constructor passes the eight views
 * with ids to the parent in field order. The layout has no variables or observed fields, so the
 * rebind cycle only sets the dirty mark and clears it again. mDirtyFlags is the only mutable state
 * and is guarded by this object's monitor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.R;

public class TvuDialogLotteryMembersBindingImpl extends TvuDialogLotteryMembersBinding {

    /**
     * No included layouts, so there is nothing to resolve through includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to array slot; slot 0 stays free for the root, so 8 ids need 9 slots.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.members_count, 2);
        sViewsWithIds.put(R.id.member_list_container, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tips, 5);
        sViewsWithIds.put(R.id.none_member_tip, 6);
        sViewsWithIds.put(R.id.loading_progress_bar, 7);
        sViewsWithIds.put(R.id.close_btn, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TvuDialogLotteryMembersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 passed here, the table and the slot casts must change together whenever ids are
        // added to or removed from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TvuDialogLotteryMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, for example closeBtn from slot 8 and title
        // from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.bytedance.live.sdk.player.view.MaxHeightRecyclerview) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // The root is a FrameLayout in slot 0; its tag is cleared and this binding is attached to
        // the root before any rebind.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the reads and clears of the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings sets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * 0 observed fields, so no change is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * No expressions are bound, so running the bindings only clears the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
