/*
 * Gives typed access to the title, cancel and confirm TextViews of the tvu_dialog_common_confirm
 * layout, which binds no variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, using the
 * DataBindingUtil default component unless the caller passes one.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogCommonConfirmBinding extends ViewDataBinding {
    public final TextView cancelBtn;
    public final TextView confirmBtn;
    public final TextView titleText;

    /**
     * Stores each view as passed. The subclass supplies 0 for _localFieldCount because nothing is
     * observed.
     */
    protected TvuDialogCommonConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelBtn, TextView confirmBtn, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.titleText = titleText;
    }

    public static TvuDialogCommonConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogCommonConfirmBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogCommonConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal producing the binding registered for
        // tvu_dialog_common_confirm.
        return (TvuDialogCommonConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_common_confirm, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogCommonConfirmBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogCommonConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_common_confirm, null, false, component);
    }

    public static TvuDialogCommonConfirmBinding bind(View view) {
        // Binds to a view already inflated from this layout instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogCommonConfirmBinding bind(View view, Object component) {
        return (TvuDialogCommonConfirmBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_common_confirm);
    }
}
