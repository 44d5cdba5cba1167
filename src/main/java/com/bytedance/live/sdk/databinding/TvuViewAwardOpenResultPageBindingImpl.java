/*
 * Wires up a layout of nine views that has no bindable variables. The public constructor uses the
 * static id table to map the view tree into a bindings array, then hands each typed view to the
 * superclass. Because nothing is bound, dirty bit 0x1 only marks that a first pass is pending, and
 * executeBindings clears it without touching any view.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public class TvuViewAwardOpenResultPageBindingImpl extends TvuViewAwardOpenResultPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root FrameLayout, which
     * is not listed here, so slots run 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.award_congratulation_tv, 1);
        sViewsWithIds.put(R.id.award_image_iv, 2);
        sViewsWithIds.put(R.id.ribbon_right_iv, 3);
        sViewsWithIds.put(R.id.ribbon_left_iv, 4);
        sViewsWithIds.put(R.id.return_award_btn, 5);
        sViewsWithIds.put(R.id.fill_award_info_btn, 6);
        sViewsWithIds.put(R.id.ribbon_gif_image, 7);
        sViewsWithIds.put(R.id.bottom_tip_text, 8);
    }

    public TvuViewAwardOpenResultPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: the root slot plus the eight ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TvuViewAwardOpenResultPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding observes no objects.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to find the root view, so the view's own tag is
        // free again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stands for the whole binding being invalid.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs, and false afterwards.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every variable id but stores nothing, since no variable fields
        // exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no views to update, so the pass only clears the pending flag.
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
