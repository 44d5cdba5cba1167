/*
 * Fills the floating link video view fields from a five-slot array and tracks one dirty flag,
 * because the layout binds no variables. Slot 0 is the root CardView, and slots 1 to 4 come from
 * the static id table. invalidateAll marks the flag, executeBindings clears it, and
 * hasPendingBindings reads it, all under the instance lock.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

public class TvuFloatingLinkVideoBindingImpl extends TvuFloatingLinkVideoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index values must agree with the casts below; for example, slot 1 is cast to the
        // FrameLayout texture view container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.link_texture_view_container, 1);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.link_audience_icon, 2);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.link_microphone_icon, 3);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.link_user_name_text, 4);
    }

    public TvuFloatingLinkVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuFloatingLinkVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the CardView's tag so setRootTag can attach this binding to the root view.
        this.linkVideoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; requestRebind schedules a pass that just clears it.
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
        // True is returned for every id, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only resets the flag, so hasPendingBindings
        // turns false.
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
