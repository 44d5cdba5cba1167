/*
 * Holds the binding for the image ad layout, which exposes no view fields and one bindable
 * variable, a SingleAdModel. The value sits in mSingleAdModel and is read back by
 * getSingleAdModel, while the abstract setter is left to the concrete subclass. Static inflate and
 * bind methods load R.layout.tvu_image_view_ad or wrap an existing view, passing
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SingleAdModel;

public abstract class TvuImageViewAdBinding extends ViewDataBinding {
  protected SingleAdModel mSingleAdModel;

  /**
   * No view references are passed in, so callers reach the layout only through its root view.
   */
  protected TvuImageViewAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSingleAdModel(@Nullable SingleAdModel singleAdModel);

  @Nullable
  public SingleAdModel getSingleAdModel() {
    return mSingleAdModel;
  }

  @NonNull
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Continues at the deprecated two-argument overload, which inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, when given, supplies layout parameters, and it receives the view only if
    // attachToRoot is true.
    return ViewDataBinding.<TvuImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_image_view_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_image_view_ad, null, false, component);
  }

  public static TvuImageViewAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuImageViewAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from R.layout.tvu_image_view_ad.
    return (TvuImageViewAdBinding)bind(component, view, R.layout.tvu_image_view_ad);
  }
}
