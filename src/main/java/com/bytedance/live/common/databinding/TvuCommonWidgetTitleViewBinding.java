/*
 * Gives typed access to the views of the tvu_common_widget_title_view layout: the View lineView,
 * the LinearLayouts linearLeftContainer and linearRightContainer, and the TextView textTitle. The
 * root is not among these fields. The inflate overloads build views from that layout, and the bind
 * overloads wrap a view that already holds it. Each ends in ViewDataBinding, which creates the
 * concrete binding for the layout id and fills these fields through the protected constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout linearLeftContainer;

  @NonNull
  public final LinearLayout linearRightContainer;

  @NonNull
  public final TextView textTitle;

  /**
   * Views arrive in name order; the two LinearLayouts share a type, so swapping left and right in
   * the subclass would still compile.
   */
  protected TvuCommonWidgetTitleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineView, LinearLayout linearLeftContainer,
      LinearLayout linearRightContainer, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.linearLeftContainer = linearLeftContainer;
    this.linearRightContainer = linearRightContainer;
    this.textTitle = textTitle;
  }

  @NonNull
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true the view
    // is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate forms reach ViewDataBinding.inflateInternal with this layout id and differ only
    // in root and attachToRoot.
    return ViewDataBinding.<TvuCommonWidgetTitleViewBinding>inflateInternal(inflater, R.layout.tvu_common_widget_title_view, root, attachToRoot, component);
  }

  @NonNull
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form called with a null root and false.
    return ViewDataBinding.<TvuCommonWidgetTitleViewBinding>inflateInternal(inflater, R.layout.tvu_common_widget_title_view, null, false, component);
  }

  public static TvuCommonWidgetTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetTitleViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tvu_common_widget_title_view layout for the cast to hold.
    return (TvuCommonWidgetTitleViewBinding)bind(component, view, R.layout.tvu_common_widget_title_view);
  }
}
