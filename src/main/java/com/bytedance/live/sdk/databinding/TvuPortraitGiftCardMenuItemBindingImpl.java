/*
 * Keeps the views of one gift-card menu item in step with a GiftCardItemModel.
 * setGiftCardItemModel registers this binding as a listener on the model and marks it dirty.
 * Property callbacks from the model come in through onFieldChange, which sets one bit of
 * mDirtyFlags per changed property. executeBindings later takes and clears those bits, reads only
 * the properties they cover and pushes the values into the image, name, price, selected-score and
 * send-button views through binding adapters. The constructor ends with invalidateAll so that the
 * first pass fills every view.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;

public class TvuPortraitGiftCardMenuItemBindingImpl extends com.bytedance.live.sdk.databinding.TvuPortraitGiftCardMenuItemBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A view that has an id but no binding expression is found by its id: the gift view goes
        // into slot 6 of the bindings array, after the tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bytedance.live.sdk.R.id.gift, 6);
    }

    public TvuPortraitGiftCardMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the six tagged views plus the gift view, which is found by id only;
        // mapBindings walks the view tree once and fills them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TvuPortraitGiftCardMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which here is only the gift card model,
        // watched as field 0; slot 0 is the root FrameLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so View
        // tags are left free for other code; the gift view in slot 6 never had such a marker.
        this.giftImage.setTag(null);
        this.giftItemLayout.setTag(null);
        this.giftName.setTag(null);
        this.giftPrice.setTag(null);
        this.giftSelectedScore.setTag(null);
        this.sendBtn.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views would keep their inflated state
        // until a model was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 means everything: each update mask in executeBindings includes it, so
                // every view gets refreshed. Assigning it instead of OR-ing it in is enough,
                // because it already covers all the other bits.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from the setter, a model callback or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout doesn't use; a value of the wrong type fails
        // the cast with a ClassCastException.
        if (BR.GiftCardItemModel == variableId) {
            setGiftCardItemModel((com.bytedance.live.sdk.player.model.GiftCardItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftCardItemModel(@Nullable com.bytedance.live.sdk.player.model.GiftCardItemModel GiftCardItemModel) {
        // Moves the field-0 property listener to the new model and drops the one on any earlier
        // model, so later notifications from the model reach onFieldChange; a null model only
        // unregisters.
        updateRegistration(0, GiftCardItemModel);
        this.mGiftCardItemModel = GiftCardItemModel;
        synchronized(this) {
            // Bit 0x1 marks the whole model as replaced. Every update mask includes it, so all
            // views reload from the new object, or take the defaults if it is null.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, then schedules executeBindings instead of
        // binding right away.
        notifyPropertyChanged(BR.GiftCardItemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false, and no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeGiftCardItemModel((com.bytedance.live.sdk.player.model.GiftCardItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftCardItemModel(com.bytedance.live.sdk.player.model.GiftCardItemModel GiftCardItemModel, int fieldId) {
        // Each model property id gets its own dirty bit: _all 0x1, giftImage 0x2, giftNameVisible
        // 0x4, giftName 0x8, giftScoreVisible 0x10, giftSelectedScoreVisible 0x20,
        // sendButtonVisible 0x40, sendButtonText 0x80. Returning true asks for a rebind; a
        // property the layout doesn't use returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.giftImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.giftNameVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.giftName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.giftScoreVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.giftSelectedScoreVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sendButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sendButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null or the matching bit is clear: false
        // for the visibility flags and null for the strings.
        boolean giftSelectedScoreVisible = false;
        com.bytedance.live.sdk.player.model.GiftCardItemModel GiftCardItemModel = mGiftCardItemModel;
        boolean sendButtonVisible = false;
        java.lang.String giftName = null;
        boolean giftScoreVisible = false;
        java.lang.String giftImage = null;
        boolean giftNameVisible = false;
        java.lang.String sendButtonText = null;

        // 0x1ff is the union of all nine bits. Each read below is guarded by its own property bit
        // plus 0x1 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x111L) != 0)) {
                    if (GiftCardItemModel != null) {
                        // read GiftCardItemModel.giftScoreVisible
                        giftScoreVisible = GiftCardItemModel.isGiftScoreVisible();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (GiftCardItemModel != null) {
                        // read GiftCardItemModel.sendButtonText
                        sendButtonText = GiftCardItemModel.getSendButtonText();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (GiftCardItemModel != null) {
                        // read GiftCardItemModel.giftSelectedScoreVisible
                        giftSelectedScoreVisible = GiftCardItemModel.isGiftSelectedScoreVisible();
                    }
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                    if (GiftCardItemModel != null) {
                        // read GiftCardItemModel.giftNameVisible
                        giftNameVisible = GiftCardItemModel.isGiftNameVisible();
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                    if (GiftCardItemModel != null) {
                        // read GiftCardItemModel.giftImage
                        giftImage = GiftCardItemModel.getGiftImage();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (GiftCardItemModel != null) {
                        // read GiftCardItemModel.sendButtonVisible
                        sendButtonVisible = GiftCardItemModel.isSendButtonVisible();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (GiftCardItemModel != null) {
                        // read GiftCardItemModel.giftName
                        giftName = GiftCardItemModel.getGiftName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x103L) != 0) {

                // Each view write uses the same mask as the read for its value, so a view is only
                // touched when that value was just read; with a null model it gets the false or
                // null default.
                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.setImageUri(this.giftImage, giftImage);
        }
        if ((dirtyFlags & 0x105L) != 0) {

                // The giftName view has two bindings, visibility under 0x105 and text under 0x109,
                // so either one can change without redoing the other.
                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.giftName, giftNameVisible);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // Example: a giftName change sets only 0x8. Then 0x8 & 0x105 is 0, so the visibility
            // is skipped, while 0x8 & 0x109 is 0x8, so only getGiftName and this setText run.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftName, giftName);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.giftPrice, giftScoreVisible);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.giftSelectedScore, giftSelectedScoreVisible);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.sendBtn, sendButtonVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The send button is a Button, which extends TextView, so the TextView adapter sets
            // its label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendBtn, sendButtonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
