/*
 * Gives typed access to the views of the tvu_common_widget_action_menu_dialog layout, whose one
 * exposed view is the LinearLayout linearContainer. The static inflate overloads build views from
 * that layout, and the bind overloads wrap a view that already holds it. Both go through
 * ViewDataBinding, which creates the concrete binding for the layout id and fills the field
 * through the protected constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetActionMenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearContainer;

  /**
   * _localFieldCount, the number of observed fields the subclass tracks, goes straight to
   * ViewDataBinding; linearContainer is set once here and never reassigned.
   */
  protected TvuCommonWidgetActionMenuDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContainer = linearContainer;
  }

  /**
   * The shorter overloads pass DataBindingUtil.getDefaultComponent() as the component and delegate
   * to the deprecated forms.
   */
  @NonNull
  public static TvuCommonWidgetActionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetActionMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<TvuCommonWidgetActionMenuDialogBinding>inflateInternal(inflater, R.layout.tvu_common_widget_action_menu_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TvuCommonWidgetActionMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuCommonWidgetActionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false here matches calling the four-argument form with those values.
    return ViewDataBinding.<TvuCommonWidgetActionMenuDialogBinding>inflateInternal(inflater, R.layout.tvu_common_widget_action_menu_dialog, null, false, component);
  }

  public static TvuCommonWidgetActionMenuDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetActionMenuDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tvu_common_widget_action_menu_dialog layout for the cast to this
    // type to hold.
    return (TvuCommonWidgetActionMenuDialogBinding)bind(component, view, R.layout.tvu_common_widget_action_menu_dialog);
  }
}
