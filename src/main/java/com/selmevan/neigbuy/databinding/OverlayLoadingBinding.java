/*
 * The abstract binding type for the overlay_loading layout. inflate and bind both pass the default
 * DataBindingComponent; DataBinding then returns the concrete binding class that matches the
 * layout id.
 */
package com.selmevan.neigbuy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmevan.neigbuy.R;

/**
 * Binding for the loading overlay layout. The layout has no ids and no variables, so the binding
 * has no fields.
 */
public abstract class OverlayLoadingBinding extends ViewDataBinding {
  protected OverlayLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OverlayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<OverlayLoadingBinding>inflateInternal(inflater, R.layout.overlay_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static OverlayLoadingBinding bind(@NonNull View view) {
    // The cast depends on the view having been inflated from overlay_loading.
    return (OverlayLoadingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.overlay_loading);
  }
}
