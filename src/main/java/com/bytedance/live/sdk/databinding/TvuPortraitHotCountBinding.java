/*
 * Declares the views and bindable variables of the portrait heat-count layout, along with the
 * static entry points that inflate that layout or attach to a view that is already inflated. The
 * setters are abstract, and the concrete subclass does the observing and the view updates. Every
 * inflate overload ends in inflateInternal with the same layout resource, and every bind overload
 * ends in the library bind for that resource.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

/**
 * The three views are final fields set once in the constructor; the two bindable fields are
 * written by the subclass setters.
 */
public abstract class TvuPortraitHotCountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView peopleCountIcon;

  @NonNull
  public final TextView peopleCountTv;

  @NonNull
  public final CardView rootLayout;

  /**
   * Null until setPlayerModel stores a model.
   */
  @Bindable
  protected FusionPlayerModel mPlayerModel;

  @Bindable
  protected CustomSettings mCustomSetting;

  protected TvuPortraitHotCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView peopleCountIcon, TextView peopleCountTv, CardView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peopleCountIcon = peopleCountIcon;
    this.peopleCountTv = peopleCountTv;
    this.rootLayout = rootLayout;
  }

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot false, the parent only
   * supplies layout params.
   */
  @NonNull
  public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitHotCountBinding>inflateInternal(inflater, R.layout.tvu_portrait_hot_count, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached to any view.
   */
  @NonNull
  public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitHotCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitHotCountBinding>inflateInternal(inflater, R.layout.tvu_portrait_hot_count, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result is cast to this type.
   */
  public static TvuPortraitHotCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitHotCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuPortraitHotCountBinding)bind(component, view, R.layout.tvu_portrait_hot_count);
  }
}
