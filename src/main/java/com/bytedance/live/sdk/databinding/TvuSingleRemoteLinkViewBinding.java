/*
 * Keeps final references to the eight views of one co-host tile, set once by the constructor, and
 * offers static inflate and bind factories for its layout. Each factory without a component
 * parameter fetches the default component and hands off to a deprecated overload. That overload
 * asks ViewDataBinding to inflate or bind the layout and casts the result to this type.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_single_remote_link_view layout. One co-host's picture: video container,
 * cover, name, tag and state icons; no variables.
 */
public abstract class TvuSingleRemoteLinkViewBinding extends ViewDataBinding {
    public final View linkActiveUserBorder;
    public final ImageView linkMicrophoneIcon;
    public final ImageView linkShareScreenIcon;
    public final LinearLayout linkTagContainer;
    public final TextView linkTagTv;
    public final FrameLayout linkTextureViewContainer;
    public final ImageView linkUserBgImg;
    public final TextView linkUserNameText;

    /**
     * Views arrive in the fixed order the subclass reads them from its mapped slots; swapping two
     * of the same type would compile but wire the wrong view.
     */
    protected TvuSingleRemoteLinkViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View linkActiveUserBorder, ImageView linkMicrophoneIcon, ImageView linkShareScreenIcon, LinearLayout linkTagContainer, TextView linkTagTv, FrameLayout linkTextureViewContainer, ImageView linkUserBgImg, TextView linkUserNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkActiveUserBorder = linkActiveUserBorder;
        this.linkMicrophoneIcon = linkMicrophoneIcon;
        this.linkShareScreenIcon = linkShareScreenIcon;
        this.linkTagContainer = linkTagContainer;
        this.linkTagTv = linkTagTv;
        this.linkTextureViewContainer = linkTextureViewContainer;
        this.linkUserBgImg = linkUserBgImg;
        this.linkUserNameText = linkUserNameText;
    }

    public static TvuSingleRemoteLinkViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuSingleRemoteLinkViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuSingleRemoteLinkViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout into root only when attachToRoot is true; the cast relies on the
        // library returning the binding registered for this layout.
        return (TvuSingleRemoteLinkViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_single_remote_link_view, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuSingleRemoteLinkViewBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the inflated root is returned detached, and its layout parameters are
        // not resolved against any container.
        return (TvuSingleRemoteLinkViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_single_remote_link_view, null, false, component);
    }

    /**
     * Takes a view already inflated from this layout, which becomes the binding's root.
     */
    public static TvuSingleRemoteLinkViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuSingleRemoteLinkViewBinding bind(View view, Object component) {
        return (TvuSingleRemoteLinkViewBinding) ViewDataBinding.bind(component, view, R.layout.tvu_single_remote_link_view);
    }
}
