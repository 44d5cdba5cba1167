/*
 * Maps the questionnaire detail dialog's views onto its binding. The id table gives five views
 * slots 1 to 5, and mapBindings fills a six-slot array with the root at slot 0. The private
 * constructor casts each slot into a parent field. There are no bound expressions, so the dirty
 * bit set by invalidateAll only keeps hasPendingBindings true until executeBindings clears it.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

public class TvuDialogQuestionnaireDetailBindingImpl extends TvuDialogQuestionnaireDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the casts below; for example, confirm_btn is slot 5 and
        // becomes the RoundTextView confirmBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.title, 1);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.description, 2);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.close_btn, 3);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.recycler_view, 4);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.confirm_btn, 5);
    }

    public TvuDialogQuestionnaireDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots hold the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TvuDialogQuestionnaireDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.bytedance.live.sdk.player.view.MaxHeightRecyclerview) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the layout root, exposed as rootLayout, and its lookup tag is cleared here.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, even though the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so there is never a field to react to.
        return false;
    }

    @Override
    public void executeBindings() {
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
