/*
 * Provides a typed binding for the replay layout. Callers create it through the inflate or bind
 * factories, then give it a CustomSettings and a FusionPlayerModel. A concrete subclass turns
 * those two variables into view updates, and the getters return whatever the last setter stored.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

public abstract class TvuPlayerReplayLayoutBinding extends ViewDataBinding {
  @Bindable
  protected CustomSettings mCustomSettings;

  @Bindable
  protected FusionPlayerModel mPlayerModel;

  /**
   * The local field count tells the base class how many observable objects it must track for
   * property-change events.
   */
  protected TvuPlayerReplayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and also schedule a rebind, so setting the field directly
   * would not update the views.
   */
  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  /**
   * Passes the default binding component, which is null when none has been set.
   */
  @NonNull
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here and inflates the replay layout resource; with attachToRoot true
   * the new view is added to root.
   */
  @NonNull
  @Deprecated
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPlayerReplayLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_replay_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuPlayerReplayLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_replay_layout, null, false, component);
  }

  /**
   * Expects a view that was already inflated from the replay layout, and uses the default
   * component.
   */
  public static TvuPlayerReplayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPlayerReplayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuPlayerReplayLayoutBinding)bind(component, view, R.layout.tvu_player_replay_layout);
  }
}
