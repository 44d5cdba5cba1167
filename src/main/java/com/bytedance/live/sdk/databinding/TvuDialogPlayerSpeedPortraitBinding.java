/*
 * Base type for the portrait playback-speed dialog binding. It exposes the cancel button and title
 * TextViews as public final fields. It holds the SettingSpeedModel that subclasses store through
 * the abstract setSpeedModel and getSpeedModel returns. Static inflate and bind factories serve
 * R.layout.tvu_dialog_player_speed_portrait; overloads without a component use DataBindingUtil's
 * default, and every path ends in ViewDataBinding's inflateInternal or bind.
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

public abstract class TvuDialogPlayerSpeedPortraitBinding extends ViewDataBinding {
  @NonNull
  public final TextView speedCancelBtn;

  @NonNull
  public final TextView speedPlayTitleText;

  /**
   * Null until a subclass stores a model through setSpeedModel.
   */
  protected SettingSpeedModel mSpeedModel;

  /**
   * Unlike the landscape speed binding, this one also exposes a cancel button. A concrete class
   * must pass the cancel button first and the title second.
   */
  protected TvuDialogPlayerSpeedPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView speedCancelBtn, TextView speedPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedCancelBtn = speedCancelBtn;
    this.speedPlayTitleText = speedPlayTitleText;
  }

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  @NonNull
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerSpeedPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_portrait, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false, so the returned root is detached until the caller adds
    // it somewhere.
    return ViewDataBinding.<TvuDialogPlayerSpeedPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_portrait, null, false, component);
  }

  /**
   * Expects a view inflated from tvu_dialog_player_speed_portrait.
   */
  public static TvuDialogPlayerSpeedPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerSpeedPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuDialogPlayerSpeedPortraitBinding)bind(component, view, R.layout.tvu_dialog_player_speed_portrait);
  }
}
