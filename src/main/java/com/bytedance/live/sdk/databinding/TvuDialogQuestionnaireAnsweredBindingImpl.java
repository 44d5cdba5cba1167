/*
 * Wires the questionnaire-answered dialog's views into its binding. The FrameLayout root itself
 * serves as rootLayout, so no extra view field is needed. mapBindings fills a five-slot array from
 * the id table, and the private constructor passes the slots to the parent. The one dirty bit only
 * records a pending rebind, which executeBindings clears without touching any view.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

public class TvuDialogQuestionnaireAnsweredBindingImpl extends TvuDialogQuestionnaireAnsweredBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from this table and slot 0 is the root; the casts in the private
        // constructor must use the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.title, 1);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.description, 2);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.questionnaire_answered_tip_tv, 3);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.close_btn, 4);
    }

    public TvuDialogQuestionnaireAnsweredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots hold the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuDialogQuestionnaireAnsweredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // rootLayout is slot 0, the layout root, so this clears the root's lookup tag.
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
        // Every variable id gets true back, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, because the layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
