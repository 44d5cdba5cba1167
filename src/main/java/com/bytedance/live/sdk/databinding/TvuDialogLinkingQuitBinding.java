/*
 * Exposes the title, tip, confirm and cancel TextViews of the tvu_dialog_linking_quit layout as
 * final fields; the layout binds no variables. All the inflate and bind factories reduce to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument supply DataBindingUtil's default one.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogLinkingQuitBinding extends ViewDataBinding {
    public final TextView linkingQuitCancelBtn;
    public final TextView linkingQuitConfirmBtn;
    public final TextView linkingQuitTipText;
    public final TextView linkingQuitTitleText;

    /**
     * Keeps each view reference as the subclass hands it over. _localFieldCount is 0 because no
     * observable is tracked.
     */
    protected TvuDialogLinkingQuitBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView linkingQuitCancelBtn, TextView linkingQuitConfirmBtn, TextView linkingQuitTipText, TextView linkingQuitTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkingQuitCancelBtn = linkingQuitCancelBtn;
        this.linkingQuitConfirmBtn = linkingQuitConfirmBtn;
        this.linkingQuitTipText = linkingQuitTipText;
        this.linkingQuitTitleText = linkingQuitTitleText;
    }

    /**
     * attachToRoot follows LayoutInflater: when it is true, the inflated tree is added to root.
     */
    public static TvuDialogLinkingQuitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogLinkingQuitBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingQuitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast depends on inflateInternal building the binding registered for
        // tvu_dialog_linking_quit.
        return (TvuDialogLinkingQuitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_quit, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLinkingQuitBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogLinkingQuitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_quit, null, false, component);
    }

    public static TvuDialogLinkingQuitBinding bind(View view) {
        // Wraps an existing view tree of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingQuitBinding bind(View view, Object component) {
        return (TvuDialogLinkingQuitBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_linking_quit);
    }
}
