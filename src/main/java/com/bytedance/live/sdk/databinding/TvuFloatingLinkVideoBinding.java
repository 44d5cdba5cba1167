/*
 * Declares typed handles for the floating link video layout, a CardView root holding a FrameLayout
 * container, two icons and a user name label, plus static factories to inflate or bind it. All
 * inflate paths go through inflateInternal, and all bind paths go through the base bind, with the
 * same layout resource. The short overloads supply the default binding component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuFloatingLinkVideoBinding extends ViewDataBinding {
  /**
   * Fields are assigned once, by the subclass constructor, from views it has already found; the
   * base constructor runs first, as Java requires.
   */
  protected TvuFloatingLinkVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView linkAudienceIcon, ImageView linkMicrophoneIcon,
      FrameLayout linkTextureViewContainer, TextView linkUserNameText, CardView linkVideoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkAudienceIcon = linkAudienceIcon;
    this.linkMicrophoneIcon = linkMicrophoneIcon;
    this.linkTextureViewContainer = linkTextureViewContainer;
    this.linkUserNameText = linkUserNameText;
    this.linkVideoLayout = linkVideoLayout;
  }

  public final ImageView linkAudienceIcon;

  public final ImageView linkMicrophoneIcon;

  public final FrameLayout linkTextureViewContainer;

  public final TextView linkUserNameText;

  public final CardView linkVideoLayout;

  public static TvuFloatingLinkVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuFloatingLinkVideoBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and no attach, so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<TvuFloatingLinkVideoBinding>inflateInternal(inflater, R.layout.tvu_floating_link_video, null, false, component);
  }

  public static TvuFloatingLinkVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuFloatingLinkVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TvuFloatingLinkVideoBinding>inflateInternal(inflater, R.layout.tvu_floating_link_video, root, attachToRoot, component);
  }

  public static TvuFloatingLinkVideoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuFloatingLinkVideoBinding bind(View view, Object component) {
    // The cast succeeds only when view is the root of this same layout.
    return (TvuFloatingLinkVideoBinding)bind(component, view, R.layout.tvu_floating_link_video);
  }
}
