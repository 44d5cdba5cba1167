/*
 * Binds one shopping card menu item view tree to a ShoppingCardItemModel, writing six of the
 * model's values into the item's views. setShoppingCardItemModel and the model's property-change
 * callbacks, routed through onFieldChange, only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and refreshes only the
 * views whose bits are set. Each model value has its own bit, bit 0x1 marks a new model and bit
 * 0x80 marks a full refresh, so each view's mask is its own bit plus 0x1 and 0x80.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuPortraitShoppingCardMenuItemBindingImpl extends TvuPortraitShoppingCardMenuItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 7 to 15 of the bindings array; these views carry ids but no bound
        // expressions, while slots 0 to 6 are the root and the six views that receive model
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.living_right_top_icon, 7);
        sViewsWithIds.put(R.id.item_root_layout, 8);
        sViewsWithIds.put(R.id.item_image_container, 9);
        sViewsWithIds.put(R.id.item_image, 10);
        sViewsWithIds.put(R.id.living_layout, 11);
        sViewsWithIds.put(R.id.living_gif_image_view, 12);
        sViewsWithIds.put(R.id.living_tip_text, 13);
        sViewsWithIds.put(R.id.time_shift_btn_layout, 14);
        sViewsWithIds.put(R.id.time_shift_btn_text, 15);
    }

    // views
    @NonNull
    private final CardView mboundView0;

    private long mDirtyFlags = -1L;

    public TvuPortraitShoppingCardMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-entry array, one slot per indexed view, and the private
        // constructor below unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TvuPortraitShoppingCardMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the model, registered at slot 0, is
        // watched. The array slots are passed in the order of the base constructor's view
        // parameters, so slot numbers and parameter order must stay in step.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (com.bytedance.live.sdk.player.view.RoundImageView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (com.bytedance.live.sdk.player.view.RoundBgLinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
        );
        // Clears the tags the bound views carried for mapping, now that the array holds the views
        // themselves.
        this.highlight.setTag(null);
        this.index.setTag(null);
        this.itemDesc.setTag(null);
        this.itemTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.redirectImage.setTag(null);
        this.strikethrough.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before a model is set;
        // with no model, all texts and the image URL are passed as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is part of every view's mask, so this bit alone
                // already covers all six views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable belongs to this layout; any other id returns false so the caller
        // can tell it was ignored.
        if (BR.shoppingCardItemModel == variableId) {
            setShoppingCardItemModel((com.bytedance.live.sdk.player.model.ShoppingCardItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShoppingCardItemModel(@Nullable com.bytedance.live.sdk.player.model.ShoppingCardItemModel ShoppingCardItemModel) {
        // Moves the slot-0 observer from any previous model to this one, so later property changes
        // on it reach onFieldChange.
        updateRegistration(0, ShoppingCardItemModel);
        this.mShoppingCardItemModel = ShoppingCardItemModel;
        synchronized(this) {
            // Bit 0x1 is in all six masks, so a new model rereads and rewrites every value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shoppingCardItemModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other slot id reports no change.
                return onChangeShoppingCardItemModel((com.bytedance.live.sdk.player.model.ShoppingCardItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShoppingCardItemModel(com.bytedance.live.sdk.player.model.ShoppingCardItemModel ShoppingCardItemModel, int fieldId) {
        // BR._all means the whole model changed, so it reuses the new-model bit 0x1 and refreshes
        // every view; each named property below sets only its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.indicator) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            // For example, a title change sets 0x4: in executeBindings 0x4 & 0x85 is nonzero, so
            // only itemTitle is read and set, while 0x4 & 0x83 is zero and index is left alone.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.descContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.strikethrough) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.highLight) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.redirectImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Property ids with no view in this layout set no bit and return false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes arriving while views are
            // being set mark bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shoppingCardItemModelIndicator = null;
        java.lang.String shoppingCardItemModelRedirectImageUrl = null;
        // Read once into a local so every step of this pass uses the same model even if the setter
        // runs meanwhile.
        com.bytedance.live.sdk.player.model.ShoppingCardItemModel shoppingCardItemModel = mShoppingCardItemModel;
        java.lang.String shoppingCardItemModelHighLight = null;
        java.lang.String shoppingCardItemModelStrikethrough = null;
        java.lang.String shoppingCardItemModelDescContent = null;
        java.lang.String shoppingCardItemModelTitle = null;

        // 0xff is the union of every bit this class sets, so all reads are skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each read uses the same mask as its write below: the value's own bit plus 0x1 and
            // 0x80; here 0x83 is 0x80 | 0x2 | 0x1.
            if (((dirtyFlags & 0x83L) != 0)) {

                    // With a null model the local stays null, and the view is later given null.
                    if (shoppingCardItemModel != null) {
                        // read shoppingCardItemModel.indicator
                        shoppingCardItemModelIndicator = shoppingCardItemModel.getIndicator();
                    }
            }
            if (((dirtyFlags & 0x85L) != 0)) {

                    if (shoppingCardItemModel != null) {
                        // read shoppingCardItemModel.title
                        shoppingCardItemModelTitle = shoppingCardItemModel.getTitle();
                    }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {

                    if (shoppingCardItemModel != null) {
                        // read shoppingCardItemModel.highLight
                        shoppingCardItemModelHighLight = shoppingCardItemModel.getHighLight();
                    }
            }
            if (((dirtyFlags & 0x89L) != 0)) {

                    if (shoppingCardItemModel != null) {
                        // read shoppingCardItemModel.descContent
                        shoppingCardItemModelDescContent = shoppingCardItemModel.getDescContent();
                    }
            }
            if (((dirtyFlags & 0x91L) != 0)) {

                    if (shoppingCardItemModel != null) {
                        // read shoppingCardItemModel.strikethrough
                        shoppingCardItemModelStrikethrough = shoppingCardItemModel.getStrikethrough();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (shoppingCardItemModel != null) {
                        // read shoppingCardItemModel.redirectImageUrl
                        shoppingCardItemModelRedirectImageUrl = shoppingCardItemModel.getRedirectImageUrl();
                    }
            }
        }
        // Writes mirror the reads, so a view is set only when its value was just read in this
        // pass.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highlight, shoppingCardItemModelHighLight);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.index, shoppingCardItemModelIndicator);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDesc, shoppingCardItemModelDescContent);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, shoppingCardItemModelTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The redirect image is the one non-text view here; its URL goes through
            // LivePlayerBindingAdapter.setImageUrl instead of a text setter.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUrl(this.redirectImage, shoppingCardItemModelRedirectImageUrl);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikethrough, shoppingCardItemModelStrikethrough);
        }
    }
}
