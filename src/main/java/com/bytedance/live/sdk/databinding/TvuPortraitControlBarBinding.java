/*
 * Declares the portrait control bar binding: four views pulled from the layout and three nullable
 * model variables that a subclass stores and binds. Callers obtain an instance through the static
 * inflate or bind factories. These delegate to ViewDataBinding with
 * R.layout.tvu_portrait_control_bar, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;

public abstract class TvuPortraitControlBarBinding extends ViewDataBinding {
  /**
   * These protected fields are filled in by the subclass setters and read back through the public
   * getters.
   */
  protected CustomSettings mCustomSetting;

  protected FusionPlayerModel mPlayerModel;

  protected SettingSpeedModel mSpeedModel;

  @NonNull
  public final LinearLayout playOrPauseBtn;

  @NonNull
  public final LinearLayout playTime;

  @NonNull
  public final FusionPlayerSeekBar portraitProgressBar;

  @NonNull
  public final TextView speed;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register for
   * change tracking.
   */
  protected TvuPortraitControlBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout playOrPauseBtn, LinearLayout playTime, FusionPlayerSeekBar portraitProgressBar,
      TextView speed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playOrPauseBtn = playOrPauseBtn;
    this.playTime = playTime;
    this.portraitProgressBar = portraitProgressBar;
    this.speed = speed;
  }

  /**
   * Each setter is implemented by a subclass, which is expected to store the value in its field
   * and schedule a rebind.
   */
  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  /**
   * Returns null until the matching setter has been called.
   */
  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  @NonNull
  public static TvuPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return (TvuPortraitControlBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_control_bar, null, false, component);
  }

  @NonNull
  public static TvuPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return (TvuPortraitControlBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_control_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPortraitControlBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuPortraitControlBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a tvu_portrait_control_bar layout, and casts the result to
    // this type.
    return (TvuPortraitControlBarBinding) ViewDataBinding.bind(component, view, R.layout.tvu_portrait_control_bar);
  }
}
