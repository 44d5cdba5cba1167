/*
 * Typed access to the risk warning dialog layout: a title, content text inside a
 * MaxHeightScrollView, and a confirm control that is a TextView. The static inflate and bind
 * overloads pass a null component to forms that call the library with this layout's id and cast
 * the result. The library-created subclass supplies the views once, at construction.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.player.view.MaxHeightScrollView;

public abstract class TvuDialogRiskWarningBinding extends androidx.databinding.ViewDataBinding {
    /**
     * All four fields are final and are assigned only here.
     */
    public TvuDialogRiskWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView confirmBtn, TextView content, MaxHeightScrollView contentScrollview
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.content = content;
        this.contentScrollview = contentScrollview;
        this.title = title;
    }

    public final TextView confirmBtn;
    public final TextView content;
    public final MaxHeightScrollView contentScrollview;
    public final TextView title;

    public static TvuDialogRiskWarningBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Behaves like inflating with a null parent and attachToRoot false, so nothing is
        // attached.
        return inflate(inflater, null);
    }

    public static TvuDialogRiskWarningBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static TvuDialogRiskWarningBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // also added to it.
        return (TvuDialogRiskWarningBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_risk_warning, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static TvuDialogRiskWarningBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return (TvuDialogRiskWarningBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_risk_warning, null, false, bindingComponent);
    }

    /**
     * The view should be the root of a tvu_dialog_risk_warning layout for the cast to hold.
     */
    public static TvuDialogRiskWarningBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TvuDialogRiskWarningBinding bind(View view,
        Object bindingComponent) {
        return (TvuDialogRiskWarningBinding) bind(bindingComponent, view, com.bytedance.live.sdk.R.layout.tvu_dialog_risk_warning);
    }
}
