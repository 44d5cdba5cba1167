/*
 * Holds the simple control bar's views (a time container, a refresh icon and a seek bar) as final
 * fields set once by the constructor. It also declares setters for two variables, whose values
 * live in protected fields for a subclass to fill and bind.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;

/**
 * Binding base for tvu_player_simple_control_bar. It exposes three views and two variables.
 */
public abstract class TvuPlayerSimpleControlBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout playTime;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final FusionPlayerSeekBar simpleProgressBar;

  /**
   * Both variable fields are written only by a subclass's setters; nothing in this class reads
   * them.
   */
  protected CustomSettings mCustomSettings;

  protected FusionPlayerModel mPlayerModel;

  protected TvuPlayerSimpleControlBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout playTime, ImageView refreshIcon,
      FusionPlayerSeekBar simpleProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playTime = playTime;
    this.refreshIcon = refreshIcon;
    this.simpleProgressBar = simpleProgressBar;
  }

  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);
}
