/*
 * Declares the binding for the shopping card entrance button layout, exposing its CardView root
 * and inner ImageView with no bindable variables. Static inflate and bind methods create or attach
 * instances for the layout resource through ViewDataBinding, and
 * TvuViewShopCardEntranceBtnBindingImpl fills in the views.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuViewShopCardEntranceBtnBinding extends ViewDataBinding {

    @NonNull
    public final CardView shoppingCardMenuCv;
    public final ImageView shoppingCardMenuIv;

    /**
     * The subclass passes 0 for _localFieldCount because there is nothing observable to track.
     */
    protected TvuViewShopCardEntranceBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView shoppingCardMenuCv, ImageView shoppingCardMenuIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shoppingCardMenuCv = shoppingCardMenuCv;
        this.shoppingCardMenuIv = shoppingCardMenuIv;
    }


    @Deprecated
    @NonNull
    public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource and returns the binding created for it, cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tvu_view_shop_card_entrance_btn, root, attachToRoot, component);
    }

    @NonNull
    public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TvuViewShopCardEntranceBtnBinding>inflateInternal(inflater, R.layout.tvu_view_shop_card_entrance_btn, null, false, component);
    }

    public static TvuViewShopCardEntranceBtnBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TvuViewShopCardEntranceBtnBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuViewShopCardEntranceBtnBinding)bind(component, view, R.layout.tvu_view_shop_card_entrance_btn);
    }
}
