/*
 * Declares the binding for the more-functions dialog layout: final handles to its rows and labels,
 * five @Bindable model slots, and factories for tvu_more_function_dialog. Each model has a getter
 * over a protected field and an abstract setter left to a subclass. The overloads without a
 * component argument use DataBindingUtil's default component and then hand off to ViewDataBinding
 * with this layout id.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.ShareModel;

public abstract class TvuMoreFunctionDialogBinding extends ViewDataBinding {
  @Bindable
  protected CustomSettings mCustomSettings;

  @Bindable
  protected GiftRewardModel mGiftRewardModel;

  @Bindable
  protected LanguageModel mLanguageModel;

  @Bindable
  protected SettingResolutionModel mSettingResolutionModel;

  @Bindable
  protected ShareModel mShareModel;

  /**
   * Most rows come as a LinearLayout with a TextView label, for example shareLayout with shareTv;
   * the constructor assigns each handle once.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout clearScreenLayout;

  @NonNull
  public final TextView clearScreenTv;

  @NonNull
  public final LinearLayout giftCancelLayout;

  @NonNull
  public final TextView giftCancelTv;

  @NonNull
  public final LinearLayout multiLanguageLayout;

  @NonNull
  public final TextView multiLanguageTv;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareTv;

  /**
   * showMoreDialog and viewsLayout are further LinearLayouts that have no paired label.
   */
  @NonNull
  public final LinearLayout showMoreDialog;

  @NonNull
  public final LinearLayout videoResolutionLayout;

  @NonNull
  public final TextView videoResolutionTv;

  @NonNull
  public final LinearLayout viewsLayout;

  /**
   * Parameters follow the alphabetical field order, with LinearLayout and TextView types
   * interleaved, so a misordered call can still compile; keep the subclass's argument order in
   * step.
   */
  protected TvuMoreFunctionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, LinearLayout clearScreenLayout, TextView clearScreenTv,
      LinearLayout giftCancelLayout, TextView giftCancelTv, LinearLayout multiLanguageLayout,
      TextView multiLanguageTv, LinearLayout shareLayout, TextView shareTv, LinearLayout showMoreDialog,
      LinearLayout videoResolutionLayout, TextView videoResolutionTv, LinearLayout viewsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.clearScreenLayout = clearScreenLayout;
    this.clearScreenTv = clearScreenTv;
    this.giftCancelLayout = giftCancelLayout;
    this.giftCancelTv = giftCancelTv;
    this.multiLanguageLayout = multiLanguageLayout;
    this.multiLanguageTv = multiLanguageTv;
    this.shareLayout = shareLayout;
    this.shareTv = shareTv;
    this.showMoreDialog = showMoreDialog;
    this.videoResolutionLayout = videoResolutionLayout;
    this.videoResolutionTv = videoResolutionTv;
    this.viewsLayout = viewsLayout;
  }

  /**
   * Each getter returns whatever the subclass setter last stored, or null if nothing has been
   * stored.
   */
  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setGiftRewardModel(@Nullable GiftRewardModel giftRewardModel);

  @Nullable
  public GiftRewardModel getGiftRewardModel() {
    return mGiftRewardModel;
  }

  public abstract void setLanguageModel(@Nullable LanguageModel languageModel);

  @Nullable
  public LanguageModel getLanguageModel() {
    return mLanguageModel;
  }

  public abstract void setSettingResolutionModel(@Nullable SettingResolutionModel settingResolutionModel);

  @Nullable
  public SettingResolutionModel getSettingResolutionModel() {
    return mSettingResolutionModel;
  }

  public abstract void setShareModel(@Nullable ShareModel shareModel);

  @Nullable
  public ShareModel getShareModel() {
    return mShareModel;
  }

  @NonNull
  public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to the dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuMoreFunctionDialogBinding>inflateInternal(inflater, R.layout.tvu_more_function_dialog, null, false, component);
  }

  @NonNull
  public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuMoreFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuMoreFunctionDialogBinding>inflateInternal(inflater, R.layout.tvu_more_function_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TvuMoreFunctionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuMoreFunctionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated tvu_more_function_dialog.
    return (TvuMoreFunctionDialogBinding)bind(component, view, R.layout.tvu_more_function_dialog);
  }
}
