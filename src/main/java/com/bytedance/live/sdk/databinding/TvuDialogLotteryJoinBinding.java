/*
 * Creates the binding for the tvu_dialog_lottery_join layout, either by inflating it or by
 * wrapping a view already inflated from it, and the binding exposes no view fields. Every factory
 * ends in one of two library calls, inflateInternal for new views or bind for an existing one, and
 * the short overloads fill in the default component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_dialog_lottery_join layout. The first lottery join dialog, which nothing
 * opens any more; no variables.
 */
public abstract class TvuDialogLotteryJoinBinding extends ViewDataBinding {

    protected TvuDialogLotteryJoinBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A non-null root supplies the layout parameters of the new view, and attachToRoot true also
     * adds the view to it.
     */
    public static TvuDialogLotteryJoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogLotteryJoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryJoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TvuDialogLotteryJoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_join, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLotteryJoinBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogLotteryJoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_join, null, false, component);
    }

    /**
     * The view must be the root of an already inflated tvu_dialog_lottery_join layout.
     */
    public static TvuDialogLotteryJoinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryJoinBinding bind(View view, Object component) {
        return (TvuDialogLotteryJoinBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_join);
    }
}
