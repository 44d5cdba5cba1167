/*
 * Exposes the cancel button, tool grid and title of the more-interact-tool layout as final fields.
 * It builds the binding either by inflating that layout or by wrapping an inflated root.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_dialog_more_interact_tool layout; no variables.
 */
public abstract class TvuDialogMoreInteractToolBinding extends ViewDataBinding {
    public final TextView cancelBtn;
    public final GridLayout interactToolGrid;
    public final TextView titleTv;

    /**
     * Subclasses pass the three views in field order: cancel button, tool grid, title.
     */
    protected TvuDialogMoreInteractToolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelBtn, GridLayout interactToolGrid, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.interactToolGrid = interactToolGrid;
        this.titleTv = titleTv;
    }

    /**
     * A non-null root supplies the layout parameters of the new view, and attachToRoot true also
     * adds the view to it.
     */
    public static TvuDialogMoreInteractToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is left unattached.
     */
    public static TvuDialogMoreInteractToolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogMoreInteractToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The library creates the binding registered for this layout id, and the cast relies on it
        // extending this class.
        return (TvuDialogMoreInteractToolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_more_interact_tool, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogMoreInteractToolBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogMoreInteractToolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_more_interact_tool, null, false, component);
    }

    /**
     * The view must be the root of an inflated tvu_dialog_more_interact_tool layout.
     */
    public static TvuDialogMoreInteractToolBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogMoreInteractToolBinding bind(View view, Object component) {
        return (TvuDialogMoreInteractToolBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_more_interact_tool);
    }
}
