/*
 * Declares the typed binding for the tvu_player_layout resource. Final fields hold each view the
 * layout exposes; two of them are child bindings for the portrait control bar and network change
 * layouts rather than plain views. Six nullable model variables live in protected fields, and a
 * concrete subclass implements their abstract setters. Callers get an instance either from
 * inflate, which inflates the layout, or from bind, which attaches to a tree already inflated from
 * it. They then push models in through the setters, and the getters return the protected fields
 * those setters fill.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.TextureVideoView;

/**
 * Abstract because storing variables and updating views belong to the subclass; this class only
 * fixes which views and variables the layout has.
 */
public abstract class TvuPlayerLayoutBinding extends ViewDataBinding {
  /**
   * A child binding, not a view: it exposes the control bar's own views and its five variables,
   * which match the variables here except the language model.
   */
  @NonNull
  public final TvuPlayerPortraitControlBarBinding bottomControlBar;

  @NonNull
  public final FrameLayout controlAndStatusLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout coverImageContainer;

  @NonNull
  public final DemoteResolutionTipTextLayout demoteResolutionLayout;

  @NonNull
  public final LinearLayout floatingLoadingLayout;

  @NonNull
  public final ImageView floatingLoadingProgressBar;

  @NonNull
  public final ImageView fullScreenReturnBtn;

  @NonNull
  public final FrameLayout giftAnimContainerFramelayout;

  @NonNull
  public final FrameLayout innerPlayerView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView loadingProgressBar;

  @NonNull
  public final LinearLayout peopleCount;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrameLayout playPageWatermark;

  @NonNull
  public final PlayerView playerViewLayout;

  @NonNull
  public final TextView previewPrompt;

  @NonNull
  public final TextView roomStatus;

  @NonNull
  public final FrameLayout showMoreFunction;

  @NonNull
  public final LinearLayout statusWaterMark;

  @NonNull
  public final FrameLayout switchLineViewContainer;

  @NonNull
  public final TextureVideoView textureView;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ImageView topBarLanguageBtn;

  /**
   * Child binding for the network change layout, which takes only the custom settings and player
   * model variables.
   */
  @NonNull
  public final TvuPlayerNetworkChangeLayoutBinding tvuNetworkChange;

  protected CustomSettings mCustomSettings;

  protected LanguageModel mLanguageModel;

  protected PlayUIModel mPlayUIModel;

  protected FusionPlayerModel mPlayerModel;

  protected SettingResolutionModel mResolutionModel;

  protected SettingSpeedModel mSpeedModel;

  /**
   * Receives the views the subclass already found, and the number of observed variable slots it
   * tracks, and only stores them; the super call hands root and slot count to ViewDataBinding.
   */
  protected TvuPlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvuPlayerPortraitControlBarBinding bottomControlBar, FrameLayout controlAndStatusLayout,
      ImageView coverImage, FrameLayout coverImageContainer,
      DemoteResolutionTipTextLayout demoteResolutionLayout, LinearLayout floatingLoadingLayout,
      ImageView floatingLoadingProgressBar, ImageView fullScreenReturnBtn,
      FrameLayout giftAnimContainerFramelayout, FrameLayout innerPlayerView,
      LinearLayout loadingLayout, ImageView loadingProgressBar, LinearLayout peopleCount,
      ImageView playIcon, FrameLayout playPageWatermark, PlayerView playerViewLayout,
      TextView previewPrompt, TextView roomStatus, FrameLayout showMoreFunction,
      LinearLayout statusWaterMark, FrameLayout switchLineViewContainer,
      TextureVideoView textureView, FrameLayout topBar, ImageView topBarLanguageBtn,
      TvuPlayerNetworkChangeLayoutBinding tvuNetworkChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlBar = bottomControlBar;
    this.controlAndStatusLayout = controlAndStatusLayout;
    this.coverImage = coverImage;
    this.coverImageContainer = coverImageContainer;
    this.demoteResolutionLayout = demoteResolutionLayout;
    this.floatingLoadingLayout = floatingLoadingLayout;
    this.floatingLoadingProgressBar = floatingLoadingProgressBar;
    this.fullScreenReturnBtn = fullScreenReturnBtn;
    this.giftAnimContainerFramelayout = giftAnimContainerFramelayout;
    this.innerPlayerView = innerPlayerView;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.peopleCount = peopleCount;
    this.playIcon = playIcon;
    this.playPageWatermark = playPageWatermark;
    this.playerViewLayout = playerViewLayout;
    this.previewPrompt = previewPrompt;
    this.roomStatus = roomStatus;
    this.showMoreFunction = showMoreFunction;
    this.statusWaterMark = statusWaterMark;
    this.switchLineViewContainer = switchLineViewContainer;
    this.textureView = textureView;
    this.topBar = topBar;
    this.topBarLanguageBtn = topBarLanguageBtn;
    this.tvuNetworkChange = tvuNetworkChange;
  }

  /**
   * Abstract, so a value reaches mCustomSettings, and the views, only through the concrete
   * subclass; the same holds for the five setters below.
   */
  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setLanguageModel(@Nullable LanguageModel languageModel);

  @Nullable
  public LanguageModel getLanguageModel() {
    return mLanguageModel;
  }

  public abstract void setPlayUIModel(@Nullable PlayUIModel playUIModel);

  @Nullable
  public PlayUIModel getPlayUIModel() {
    return mPlayUIModel;
  }

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

  @Nullable
  public SettingResolutionModel getResolutionModel() {
    return mResolutionModel;
  }

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  /**
   * Uses the default binding component, a null parent and attachToRoot false, so the returned root
   * is unattached and the caller must add it to a container.
   */
  @NonNull
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false root only supplies
   * layout parameters.
   */
  @NonNull
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit binding component; every inflate path ends here or in the next
   * method, and both cast what inflateInternal returns for R.layout.tvu_player_layout.
   */
  @NonNull
  @Deprecated
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TvuPlayerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_player_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TvuPlayerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_player_layout, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from tvu_player_layout instead of inflating
   * a new one.
   */
  public static TvuPlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPlayerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through ViewDataBinding's static bind with this layout id; the cast assumes the view
    // came from that layout.
    return (TvuPlayerLayoutBinding)bind(component, view, R.layout.tvu_player_layout);
  }
}
