/*
 * Concrete binding for the second members dialog layout. mapBindings collects the root and the
 * nine views with ids into a 10-slot array indexed by the static table, and the private
 * constructor hands them to the parent in field order. Since the layout has no variables or
 * observed fields, invalidateAll only marks the binding dirty and requests a rebind, and
 * executeBindings only clears the mark. The dirty flags are the sole mutable state and are
 * accessed under this object's monitor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.R;

public class TvuDialogLotteryMembersV2BindingImpl extends TvuDialogLotteryMembersV2Binding {

    /**
     * No included layouts are resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot in the bindings array; with slot 0 for the root, 9 ids need 10 slots.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_bg, 1);
        sViewsWithIds.put(R.id.dialog_top_image, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.award_win_count, 5);
        sViewsWithIds.put(R.id.close_btn, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.single_award_win, 8);
        sViewsWithIds.put(R.id.no_award_win, 9);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TvuDialogLotteryMembersV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Keep this 10 in step with the id table and the casts when the layout changes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TvuDialogLotteryMembersV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, for example awardWinCount from slot 5 and
        // noAwardWin from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.bytedance.live.sdk.player.view.MaxHeightRecyclerview) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            );
        // Slot 0 is the root FrameLayout; its tag is cleared and this binding is attached to the
        // root before the first rebind.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A rebind is pending while any dirty bit remains set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores no value and returns true whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 observed fields registered, this always returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Nothing is bound, so running the bindings only resets the flags to 0.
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
