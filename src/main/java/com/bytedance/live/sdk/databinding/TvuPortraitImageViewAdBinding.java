/*
 * Declares the views and the one bindable variable of the portrait image-ad layout, along with the
 * static entry points that inflate that layout or attach to a view that is already inflated. The
 * setter is abstract; the concrete subclass stores the model, watches it and wires up the image's
 * click handler. Every inflate overload ends in inflateInternal with the same layout resource.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuPortraitImageViewAdBinding extends ViewDataBinding {
  /**
   * contentImageView gets the ad click listener from the subclass; exitBtn is only exposed here
   * and has no binding on it.
   */
  @NonNull
  public final RoundImageView contentImageView;

  @NonNull
  public final ImageView exitBtn;

  /**
   * Set only through setSingleAdModel, and null until then.
   */
  @Bindable
  protected SingleAdModel mSingleAdModel;

  protected TvuPortraitImageViewAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView contentImageView, ImageView exitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImageView = contentImageView;
    this.exitBtn = exitBtn;
  }

  public abstract void setSingleAdModel(@Nullable SingleAdModel singleAdModel);

  @Nullable
  public SingleAdModel getSingleAdModel() {
    return mSingleAdModel;
  }

  /**
   * Uses the default component; with attachToRoot false, the parent only supplies layout params.
   */
  @NonNull
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_portrait_image_view_ad, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached to any view.
   */
  @NonNull
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_portrait_image_view_ad, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result is cast to this type.
   */
  public static TvuPortraitImageViewAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitImageViewAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuPortraitImageViewAdBinding)bind(component, view, R.layout.tvu_portrait_image_view_ad);
  }
}
