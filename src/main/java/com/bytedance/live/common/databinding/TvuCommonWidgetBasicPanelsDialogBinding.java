/*
 * Gives typed access to the views of the tvu_common_widget_basic_panels_dialog layout: the
 * FrameLayouts frameRoot and frameBar, the ImageView imageBar, the LinearLayout linearContainer
 * and the View viewBackground. The inflate overloads build views from that layout, and the bind
 * overloads wrap a view that already holds it. Each returns the concrete binding that
 * ViewDataBinding creates for the layout id, and the subclass passes the looked-up views to the
 * protected constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetBasicPanelsDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameBar;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imageBar;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final View viewBackground;

  /**
   * Parameters come in name order, not layout order, so the subclass must pass each view in this
   * exact position; the two FrameLayouts could be swapped without any type error.
   */
  protected TvuCommonWidgetBasicPanelsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameBar, FrameLayout frameRoot, ImageView imageBar,
      LinearLayout linearContainer, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameBar = frameBar;
    this.frameRoot = frameRoot;
    this.imageBar = imageBar;
    this.linearContainer = linearContainer;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. With attachToRoot true the view
    // is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both inflate paths end here or in the two-argument form below, and the two differ only in
    // root and attachToRoot.
    return ViewDataBinding.<TvuCommonWidgetBasicPanelsDialogBinding>inflateInternal(inflater, R.layout.tvu_common_widget_basic_panels_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form called with a null root and false.
    return ViewDataBinding.<TvuCommonWidgetBasicPanelsDialogBinding>inflateInternal(inflater, R.layout.tvu_common_widget_basic_panels_dialog, null, false, component);
  }

  public static TvuCommonWidgetBasicPanelsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetBasicPanelsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tvu_common_widget_basic_panels_dialog layout for the cast to
    // hold.
    return (TvuCommonWidgetBasicPanelsDialogBinding)bind(component, view, R.layout.tvu_common_widget_basic_panels_dialog);
  }
}
