/*
 * Declares the typed binding for tvu_player_portrait_control_bar, exposing five views and five
 * nullable variables whose setters a concrete subclass implements. The static inflate methods
 * create the view tree for that layout, detached unless a parent is given with attachToRoot true,
 * and the bind methods attach a binding to a tree already inflated from it.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Declares the same variable types as the full player layout binding except the language model.
 */
public abstract class TvuPlayerPortraitControlBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout giftEntryContainer;

  @NonNull
  public final FusionPlayerSeekBar progressBar;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView speed;

  @NonNull
  public final RoundTextView stopTimeShiftBtn;

  /**
   * Protected so the subclass setter can store each value; all stay null until set.
   */
  protected CustomSettings mCustomSettings;

  protected PlayUIModel mPlayUIModel;

  protected FusionPlayerModel mPlayerModel;

  protected SettingResolutionModel mResolutionModel;

  protected SettingSpeedModel mSpeedModel;

  /**
   * Only stores the views the subclass found and passes the observed-variable count to
   * ViewDataBinding.
   */
  protected TvuPlayerPortraitControlBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout giftEntryContainer, FusionPlayerSeekBar progressBar,
      ImageView refreshIcon, TextView speed, RoundTextView stopTimeShiftBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftEntryContainer = giftEntryContainer;
    this.progressBar = progressBar;
    this.refreshIcon = refreshIcon;
    this.speed = speed;
    this.stopTimeShiftBtn = stopTimeShiftBtn;
  }

  /**
   * Abstract: how a new value reaches the views is up to the subclass, while the getter just
   * returns the stored field; the other four variables work the same way.
   */
  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setPlayUIModel(@Nullable PlayUIModel playUIModel);

  @Nullable
  public PlayUIModel getPlayUIModel() {
    return mPlayUIModel;
  }

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

  @Nullable
  public SettingResolutionModel getResolutionModel() {
    return mResolutionModel;
  }

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  /**
   * Default component, null parent and attachToRoot false, so the caller must add the returned
   * root to a container.
   */
  @NonNull
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; attachToRoot true also adds the inflated view to it.
   */
  @NonNull
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload in which the inflate variants end; it casts the binding
   * inflateInternal returns for the control bar layout.
   */
  @NonNull
  @Deprecated
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TvuPlayerPortraitControlBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_player_portrait_control_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TvuPlayerPortraitControlBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_player_portrait_control_bar, null, false, component);
  }

  /**
   * Binds an already inflated control bar view with the default component.
   */
  public static TvuPlayerPortraitControlBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPlayerPortraitControlBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from tvu_player_portrait_control_bar.
    return (TvuPlayerPortraitControlBarBinding)bind(component, view, R.layout.tvu_player_portrait_control_bar);
  }
}
