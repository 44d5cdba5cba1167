/*
 * Holds typed references to the fullscreen gift animation tray: a container view and two notice
 * views. It also declares one bindable variable, customSetting, whose value is read through
 * getCustomSetting. Storing that value is left to the abstract setter in the subclass. Static
 * inflate and bind methods load R.layout.tvu_gift_anim_tray_layout_fullscreen or wrap an existing
 * view. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

public abstract class TvuGiftAnimTrayLayoutFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final AnimNoticeContainerView animGiftContainer;

  @NonNull
  public final AnimNoticeView animGiftViewFirst;

  @NonNull
  public final AnimNoticeView animGiftViewSecond;

  /**
   * Holds the last value passed to setCustomSetting and stays null until the first call.
   */
  protected CustomSettings mCustomSetting;

  protected TvuGiftAnimTrayLayoutFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimNoticeContainerView animGiftContainer,
      AnimNoticeView animGiftViewFirst, AnimNoticeView animGiftViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animGiftContainer = animGiftContainer;
    this.animGiftViewFirst = animGiftViewFirst;
    this.animGiftViewSecond = animGiftViewSecond;
  }

  /**
   * The concrete binding implements this setter and also reaches it through setVariable with
   * BR.customSetting.
   */
  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  @NonNull
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload, so this path reaches inflateInternal with no
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Both three- and four-argument paths end in the same inflateInternal call with the caller's
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TvuGiftAnimTrayLayoutFullscreenBinding>inflateInternal(inflater, R.layout.tvu_gift_anim_tray_layout_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuGiftAnimTrayLayoutFullscreenBinding>inflateInternal(inflater, R.layout.tvu_gift_anim_tray_layout_fullscreen, null, false, component);
  }

  public static TvuGiftAnimTrayLayoutFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuGiftAnimTrayLayoutFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views built from the fullscreen gift tray layout.
    return (TvuGiftAnimTrayLayoutFullscreenBinding)bind(component, view, R.layout.tvu_gift_anim_tray_layout_fullscreen);
  }
}
