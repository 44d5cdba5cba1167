/*
 * Declares the binding for the private chat send button layout, exposing its CardView root and
 * TextView and holding one CustomSettings variable. The static inflate and bind methods create or
 * attach instances for the layout resource through ViewDataBinding, and
 * TvuViewPrivateChatSendBtnBindingImpl supplies setCustomSettings and the binding logic.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;

public abstract class TvuViewPrivateChatSendBtnBinding extends ViewDataBinding {

    /**
     * Read by getCustomSettings; only the subclass setter writes it, after registering it for
     * change notifications.
     */
    @Bindable
    protected CustomSettings mCustomSettings;

    public final TextView bottomText;
    @NonNull
    public final CardView cardview;

    /**
     * _localFieldCount is how many observable objects the subclass tracks; the subclass passes 1
     * for the settings.
     */
    protected TvuViewPrivateChatSendBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bottomText, CardView cardview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.cardview = cardview;
    }

    public abstract void setCustomSettings(@Nullable CustomSettings CustomSettings);

    public CustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    @Deprecated
    @NonNull
    public static TvuViewPrivateChatSendBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tvu_view_private_chat_send_btn, root, attachToRoot, component);
    }

    @NonNull
    public static TvuViewPrivateChatSendBtnBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingComponent was set as the default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TvuViewPrivateChatSendBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TvuViewPrivateChatSendBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TvuViewPrivateChatSendBtnBinding>inflateInternal(inflater, R.layout.tvu_view_private_chat_send_btn, null, false, component);
    }

    public static TvuViewPrivateChatSendBtnBinding bind(@NonNull View view) {
        // Expects a view inflated from this same layout, such as one already present in an
        // existing hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TvuViewPrivateChatSendBtnBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuViewPrivateChatSendBtnBinding)bind(component, view, R.layout.tvu_view_private_chat_send_btn);
    }
}
