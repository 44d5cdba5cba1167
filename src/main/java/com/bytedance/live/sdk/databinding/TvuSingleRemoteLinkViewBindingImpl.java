/*
 * Builds the co-host tile binding by mapping nine slots from the inflated tree: the root plus
 * eight views found through the id map. It passes the eight views to the parent. With no variable
 * or observed field, the dirty flag only records whether a pass is pending, and executeBindings
 * does no view work.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * One co-host's picture: video container, cover, name, tag and state icons; no variables. Slot 0
 * is the root (FrameLayout); the other views are found by their ids, slot 1 on in the order of the
 * parent constructor.
 */
public class TvuSingleRemoteLinkViewBindingImpl extends TvuSingleRemoteLinkViewBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot indexes 1 to 8 here must match the index each constructor argument reads below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.link_active_user_border, 1);
        sViewsWithIds.put(R.id.link_microphone_icon, 2);
        sViewsWithIds.put(R.id.link_share_screen_icon, 3);
        sViewsWithIds.put(R.id.link_tag_container, 4);
        sViewsWithIds.put(R.id.link_tag_tv, 5);
        sViewsWithIds.put(R.id.link_texture_view_container, 6);
        sViewsWithIds.put(R.id.link_user_bg_img, 7);
        sViewsWithIds.put(R.id.link_user_name_text, 8);
    }
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set, so the binding is pending even before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TvuSingleRemoteLinkViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 for the root, 1 to 8 for the id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TvuSingleRemoteLinkViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed for change notices.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag records this binding on the root so
        // lookups from the root return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending; 1 is enough since nothing is bound.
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
