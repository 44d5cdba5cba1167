/*
 * Declares the base binding type for the language setting dialog layout, exposing its cancel
 * TextView and the LanguageModel variable held in mLanguageModel. The static inflate and bind
 * helpers all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.tvu_setting_language_dialog, and the variants without a component argument pass null.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.LanguageModel;

public abstract class TvuSettingLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageDialogCancel;

  /**
   * Set by the subclass's setLanguageModel and returned by getLanguageModel; null until a model is
   * set.
   */
  protected LanguageModel mLanguageModel;

  /**
   * The view is located by the subclass and handed in here; _localFieldCount is the number of
   * observable slots the subclass watches.
   */
  public TvuSettingLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView languageDialogCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageDialogCancel = languageDialogCancel;
  }

  /**
   * TvuSettingLanguageDialogBindingImpl implements this by registering the model as an observed
   * slot and scheduling a rebind.
   */
  public abstract void setLanguageModel(@Nullable LanguageModel languageModel);

  @Nullable
  public LanguageModel getLanguageModel() {
    return mLanguageModel;
  }

  @NonNull
  public static TvuSettingLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TvuSettingLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static TvuSettingLanguageDialogBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static TvuSettingLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<TvuSettingLanguageDialogBinding>inflateInternal(inflater, R.layout.tvu_setting_language_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TvuSettingLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuSettingLanguageDialogBinding>inflateInternal(inflater, R.layout.tvu_setting_language_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TvuSettingLanguageDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one; the cast
    // assumes the view came from R.layout.tvu_setting_language_dialog.
    return (TvuSettingLanguageDialogBinding)bind(component, view, R.layout.tvu_setting_language_dialog);
  }
}
