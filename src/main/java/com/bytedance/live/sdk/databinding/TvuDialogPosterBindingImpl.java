/*
 * Connects the views of the poster dialog layout to the typed fields of its binding, without
 * binding any data expressions. A static table gives each view id a slot, and mapBindings fills a
 * 17-slot array with the layout root at slot 0. The private constructor then hands those slots to
 * the parent. The single dirty bit only records that a rebind is pending, and executeBindings just
 * clears it, so running it changes nothing on screen.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

public class TvuDialogPosterBindingImpl extends TvuDialogPosterBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and looks only at the views
     * listed in the id table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number here is the array slot that the private constructor reads back, so changing
        // an entry means changing the matching cast below; for example, close_btn is slot 15, and
        // bindings[15] becomes the closeBtn argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.center_cardview, 1);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.content_ll, 2);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.cover_image, 3);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.invite_layout, 4);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.invite_user_name, 5);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.invite_tip, 6);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.title, 7);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.desc, 8);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.qrcode_icon, 9);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.scan_join_tip, 10);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.sponsor_name, 11);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.live_time_text, 12);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.sponsor_address_layout, 13);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.sponsor_address_text, 14);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.close_btn, 15);
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.save_poster_tip, 16);
    }
    /**
     * The RelativeLayout at slot 0 is the layout root, and the parent has no public field for it,
     * so it is held here.
     */
    private final android.widget.RelativeLayout mboundView0;

    public TvuDialogPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest slot (16), so the root and every mapped view fit in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TvuDialogPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange can always return
        // false; the casts follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass takes place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so plain assignment sets everything there is to set.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this is true even before invalidateAll
            // runs; it becomes false only after executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables, yet every id is reported as accepted and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
