/*
 * Holds typed references to the views of the force-offline tip layout: a close image, a title, two
 * tip texts and a second tip container. Its static factories either inflate
 * R.layout.tvu_force_offline_tip_layout or wrap a view that already exists. Every entry point
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, so the concrete instance comes from the
 * data-binding runtime. The five public fields are final and are set once, by the constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuForceOfflineTipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView forceOfflineTip1;

  @NonNull
  public final TextView forceOfflineTip2;

  @NonNull
  public final TextView forceOfflineTitle;

  @NonNull
  public final LinearLayout llForceOfflineTipContainer2;

  /**
   * The subclass calls this with views it has already found in the inflated tree. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected TvuForceOfflineTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView forceOfflineTip1, TextView forceOfflineTip2,
      TextView forceOfflineTitle, LinearLayout llForceOfflineTipContainer2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.forceOfflineTip1 = forceOfflineTip1;
    this.forceOfflineTip2 = forceOfflineTip2;
    this.forceOfflineTitle = forceOfflineTitle;
    this.llForceOfflineTipContainer2 = llForceOfflineTipContainer2;
  }

  @NonNull
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters, and the returned view is
    // not yet its child.
    return ViewDataBinding.<TvuForceOfflineTipLayoutBinding>inflateInternal(inflater, R.layout.tvu_force_offline_tip_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and has no parent layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<TvuForceOfflineTipLayoutBinding>inflateInternal(inflater, R.layout.tvu_force_offline_tip_layout, null, false, component);
  }

  public static TvuForceOfflineTipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuForceOfflineTipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this same layout id.
    return (TvuForceOfflineTipLayoutBinding)bind(component, view, R.layout.tvu_force_offline_tip_layout);
  }
}
