/*
 * Gives typed access to the views of the tvu_common_widget_search_view layout: the LinearLayout
 * editLayout, the EditText searchEdit and the ImageViews searchImage and clearImage. The inflate
 * overloads build views from that layout, and the bind overloads wrap a view that already holds
 * it. All of them end in ViewDataBinding, which creates the concrete binding for the layout id and
 * fills these fields through the protected constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchImage;

  /**
   * Views arrive in name order; searchImage and clearImage share a type, so swapping them in the
   * subclass would go unnoticed by the compiler.
   */
  protected TvuCommonWidgetSearchViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearImage, LinearLayout editLayout, EditText searchEdit,
      ImageView searchImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearImage = clearImage;
    this.editLayout = editLayout;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
  }

  @NonNull
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true the view
    // is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate forms reach ViewDataBinding.inflateInternal with this layout id and differ only
    // in root and attachToRoot.
    return ViewDataBinding.<TvuCommonWidgetSearchViewBinding>inflateInternal(inflater, R.layout.tvu_common_widget_search_view, root, attachToRoot, component);
  }

  @NonNull
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form called with a null root and false.
    return ViewDataBinding.<TvuCommonWidgetSearchViewBinding>inflateInternal(inflater, R.layout.tvu_common_widget_search_view, null, false, component);
  }

  public static TvuCommonWidgetSearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetSearchViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tvu_common_widget_search_view layout for the cast to hold.
    return (TvuCommonWidgetSearchViewBinding)bind(component, view, R.layout.tvu_common_widget_search_view);
  }
}
