/*
 * Gives typed access to the views of the portrait live-room screen inflated from
 * tvu_portrait_live_room_layout, and to eight bindable model slots that feed that layout. An
 * instance is obtained only through the static inflate or bind methods. Each of those passes this
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the result. The
 * constructor fills every view field exactly once, and the fields are final, so a caller may keep
 * references to them for the life of the binding. Models go in through the abstract setters and
 * come back out through the getters, which read the protected fields directly.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.PortraitCenterAdPageView;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;
import com.bytedance.live.sdk.player.view.PortraitLiveRoomBottomBarLayout;
import com.bytedance.live.sdk.player.view.PortraitLiveRoomRootView;
import com.bytedance.live.sdk.player.view.PortraitPinnedCommentView;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.SwitchLineView;
import com.bytedance.live.sdk.player.view.TVUPeopleHotCountView;
import com.bytedance.live.sdk.player.view.comment.CommentSendBtnView;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;
import com.bytedance.live.sdk.player.view.link.FloatingLinkVideoView;
import com.bytedance.live.sdk.player.view.menu.GiftEntryCardView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;
import com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView;

/**
 * The class is abstract because the eight model setters have no body here, so whatever inflate or
 * bind returns is a subclass that implements them.
 */
public abstract class TvuPortraitLiveRoomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AnimNoticeView animAwardOrCustomnoticeView;

  @NonNull
  public final AnimNoticeContainerView animGiftContainer;

  @NonNull
  public final AnimNoticeView animGiftViewFirst;

  @NonNull
  public final AnimNoticeView animGiftViewSecond;

  @NonNull
  public final SendCommentEditText commentEditText;

  @NonNull
  public final CommentSendBtnView commentSendBtnView;

  @NonNull
  public final DemoteResolutionTipTextLayout completePortraitDemoteResolutionLayout;

  @NonNull
  public final CountDownBookView countdownBookView;

  /**
   * This field, playerControlStubView and tvuFloatingViewsContainer are typed only as View, so
   * callers get the base View API without a cast and must cast themselves if they need more.
   */
  @NonNull
  public final View emptyFullView;

  @NonNull
  public final LinearLayout endPositionTopBar;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final FloatingLinkVideoView floatingLinkVideoView;

  @NonNull
  public final GiftEntryCardView giftEntryCard;

  @NonNull
  public final CardView imageEmbeddedLinkCv;

  @NonNull
  public final ImageView imageEmbeddedLinkIv;

  @NonNull
  public final CardView imageTextMenuCv;

  @NonNull
  public final ImageView imageTextMenuIv;

  @NonNull
  public final CardView interactToolMenuCv;

  @NonNull
  public final FrameLayout interactToolMenuFl;

  @NonNull
  public final ImageView interactToolMenuIv;

  @NonNull
  public final TextView interactToolMenuRedDotTv;

  @NonNull
  public final CardView moreFunctionBtn;

  @NonNull
  public final TVUPeopleHotCountView peopleHotCountView;

  @NonNull
  public final PortraitPinnedCommentView pinnedComment;

  @NonNull
  public final View playerControlStubView;

  @NonNull
  public final ImageView portraitBgImage;

  @NonNull
  public final PortraitLiveRoomBottomBarLayout portraitBottomBar;

  @NonNull
  public final LinearLayout portraitBottomLayout;

  @NonNull
  public final PortraitCenterAdPageView portraitCenterAdPage;

  @NonNull
  public final PortraitCommentListView portraitCommentList;

  @NonNull
  public final LinearLayout portraitCommentListArea;

  /**
   * This is a nested binding, not a view: it exposes the account area's own fields and models, and
   * the account view itself is reached through its getRoot().
   */
  @NonNull
  public final TvuPortraitAccountBinding portraitLiveRoomAccount;

  @NonNull
  public final PortraitPrivateChatView portraitPrivateChatView;

  @NonNull
  public final RelativeLayout portraitTopBar;

  @NonNull
  public final CardView privateChatMenuCv;

  @NonNull
  public final ImageView privateChatMenuIv;

  @NonNull
  public final ImageView quitClearScreenBtnIcon;

  @NonNull
  public final CardView quitClearScreenBtnLayout;

  @NonNull
  public final ImageView quitClearScreenExitBtn;

  @NonNull
  public final FrameLayout quitClearScreenLayout;

  @NonNull
  public final RoundBgLinearLayout quitTimeshiftBtn;

  /**
   * This field is typed as PortraitLiveRoomRootView, so callers can use that class's methods on it
   * directly without casting.
   */
  @NonNull
  public final PortraitLiveRoomRootView rootLayout;

  @NonNull
  public final ShopCardEntranceBtnView shopCardEntranceBtn;

  @NonNull
  public final CardView shoppingCardMenuCv2;

  @NonNull
  public final ImageView shoppingCardMenuIv2;

  @NonNull
  public final FrameLayout slideChildLayout;

  @NonNull
  public final LinearLayout startPositionTopBar;

  @NonNull
  public final SwitchLineView switchLineView;

  @NonNull
  public final FrameLayout thumbContainerFramelayout;

  @NonNull
  public final FrameLayout timeshiftCardLayout;

  @NonNull
  public final FloatingShoppingCardView timeshiftFloatingCardView;

  @NonNull
  public final ImageView transitionPageIv;

  @NonNull
  public final View tvuFloatingViewsContainer;

  @NonNull
  public final ThumbFrameLayout tvuPortraitThumbFramelayout;

  /**
   * None of the eight bindable fields is assigned anywhere in this class, so each getter returns
   * null unless a subclass setter has stored a value.
   */
  @Bindable
  protected AccountBannerModel mAccountBannerModel;

  @Bindable
  protected CommentConfigModel mCommentModel;

  @Bindable
  protected CustomSettings mCustomSetting;

  @Bindable
  protected LanguageModel mLanguageModel;

  @Bindable
  protected PortraitPageModel mPageModel;

  @Bindable
  protected FusionPlayerModel mPlayerModel;

  @Bindable
  protected ShareModel mShareModel;

  @Bindable
  protected SettingSpeedModel mSpeedModel;

  /**
   * The constructor is protected, so it is reachable only from subclasses or this package. The
   * first three arguments go to the base class. The rest must follow the order of the field
   * declarations exactly: many neighbouring parameters share a type, such as the CardView and
   * ImageView pairs, so a swapped pair would still compile but wire the wrong view into a field.
   */
  protected TvuPortraitLiveRoomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimNoticeView animAwardOrCustomnoticeView, AnimNoticeContainerView animGiftContainer,
      AnimNoticeView animGiftViewFirst, AnimNoticeView animGiftViewSecond,
      SendCommentEditText commentEditText, CommentSendBtnView commentSendBtnView,
      DemoteResolutionTipTextLayout completePortraitDemoteResolutionLayout,
      CountDownBookView countdownBookView, View emptyFullView, LinearLayout endPositionTopBar,
      ImageView exitBtn, FloatingLinkVideoView floatingLinkVideoView,
      GiftEntryCardView giftEntryCard, CardView imageEmbeddedLinkCv, ImageView imageEmbeddedLinkIv,
      CardView imageTextMenuCv, ImageView imageTextMenuIv, CardView interactToolMenuCv,
      FrameLayout interactToolMenuFl, ImageView interactToolMenuIv,
      TextView interactToolMenuRedDotTv, CardView moreFunctionBtn,
      TVUPeopleHotCountView peopleHotCountView, PortraitPinnedCommentView pinnedComment,
      View playerControlStubView, ImageView portraitBgImage,
      PortraitLiveRoomBottomBarLayout portraitBottomBar, LinearLayout portraitBottomLayout,
      PortraitCenterAdPageView portraitCenterAdPage, PortraitCommentListView portraitCommentList,
      LinearLayout portraitCommentListArea, TvuPortraitAccountBinding portraitLiveRoomAccount,
      PortraitPrivateChatView portraitPrivateChatView, RelativeLayout portraitTopBar,
      CardView privateChatMenuCv, ImageView privateChatMenuIv, ImageView quitClearScreenBtnIcon,
      CardView quitClearScreenBtnLayout, ImageView quitClearScreenExitBtn,
      FrameLayout quitClearScreenLayout, RoundBgLinearLayout quitTimeshiftBtn,
      PortraitLiveRoomRootView rootLayout, ShopCardEntranceBtnView shopCardEntranceBtn,
      CardView shoppingCardMenuCv2, ImageView shoppingCardMenuIv2, FrameLayout slideChildLayout,
      LinearLayout startPositionTopBar, SwitchLineView switchLineView,
      FrameLayout thumbContainerFramelayout, FrameLayout timeshiftCardLayout,
      FloatingShoppingCardView timeshiftFloatingCardView, ImageView transitionPageIv,
      View tvuFloatingViewsContainer, ThumbFrameLayout tvuPortraitThumbFramelayout) {
    // Java requires this call to come first. The base class keeps the binding component and the
    // root view, and _localFieldCount tells it how many observable model fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the view reference once. Because the fields are final, the binding
    // can never be pointed at a different view afterwards.
    this.animAwardOrCustomnoticeView = animAwardOrCustomnoticeView;
    this.animGiftContainer = animGiftContainer;
    this.animGiftViewFirst = animGiftViewFirst;
    this.animGiftViewSecond = animGiftViewSecond;
    this.commentEditText = commentEditText;
    this.commentSendBtnView = commentSendBtnView;
    this.completePortraitDemoteResolutionLayout = completePortraitDemoteResolutionLayout;
    this.countdownBookView = countdownBookView;
    this.emptyFullView = emptyFullView;
    this.endPositionTopBar = endPositionTopBar;
    this.exitBtn = exitBtn;
    this.floatingLinkVideoView = floatingLinkVideoView;
    this.giftEntryCard = giftEntryCard;
    this.imageEmbeddedLinkCv = imageEmbeddedLinkCv;
    this.imageEmbeddedLinkIv = imageEmbeddedLinkIv;
    this.imageTextMenuCv = imageTextMenuCv;
    this.imageTextMenuIv = imageTextMenuIv;
    this.interactToolMenuCv = interactToolMenuCv;
    this.interactToolMenuFl = interactToolMenuFl;
    this.interactToolMenuIv = interactToolMenuIv;
    this.interactToolMenuRedDotTv = interactToolMenuRedDotTv;
    this.moreFunctionBtn = moreFunctionBtn;
    this.peopleHotCountView = peopleHotCountView;
    this.pinnedComment = pinnedComment;
    this.playerControlStubView = playerControlStubView;
    this.portraitBgImage = portraitBgImage;
    this.portraitBottomBar = portraitBottomBar;
    this.portraitBottomLayout = portraitBottomLayout;
    this.portraitCenterAdPage = portraitCenterAdPage;
    this.portraitCommentList = portraitCommentList;
    this.portraitCommentListArea = portraitCommentListArea;
    this.portraitLiveRoomAccount = portraitLiveRoomAccount;
    this.portraitPrivateChatView = portraitPrivateChatView;
    this.portraitTopBar = portraitTopBar;
    this.privateChatMenuCv = privateChatMenuCv;
    this.privateChatMenuIv = privateChatMenuIv;
    this.quitClearScreenBtnIcon = quitClearScreenBtnIcon;
    this.quitClearScreenBtnLayout = quitClearScreenBtnLayout;
    this.quitClearScreenExitBtn = quitClearScreenExitBtn;
    this.quitClearScreenLayout = quitClearScreenLayout;
    this.quitTimeshiftBtn = quitTimeshiftBtn;
    this.rootLayout = rootLayout;
    this.shopCardEntranceBtn = shopCardEntranceBtn;
    this.shoppingCardMenuCv2 = shoppingCardMenuCv2;
    this.shoppingCardMenuIv2 = shoppingCardMenuIv2;
    this.slideChildLayout = slideChildLayout;
    this.startPositionTopBar = startPositionTopBar;
    this.switchLineView = switchLineView;
    this.thumbContainerFramelayout = thumbContainerFramelayout;
    this.timeshiftCardLayout = timeshiftCardLayout;
    this.timeshiftFloatingCardView = timeshiftFloatingCardView;
    this.transitionPageIv = transitionPageIv;
    this.tvuFloatingViewsContainer = tvuFloatingViewsContainer;
    this.tvuPortraitThumbFramelayout = tvuPortraitThumbFramelayout;
  }

  /**
   * The body is in the subclass, so what a null or repeated model does depends on that
   * implementation; the annotation only allows null to be passed.
   */
  public abstract void setAccountBannerModel(@Nullable AccountBannerModel accountBannerModel);

  /**
   * The getter returns the stored reference as it is, with no fallback, so callers must handle
   * null.
   */
  @Nullable
  public AccountBannerModel getAccountBannerModel() {
    return mAccountBannerModel;
  }

  public abstract void setCommentModel(@Nullable CommentConfigModel commentModel);

  @Nullable
  public CommentConfigModel getCommentModel() {
    return mCommentModel;
  }

  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  public abstract void setLanguageModel(@Nullable LanguageModel languageModel);

  @Nullable
  public LanguageModel getLanguageModel() {
    return mLanguageModel;
  }

  public abstract void setPageModel(@Nullable PortraitPageModel pageModel);

  @Nullable
  public PortraitPageModel getPageModel() {
    return mPageModel;
  }

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  public abstract void setShareModel(@Nullable ShareModel shareModel);

  @Nullable
  public ShareModel getShareModel() {
    return mShareModel;
  }

  /**
   * As with the other setters, the subclass implementation decides how a new speed model reaches
   * the layout's expressions.
   */
  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent(). When root is given, it supplies layout params. The
   * inflated view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload, so every inflate path ends in a single
    // inflateInternal call with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No root is passed, so the view is created detached. LayoutInflater then ignores the layout_
   * attributes on the layout's root element, and the caller must supply layout params when adding
   * the view to a parent.
   */
  @NonNull
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the two-argument overload, using the default component in place of a
    // caller-supplied one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, but the caller supplies the component, which may be null.
   * Marked deprecated in favour of the overloads that use DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal does not return this class's type. The layout id
    // is what tells DataBindingUtil which binding to create for the inflated tree.
    return (TvuPortraitLiveRoomLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_live_room_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is equivalent to the four-argument call with root null and attachToRoot false.
    return (TvuPortraitLiveRoomLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_live_room_layout, null, false, component);
  }

  /**
   * Binds an already-inflated view using the component from DataBindingUtil.getDefaultComponent(). The view is expected to be
   * the root inflated from tvu_portrait_live_room_layout.
   */
  public static TvuPortraitLiveRoomLayoutBinding bind(@NonNull View view) {
    // This delegates to the component-taking overload. Unlike the inflate methods, this result
    // carries no @NonNull annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that binds with a caller-supplied component instead of the one from
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static TvuPortraitLiveRoomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This wraps a view that already exists instead of inflating a new one. Passing the layout id
    // lets DataBindingUtil pick the binding type before the result is cast.
    return (TvuPortraitLiveRoomLayoutBinding)ViewDataBinding.bind(component, view, R.layout.tvu_portrait_live_room_layout);
  }
}
