/*
 * Declares the abstract binding for the tvu_portrait_gift_card_menu_item layout. It holds final
 * references to the layout's seven views and to the bindable GiftCardItemModel that a concrete
 * subclass sets and renders. Its static inflate and bind overloads forward to the ViewDataBinding
 * helpers with that layout id, substituting a null binding component when none is given.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.GiftCardItemModel;

public abstract class TvuPortraitGiftCardMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout gift;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final FrameLayout giftItemLayout;
    @NonNull
    public final TextView giftName;
    @NonNull
    public final TextView giftPrice;
    @NonNull
    public final TextView giftSelectedScore;
    @NonNull
    public final Button sendBtn;
    /**
     * Filled by the subclass setter; the getter below returns it unchanged and may return null
     * before any model is set.
     */
    @Bindable
    protected GiftCardItemModel mGiftCardItemModel;

    /**
     * The subclass passes the views in this fixed order, and the local field count sizes the
     * observable slots the base class tracks.
     */
    public TvuPortraitGiftCardMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout gift, ImageView giftImage, FrameLayout giftItemLayout
        , TextView giftName, TextView giftPrice, TextView giftSelectedScore, Button sendBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gift = gift;
        this.giftImage = giftImage;
        this.giftItemLayout = giftItemLayout;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.giftSelectedScore = giftSelectedScore;
        this.sendBtn = sendBtn;
    }

    /**
     * The generated subclass implements this and decides how changes to the model reach the views.
     */
    public abstract void setGiftCardItemModel(@Nullable GiftCardItemModel GiftCardItemModel);

    @Nullable
    public GiftCardItemModel getGiftCardItemModel() {
        return mGiftCardItemModel;
    }

    @NonNull
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but its value is discarded; null is what gets passed
        // on.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes through the two-argument overload, which gives a root view with no parent that the
        // caller must add to a container.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.tvu_portrait_gift_card_menu_item, null, false, component);
    }

    @NonNull
    @Deprecated
    public static TvuPortraitGiftCardMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches inflateInternal through this method or the one above,
        // each time with this layout id.
        return inflateInternal(inflater, R.layout.tvu_portrait_gift_card_menu_item, root, attachToRoot, component);
    }

    @NonNull
    public static TvuPortraitGiftCardMenuItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // As with inflate, the default component lookup does not change the component passed on,
        // which is null.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static TvuPortraitGiftCardMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding that the base helper creates for the view, and the
        // result is cast to this abstract type.
        return (TvuPortraitGiftCardMenuItemBinding)bind(component, view, R.layout.tvu_portrait_gift_card_menu_item);
    }
}
