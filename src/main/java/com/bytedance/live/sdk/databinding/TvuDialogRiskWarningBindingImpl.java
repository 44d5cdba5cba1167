/*
 * Looks up the four id-carrying views of the risk warning layout and hands them to the parent.
 * With nothing to bind, its only state is a pending flag that each pass clears.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * The risk warning; no variables. Slot 0 is the root (LinearLayout); the other views are found by
 * their ids, slot 1 on in the order of the parent constructor.
 */
public class TvuDialogRiskWarningBindingImpl extends TvuDialogRiskWarningBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's slot number is the index the private constructor reads; content_scrollview,
        // for example, lands in slot 3 and is cast to MaxHeightScrollView.
        sViewsWithIds.put(R.id.confirm_btn, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.content_scrollview, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TvuDialogRiskWarningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root in 0 and the four ids in 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TvuDialogRiskWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.bytedance.live.sdk.player.view.MaxHeightScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, after which setRootTag
        // records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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

    /**
     * Returns true for every id and stores nothing, so passing a variable has no effect on the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // The layout has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only the pending flag is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
