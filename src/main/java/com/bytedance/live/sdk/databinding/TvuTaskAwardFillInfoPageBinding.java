package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_task_award_fill_info_page layout. The task award's contact form page; no
 * variables.
 */
public abstract class TvuTaskAwardFillInfoPageBinding extends ViewDataBinding {

    protected TvuTaskAwardFillInfoPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TvuTaskAwardFillInfoPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_task_award_fill_info_page, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuTaskAwardFillInfoPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_task_award_fill_info_page, null, false, component);
    }

    public static TvuTaskAwardFillInfoPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuTaskAwardFillInfoPageBinding bind(View view, Object component) {
        return (TvuTaskAwardFillInfoPageBinding) ViewDataBinding.bind(component, view, R.layout.tvu_task_award_fill_info_page);
    }
}
