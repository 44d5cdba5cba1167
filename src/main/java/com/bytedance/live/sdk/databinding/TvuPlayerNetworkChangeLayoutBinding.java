/*
 * Declares the typed binding for tvu_player_network_change_layout, exposing its one button and two
 * nullable variables, custom settings and player model, whose setters a concrete subclass
 * implements. The static inflate and bind methods create or attach an instance for that layout
 * with either the default binding component or an explicit one.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuPlayerNetworkChangeLayoutBinding extends ViewDataBinding {
  /**
   * The only view exposed here; the layout's message text view stays private to the subclass.
   */
  @NonNull
  public final RoundTextView networkChangeBtn;

  protected CustomSettings mCustomSettings;

  protected FusionPlayerModel mPlayerModel;

  /**
   * Called by the subclass after it has mapped the layout's views; it stores the button and passes
   * the observed-variable count on.
   */
  protected TvuPlayerNetworkChangeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView networkChangeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkChangeBtn = networkChangeBtn;
  }

  /**
   * Abstract: the subclass stores the value, observes it and requests a rebind.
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
   * Returns an unattached root, since the delegated overload passes a null parent and attachToRoot
   * false.
   */
  @NonNull
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TvuPlayerNetworkChangeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_player_network_change_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TvuPlayerNetworkChangeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_player_network_change_layout, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from the network change layout.
   */
  public static TvuPlayerNetworkChangeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPlayerNetworkChangeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuPlayerNetworkChangeLayoutBinding)bind(component, view, R.layout.tvu_player_network_change_layout);
  }
}
