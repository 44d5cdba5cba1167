/*
 * Base type for the landscape resolution dialog binding. It exposes the title text and the
 * LinearLayout of resolution options as public final fields, and offers static inflate and bind
 * factories. Each factory ends in ViewDataBinding's inflateInternal or bind for
 * R.layout.tvu_dialog_player_resolution_land. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogPlayerResolutionLandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout resolutionLinearlayout;

  @NonNull
  public final TextView resolutionTitleText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already cast from the subclass's mapped bindings array.
   */
  protected TvuDialogPlayerResolutionLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout resolutionLinearlayout, TextView resolutionTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionLinearlayout = resolutionLinearlayout;
    this.resolutionTitleText = resolutionTitleText;
  }

  @NonNull
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerResolutionLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_land, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<TvuDialogPlayerResolutionLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_land, null, false, component);
  }

  /**
   * Expects a view inflated from tvu_dialog_player_resolution_land.
   */
  public static TvuDialogPlayerResolutionLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerResolutionLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuDialogPlayerResolutionLandBinding)bind(component, view, R.layout.tvu_dialog_player_resolution_land);
  }
}
