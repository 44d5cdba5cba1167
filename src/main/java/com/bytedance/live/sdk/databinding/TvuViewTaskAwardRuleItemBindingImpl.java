/*
 * Concrete data binding for the task award rule item layout. The constructor has mapBindings
 * collect eight views, with slot 0 for the root frame and slots 1 to 7 from the id table, and
 * hands them to the abstract binding's fields. The layout has no variables or observed fields, so
 * the dirty-flag cycle is minimal: invalidateAll sets one bit and schedules a rebind, and
 * executeBindings only clears it.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.bytedance.live.sdk.R;

public class TvuViewTaskAwardRuleItemBindingImpl extends TvuViewTaskAwardRuleItemBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so ids start at 1, and mapBindings is asked for 8
        // slots: the root plus these seven.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inner_container, 1);
        sViewsWithIds.put(R.id.bg_view, 2);
        sViewsWithIds.put(R.id.border_view, 3);
        sViewsWithIds.put(R.id.award_content_iv, 4);
        sViewsWithIds.put(R.id.blur_container, 5);
        sViewsWithIds.put(R.id.lock_iv, 6);
        sViewsWithIds.put(R.id.status_tag_tv, 7);
    }
    /**
     * Starting at -1 (all bits set) keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TvuViewTaskAwardRuleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TvuViewTaskAwardRuleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot table, e.g. slot 4 is award_content_iv; the local field
        // count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[2]
            , (com.bytedance.live.sdk.player.view.blurview.BlurView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout's binding tag, then setRootTag stores this binding on the root so
        // later bind calls on that view find it.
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
            // Non-zero means a bind flagged by construction or invalidateAll has not yet been run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
