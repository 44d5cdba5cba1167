/*
 * Builds the contact form binding by mapping fifteen slots from the inflated tree: the FrameLayout
 * root and fourteen id-mapped views. It hands the fourteen views to the parent constructor.
 * Nothing is bound to data; with no variables and no observed fields, the dirty flag just tracks
 * whether a pass is pending.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * The task award's contact form page; no variables. Slot 0 is the root (FrameLayout); the other
 * views are found by their ids, slot 1 on in the order of the parent constructor.
 */
public class TvuTaskAwardFillInfoPageBindingImpl extends TvuTaskAwardFillInfoPageBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Example: return_btn maps to slot 14, which the constructor casts to ImageView and passes
     * last as returnBtn.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.address_edittext, 1);
        sViewsWithIds.put(R.id.address_title, 2);
        sViewsWithIds.put(R.id.confirm_btn, 3);
        sViewsWithIds.put(R.id.fill_address_container, 4);
        sViewsWithIds.put(R.id.fill_mobile_container, 5);
        sViewsWithIds.put(R.id.fill_name_container, 6);
        sViewsWithIds.put(R.id.input_address_tip, 7);
        sViewsWithIds.put(R.id.input_mobile_tip, 8);
        sViewsWithIds.put(R.id.input_name_tip, 9);
        sViewsWithIds.put(R.id.mobile_edittext, 10);
        sViewsWithIds.put(R.id.mobile_title, 11);
        sViewsWithIds.put(R.id.name_edittext, 12);
        sViewsWithIds.put(R.id.name_title, 13);
        sViewsWithIds.put(R.id.return_btn, 14);
    }
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set at first, so hasPendingBindings is true until executeBindings clears the
     * flag.
     */
    private long mDirtyFlags = -1L;

    public TvuTaskAwardFillInfoPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots cover index 0 for the root and 1 to 14 for the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TvuTaskAwardFillInfoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since the form has no variables to watch.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the mapping tag from the root, then setRootTag ties this binding to the root view
        // for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding as pending and requests a rebind, whose pass only resets the flag.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // The layout has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notice can cause a rebind.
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
