/*
 * Base type for the portrait resolution dialog binding. It exposes the cancel button, the
 * GridLayout of resolution options and the title text as public final fields. It also holds a
 * SettingResolutionModel, which subclasses set through the abstract setResolutionModel and
 * getResolutionModel returns. Static inflate and bind factories all resolve to
 * R.layout.tvu_dialog_player_resolution_portrait, filling in DataBindingUtil's default component
 * when none is given.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;

public abstract class TvuDialogPlayerResolutionPortraitBinding extends ViewDataBinding {
  @NonNull
  public final TextView resolutionCancelBtn;

  @NonNull
  public final GridLayout resolutionGridlayout;

  @NonNull
  public final TextView resolutionPlayTitleText;

  /**
   * Written by the subclass's setter and null until a model is set.
   */
  protected SettingResolutionModel mResolutionModel;

  /**
   * Argument order is cancel button, grid, title, matching slots 3, 2 and 1 of the subclass's
   * bindings array.
   */
  protected TvuDialogPlayerResolutionPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView resolutionCancelBtn, GridLayout resolutionGridlayout,
      TextView resolutionPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionCancelBtn = resolutionCancelBtn;
    this.resolutionGridlayout = resolutionGridlayout;
    this.resolutionPlayTitleText = resolutionPlayTitleText;
  }

  public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

  /**
   * Returns whatever was last stored, which may be null.
   */
  @Nullable
  public SettingResolutionModel getResolutionModel() {
    return mResolutionModel;
  }

  @NonNull
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. attachToRoot true adds
    // the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerResolutionPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_portrait, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false, so the returned root is not yet in any container.
    return ViewDataBinding.<TvuDialogPlayerResolutionPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_portrait, null, false, component);
  }

  /**
   * Expects a view inflated from tvu_dialog_player_resolution_portrait.
   */
  public static TvuDialogPlayerResolutionPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerResolutionPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuDialogPlayerResolutionPortraitBinding)bind(component, view, R.layout.tvu_dialog_player_resolution_portrait);
  }
}
