/*
 * Provides a typed binding for the portrait account layout and exposes the account card view
 * directly. It holds two bindable variables, a CustomSettings named customSetting and an
 * AccountBannerModel. The static inflate and bind factories create it from the layout resource,
 * and a concrete subclass implements the setters that drive the views.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.AccountBannerModel;

public abstract class TvuPortraitAccountBinding extends ViewDataBinding {
  /**
   * This card has an id in the layout and is handed in by the subclass constructor, so callers can
   * reach it without a lookup.
   */
  @NonNull
  public final CardView accountChildCv;

  @Bindable
  protected CustomSettings mCustomSetting;

  @Bindable
  protected AccountBannerModel mAccountBannerModel;

  /**
   * The subclass supplies accountChildCv from its mapped view array, and _localFieldCount sets how
   * many observable variables are tracked.
   */
  protected TvuPortraitAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView accountChildCv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountChildCv = accountChildCv;
  }

  /**
   * Implementations also register for the settings' property changes and request a rebind.
   */
  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  public abstract void setAccountBannerModel(@Nullable AccountBannerModel accountBannerModel);

  @Nullable
  public AccountBannerModel getAccountBannerModel() {
    return mAccountBannerModel;
  }

  /**
   * Passes the default binding component, which is null when none has been set.
   */
  @NonNull
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here and inflates the portrait account layout; with attachToRoot
    // true the view is added to root.
    return ViewDataBinding.<TvuPortraitAccountBinding>inflateInternal(inflater, R.layout.tvu_portrait_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitAccountBinding>inflateInternal(inflater, R.layout.tvu_portrait_account, null, false, component);
  }

  /**
   * Expects a view that was already inflated from the portrait account layout.
   */
  public static TvuPortraitAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuPortraitAccountBinding)bind(component, view, R.layout.tvu_portrait_account);
  }
}
