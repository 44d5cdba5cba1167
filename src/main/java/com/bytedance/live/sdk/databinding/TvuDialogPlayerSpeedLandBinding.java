/*
 * Base type for the landscape playback-speed dialog binding. It exposes the title TextView and
 * keeps the SettingSpeedModel that the abstract setSpeedModel stores and getSpeedModel returns. It
 * also supplies static inflate and bind factories for R.layout.tvu_dialog_player_speed_land.
 * Overloads without a component pass DataBindingUtil's default, and all paths end in
 * ViewDataBinding's inflateInternal or bind.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;

public abstract class TvuDialogPlayerSpeedLandBinding extends ViewDataBinding {
  @NonNull
  public final TextView speedPlayTitleText;

  /**
   * Written by the subclass's setSpeedModel; may be null before any model is set.
   */
  protected SettingSpeedModel mSpeedModel;

  /**
   * Only the title is a public field. The six speed option views stay private in the subclass.
   */
  protected TvuDialogPlayerSpeedLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView speedPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedPlayTitleText = speedPlayTitleText;
  }

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  @NonNull
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerSpeedLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_land, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false, so the caller decides where to add the returned root.
    return ViewDataBinding.<TvuDialogPlayerSpeedLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_land, null, false, component);
  }

  /**
   * Expects a view inflated from tvu_dialog_player_speed_land.
   */
  public static TvuDialogPlayerSpeedLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerSpeedLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuDialogPlayerSpeedLandBinding)bind(component, view, R.layout.tvu_dialog_player_speed_land);
  }
}
