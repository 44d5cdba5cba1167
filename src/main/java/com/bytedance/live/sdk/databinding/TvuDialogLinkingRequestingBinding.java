/*
 * Provides typed access to the cancel TextView and the RoundTextView tip of the
 * tvu_dialog_linking_requesting layout, which binds no variables. Each inflate or bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogLinkingRequestingBinding extends ViewDataBinding {
    public final TextView linkingRequestingCancelBtn;
    public final RoundTextView linkingRequestingTipText;

    /**
     * Stores the two views as the subclass passes them. _localFieldCount is 0 because no
     * observable is tracked.
     */
    protected TvuDialogLinkingRequestingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView linkingRequestingCancelBtn, RoundTextView linkingRequestingTipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkingRequestingCancelBtn = linkingRequestingCancelBtn;
        this.linkingRequestingTipText = linkingRequestingTipText;
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root, as in LayoutInflater.inflate.
     */
    public static TvuDialogLinkingRequestingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogLinkingRequestingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingRequestingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal returning the binding registered for
        // tvu_dialog_linking_requesting.
        return (TvuDialogLinkingRequestingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_requesting, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLinkingRequestingBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogLinkingRequestingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_requesting, null, false, component);
    }

    public static TvuDialogLinkingRequestingBinding bind(View view) {
        // Wraps a view already inflated from this layout rather than building a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingRequestingBinding bind(View view, Object component) {
        return (TvuDialogLinkingRequestingBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_linking_requesting);
    }
}
