/*
 * Concrete binding for the join dialog layout. At construction it walks the inflated tree once,
 * gathering the root and the twelve views with ids into an array whose slots come from the static
 * table, and hands them to the parent constructor in field order. The layout declares no variables
 * and no observed fields, so rebinding does nothing: invalidateAll marks the binding dirty and
 * schedules a rebind, and executeBindings only clears that mark. mDirtyFlags, read and written
 * under this object's monitor, is the only mutable state.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.R;

public class TvuDialogLotteryJoinV2BindingImpl extends TvuDialogLotteryJoinV2Binding {

    /**
     * No included layouts, so mapBindings resolves nothing through includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the array
     * needs 12 ids + 1 = 13 slots.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_bg, 1);
        sViewsWithIds.put(R.id.dialog_top_image, 2);
        sViewsWithIds.put(R.id.explain_btn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.close_btn, 5);
        sViewsWithIds.put(R.id.time_ll, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.award_condition_container, 8);
        sViewsWithIds.put(R.id.task_bg, 9);
        sViewsWithIds.put(R.id.award_requirement_title, 10);
        sViewsWithIds.put(R.id.rv_condition, 11);
        sViewsWithIds.put(R.id.confirm_btn, 12);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TvuDialogLotteryJoinV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must stay in step with the table above and the casts below; adding an id
        // to the layout means changing all three together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TvuDialogLotteryJoinV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order rather than by index, for example
        // awardConditionContainer comes from slot 8 and viewPager from slot 7; 0 observed fields
        // are passed.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            , (com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager) bindings[7]
            );
        // Slot 0 is the root FrameLayout: its tag is cleared and the binding is attached to the
        // root before the first rebind is requested.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so a flag set here is not lost to a
        // concurrent clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending from invalidateAll until executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is stored; the method returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 observed fields registered, no field change is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Nothing is bound to views, so a rebind just clears the dirty flags.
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
