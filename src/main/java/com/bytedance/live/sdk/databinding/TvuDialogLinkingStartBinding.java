/*
 * Holds the five views of the sheet that starts a link, and creates the binding by inflating
 * tvu_dialog_linking_start or by attaching to a view inflated from it. Each overload narrows to
 * one ViewDataBinding call with that layout id; the shorter ones supply DataBindingUtil's default
 * component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_dialog_linking_start layout. The sheet that starts a video or audio link
 * with the host; no variables.
 */
public abstract class TvuDialogLinkingStartBinding extends ViewDataBinding {
    /**
     * All fields are fixed at construction. The audio and video choices are each a row plus its
     * label, and cancel is a plain text view.
     */
    public final LinearLayout linkingStartAudioBtn;
    public final TextView linkingStartAudioText;
    public final TextView linkingStartCancelBtn;
    public final LinearLayout linkingStartVideoBtn;
    public final TextView linkingStartVideoText;

    /**
     * The subclass passes these views from slots 1 to 5 in this order, so the parameter order here
     * and its slot numbers must change together.
     */
    protected TvuDialogLinkingStartBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linkingStartAudioBtn, TextView linkingStartAudioText, TextView linkingStartCancelBtn, LinearLayout linkingStartVideoBtn, TextView linkingStartVideoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkingStartAudioBtn = linkingStartAudioBtn;
        this.linkingStartAudioText = linkingStartAudioText;
        this.linkingStartCancelBtn = linkingStartCancelBtn;
        this.linkingStartVideoBtn = linkingStartVideoBtn;
        this.linkingStartVideoText = linkingStartVideoText;
    }

    public static TvuDialogLinkingStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogLinkingStartBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the caller adds the root view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the mapper returns a binding of this type for this layout id.
        return (TvuDialogLinkingStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_start, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLinkingStartBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogLinkingStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_start, null, false, component);
    }

    public static TvuDialogLinkingStartBinding bind(View view) {
        // Precondition: view is the root of an inflated tvu_dialog_linking_start layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingStartBinding bind(View view, Object component) {
        return (TvuDialogLinkingStartBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_linking_start);
    }
}
