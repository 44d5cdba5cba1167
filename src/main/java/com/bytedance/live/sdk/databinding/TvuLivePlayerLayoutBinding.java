/*
 * Declares the binding for the live player screen: final handles to its views, nine @Bindable
 * model slots, and factories that inflate or bind tvu_live_player_layout. Each model has a public
 * getter here that returns a protected field, while its setter is abstract and left to a subclass.
 * The view handles are assigned once in the constructor. tvuLiveRoomAccount is itself a binding
 * and gives typed access to the nested account layout's views. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.PageHeaderAdModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.CustomViewPager;
import com.bytedance.live.sdk.player.view.LiveAnnouncementView;
import com.bytedance.live.sdk.player.view.SwitchLineView;
import com.bytedance.live.sdk.player.view.TVUAspectRatioCardView;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;
import com.bytedance.live.sdk.player.view.link.FloatingLinkVideoView;
import com.bytedance.live.sdk.player.view.link.RemoteLinkGroupView;

public abstract class TvuLivePlayerLayoutBinding extends ViewDataBinding {
  @Bindable
  protected AccountBannerModel mAccountBannerModel;

  @Bindable
  protected CommentConfigModel mCommentConfigModel;

  @Bindable
  protected CustomSettings mCustomSettings;

  @Bindable
  protected PageCenterAdModel mPageCenterAdModel;

  @Bindable
  protected PageHeaderAdModel mPageHeaderAdModel;

  @Bindable
  protected FusionPlayerModel mPlayerModel;

  @Bindable
  protected SettingResolutionModel mResolutionModel;

  @Bindable
  protected ShareModel mShareModel;

  @Bindable
  protected SettingSpeedModel mSpeedModel;

  /**
   * Public view handles are final: the constructor receives the views from the inflated layout and
   * they cannot be swapped later.
   */
  @NonNull
  public final LinearLayout bottomTvuMenuContainer;

  @NonNull
  public final SendCommentEditText commentEditText;

  @NonNull
  public final ViewPager commentPager;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CountDownBookView countdownBookView;

  /**
   * emptyFullView and tvuFloatingViewsContainer are typed as plain View, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View emptyFullView;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final FrameLayout floatingContainer;

  @NonNull
  public final FloatingLinkVideoView floatingLinkVideoView;

  @NonNull
  public final FrameLayout headBar;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final LinearLayout headTvuContainer;

  @NonNull
  public final RemoteLinkGroupView linkGroupView;

  @NonNull
  public final LiveAnnouncementView liveAnnouncementView;

  /**
   * Player view classes such as this one, pageAds and switchLineView keep their own types, so
   * callers can use their methods without casting.
   */
  @NonNull
  public final TVUAspectRatioCardView livePlayerCardView;

  @NonNull
  public final FrameLayout livePlayerContainer;

  @NonNull
  public final LinearLayout midContainer;

  @NonNull
  public final LinearLayout midTvuContainer;

  @NonNull
  public final ImageView mobileBackImage;

  @NonNull
  public final CustomViewPager pageAds;

  @NonNull
  public final ImageView pageHeaderImage;

  @NonNull
  public final ImageView playerLoadingImg;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final SwitchLineView switchLineView;

  @NonNull
  public final View tvuFloatingViewsContainer;

  /**
   * A nested binding rather than a view: the account layout's views are reached through its own
   * fields, and its root through getRoot().
   */
  @NonNull
  public final TvuPortraitAccountBinding tvuLiveRoomAccount;

  /**
   * View parameters follow the alphabetical field order. Several share a type, for example
   * headContainer, headTvuContainer and midContainer are all LinearLayout, so a misordered call
   * still compiles; subclass arguments must keep exactly this order.
   */
  protected TvuLivePlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomTvuMenuContainer, SendCommentEditText commentEditText, ViewPager commentPager,
      LinearLayout contentContainer, CountDownBookView countdownBookView, View emptyFullView, ImageView exitBtn,
      FrameLayout floatingContainer, FloatingLinkVideoView floatingLinkVideoView, FrameLayout headBar,
      LinearLayout headContainer, LinearLayout headTvuContainer, RemoteLinkGroupView linkGroupView,
      LiveAnnouncementView liveAnnouncementView, TVUAspectRatioCardView livePlayerCardView,
      FrameLayout livePlayerContainer, LinearLayout midContainer, LinearLayout midTvuContainer,
      ImageView mobileBackImage, CustomViewPager pageAds, ImageView pageHeaderImage, ImageView playerLoadingImg,
      FrameLayout rootContainer, ImageView shareBtn, SwitchLineView switchLineView,
      View tvuFloatingViewsContainer, TvuPortraitAccountBinding tvuLiveRoomAccount) {
    // _localFieldCount tells the base class how many observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTvuMenuContainer = bottomTvuMenuContainer;
    this.commentEditText = commentEditText;
    this.commentPager = commentPager;
    this.contentContainer = contentContainer;
    this.countdownBookView = countdownBookView;
    this.emptyFullView = emptyFullView;
    this.exitBtn = exitBtn;
    this.floatingContainer = floatingContainer;
    this.floatingLinkVideoView = floatingLinkVideoView;
    this.headBar = headBar;
    this.headContainer = headContainer;
    this.headTvuContainer = headTvuContainer;
    this.linkGroupView = linkGroupView;
    this.liveAnnouncementView = liveAnnouncementView;
    this.livePlayerCardView = livePlayerCardView;
    this.livePlayerContainer = livePlayerContainer;
    this.midContainer = midContainer;
    this.midTvuContainer = midTvuContainer;
    this.mobileBackImage = mobileBackImage;
    this.pageAds = pageAds;
    this.pageHeaderImage = pageHeaderImage;
    this.playerLoadingImg = playerLoadingImg;
    this.rootContainer = rootContainer;
    this.shareBtn = shareBtn;
    this.switchLineView = switchLineView;
    this.tvuFloatingViewsContainer = tvuFloatingViewsContainer;
    this.tvuLiveRoomAccount = tvuLiveRoomAccount;
  }

  /**
   * Each setter is abstract and each getter only returns the protected field, so a getter reflects
   * only what a subclass setter stored.
   */
  public abstract void setAccountBannerModel(@Nullable AccountBannerModel accountBannerModel);

  @Nullable
  public AccountBannerModel getAccountBannerModel() {
    return mAccountBannerModel;
  }

  public abstract void setCommentConfigModel(@Nullable CommentConfigModel commentConfigModel);

  @Nullable
  public CommentConfigModel getCommentConfigModel() {
    return mCommentConfigModel;
  }

  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setPageCenterAdModel(@Nullable PageCenterAdModel pageCenterAdModel);

  @Nullable
  public PageCenterAdModel getPageCenterAdModel() {
    return mPageCenterAdModel;
  }

  public abstract void setPageHeaderAdModel(@Nullable PageHeaderAdModel pageHeaderAdModel);

  @Nullable
  public PageHeaderAdModel getPageHeaderAdModel() {
    return mPageHeaderAdModel;
  }

  /**
   * Every setter here accepts null, as annotated, and each getter returns null while its field
   * holds no model.
   */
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

  public abstract void setShareModel(@Nullable ShareModel shareModel);

  @Nullable
  public ShareModel getShareModel() {
    return mShareModel;
  }

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  @NonNull
  public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller must add the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuLivePlayerLayoutBinding>inflateInternal(inflater, R.layout.tvu_live_player_layout, null, false, component);
  }

  @NonNull
  public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuLivePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take the component as Object and pass it straight to
    // inflateInternal along with the layout id.
    return ViewDataBinding.<TvuLivePlayerLayoutBinding>inflateInternal(inflater, R.layout.tvu_live_player_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TvuLivePlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuLivePlayerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a tvu_live_player_layout, because the cast relies on that layout
    // id choosing this binding type.
    return (TvuLivePlayerLayoutBinding)bind(component, view, R.layout.tvu_live_player_layout);
  }
}
