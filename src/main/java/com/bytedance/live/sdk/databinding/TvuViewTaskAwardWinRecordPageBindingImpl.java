/*
 * Concrete data binding for the win-record page layout. mapBindings gathers five views, the root
 * frame in slot 0 and four id-mapped views in slots 1 to 4, which the constructor casts into the
 * abstract binding's fields. With no variables or observed fields, binding only moves a dirty
 * flag: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.bytedance.live.sdk.R;

public class TvuViewTaskAwardWinRecordPageBindingImpl extends TvuViewTaskAwardWinRecordPageBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.return_btn, 1);
        // The slot numbers here decide which bindings index each constructor cast reads, e.g.
        // recycler_view is bindings[2].
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.empty_tip_tv, 4);
    }
    /**
     * All bits set, so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public TvuViewTaskAwardWinRecordPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 5 covers the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TvuViewTaskAwardWinRecordPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Removes the layout tag and attaches this binding to the root view for later lookup.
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
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
