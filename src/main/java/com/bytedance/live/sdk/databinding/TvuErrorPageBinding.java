/*
 * Base type for the error page layout binding: it holds the current ErrorPageModel and exposes
 * inflate and bind factories that all resolve to the same layout resource. The subclass implements
 * setErrorModel, which both stores the model and schedules a rebind.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.ErrorPageModel;

public abstract class TvuErrorPageBinding extends ViewDataBinding {
  /**
   * Written only through setErrorModel; a null model leaves the icon and text cleared on the next
   * rebind.
   */
  protected ErrorPageModel mErrorModel;

  protected TvuErrorPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setErrorModel(ErrorPageModel errorModel);

  /**
   * Returns the last model passed to setErrorModel, or null if none has been set.
   */
  public ErrorPageModel getErrorModel() {
    return mErrorModel;
  }

  public static TvuErrorPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuErrorPageBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and no attach, so the root comes back detached.
    return ViewDataBinding.<TvuErrorPageBinding>inflateInternal(inflater, R.layout.tvu_error_page, null, false, component);
  }

  public static TvuErrorPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuErrorPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TvuErrorPageBinding>inflateInternal(inflater, R.layout.tvu_error_page, root, attachToRoot, component);
  }

  public static TvuErrorPageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuErrorPageBinding bind(View view, Object component) {
    return (TvuErrorPageBinding)bind(component, view, R.layout.tvu_error_page);
  }
}
