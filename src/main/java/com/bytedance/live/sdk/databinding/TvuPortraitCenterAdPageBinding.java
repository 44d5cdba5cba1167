/*
 * Provides a typed binding for the portrait center ad page layout. It exposes the layout's
 * vertical view pager as portraitPageAds and holds one bindable PageCenterAdModel. Callers create
 * it through the inflate or bind factories and then set the model, and a concrete subclass
 * implements the setter that carries the model into the views. The getter returns the last model
 * stored.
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
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.view.CustomVerticalViewPager;

public abstract class TvuPortraitCenterAdPageBinding extends ViewDataBinding {
  /**
   * The pager comes from the layout and is handed in by the subclass constructor, so callers can
   * reach it without a lookup.
   */
  @NonNull
  public final CustomVerticalViewPager portraitPageAds;

  @Bindable
  protected PageCenterAdModel mPageCenterAdModel;

  /**
   * _localFieldCount tells the base class how many observable variables the subclass tracks.
   */
  protected TvuPortraitCenterAdPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomVerticalViewPager portraitPageAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.portraitPageAds = portraitPageAds;
  }

  /**
   * Implementations store the model and schedule a rebind, so assigning the field directly would
   * not update the views.
   */
  public abstract void setPageCenterAdModel(@Nullable PageCenterAdModel pageCenterAdModel);

  @Nullable
  public PageCenterAdModel getPageCenterAdModel() {
    return mPageCenterAdModel;
  }

  /**
   * Passes the default binding component, which is null when none has been set.
   */
  @NonNull
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here and inflates the center ad page layout; with attachToRoot true
    // the view is added to root.
    return ViewDataBinding.<TvuPortraitCenterAdPageBinding>inflateInternal(inflater, R.layout.tvu_portrait_center_ad_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitCenterAdPageBinding>inflateInternal(inflater, R.layout.tvu_portrait_center_ad_page, null, false, component);
  }

  /**
   * Expects a view that was already inflated from the center ad page layout.
   */
  public static TvuPortraitCenterAdPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitCenterAdPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuPortraitCenterAdPageBinding)bind(component, view, R.layout.tvu_portrait_center_ad_page);
  }
}
