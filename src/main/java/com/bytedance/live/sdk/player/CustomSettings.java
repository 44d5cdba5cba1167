/*
 * Holds one shared, mutable set of look-and-behaviour options for the live room player, plus the
 * callbacks the host app registers, so player UI code can read them from one place. Because the
 * constructor is private, the one instance is the static Holder.mSettings, and every getter and
 * setter works on that object's fields in memory. Most setters just store what they are given.
 * Several colour setters turn 0 into a built-in default through resolveValueByDefault. A few also
 * call notifyPropertyChanged, so observers registered on this BaseObservable hear about those
 * changes. Language options go from the mLanguageType array into a list that getLanguageArray
 * builds once and getCurLanguageIdx searches, so language types must be set before the first
 * lookup.
 */
package com.bytedance.live.sdk.player;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.bytedance.live.common.interfaces.ITVUMultipleDrawableListener;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.listener.ActivityBookListener;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.listener.CustomLanguageStringListener;
import com.bytedance.live.sdk.player.listener.CustomLoginListener;
import com.bytedance.live.sdk.player.listener.FloatViewActionListener;
import com.bytedance.live.sdk.player.listener.LanguageListener;
import com.bytedance.live.sdk.player.listener.LiveRoomActionListener;
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener;
import com.bytedance.live.sdk.player.listener.PublicNickNameRegisterListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.listener.ShareListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIViewSettings;
import com.bytedance.live.sdk.player.model.BDThemeIconModel;
import com.bytedance.live.sdk.player.model.vo.CustomSize;
import com.bytedance.live.sdk.player.model.vo.NotificationInfo;
import com.bytedance.live.sdk.player.model.vo.SimpleLayoutParams;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAwardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseObservable only so that the few setters that call notifyPropertyChanged can reach
 * registered property callbacks. Every other setter changes state silently, so an observer of this
 * object sees just the properties named by a BR id below.
 */
public class CustomSettings extends BaseObservable {
    /**
     * Holds the caller's Pair object as given and stays null until setMenuFontColor runs. This
     * class never reads first or second, so what each element means is up to the code that calls
     * getMenuFontColor.
     */
    private Pair<Integer, Integer> mMenuFontColor;
    /**
     * Has no initializer, so it starts at 0 until setMenuFontSize stores a value. The setter
     * passes any int through with no range check, and mMenuTabFontSize on the next line follows
     * the same rule.
     */
    private int mMenuFontSize;
    private int mMenuTabFontSize;
    /**
     * Defaults to false. It is read back only through isAudienceCommentLinkClickable and is
     * independent of mCommentLinkToWebView and mEnableDirectUrl, which are separate flags with
     * their own setters.
     */
    private boolean mAudienceCommentLinkClickable;
    /**
     * Starts at 15. setCommentNicknameFontSize stores any value, 0 included, unlike the nickname
     * colour on the next line, which falls back to its initial value when given 0.
     */
    private int mCommentNicknameFontSize = 15;
    /**
     * This literal is both the starting colour and the fallback that setCommentNicknameFontColor
     * applies when passed 0. Changing one without the other would make a reset with 0 give a
     * different colour from a fresh instance.
     */
    private int mCommentNicknameFontColor = 0xFF69DEF6;
    /**
     * Null until set; this class assigns no default typeface for comment nicknames, so readers of
     * getCommentNicknameFontStyle must handle null.
     */
    private Typeface mCommentNicknameFontStyle;
    /**
     * Both the initial value and the fallback used by setHostCommentColor are 0. Passing 0
     * therefore leaves the field at 0, and the setter acts like a plain store.
     */
    private int mHostCommentColor = 0x0;
    /**
     * Unlike the host comment colour above, its setter does not go through resolveValueByDefault,
     * so any value, 0 included, is kept exactly as passed.
     */
    private int hostCommentBackgroundColor = 0;
    /**
     * Landscape starts with avatars shown and portrait, on the next line, starts with them hidden.
     * The two flags are separate fields with separate setters, so changing one never affects the
     * other.
     */
    private boolean mLandscapeCommentShouldShowAvatar = true;
    private boolean mPortraitCommentShouldShowAvatar = false;
    /**
     * Color.BLUE is the starting link colour and also the fallback that setCommentLinkColor uses
     * when it receives 0.
     */
    private int mCommentLinkColor = Color.BLUE;
    /**
     * Starts at 3 and is stored as given by setTopCommentRowCount. No lower or upper bound is
     * enforced here, so 0 or a negative count reaches readers unchanged.
     */
    private int mTopCommentRowCount = 3;
    private int mTopCommentFontSize = 14;
    private int mTopCommentDialogFontSize = 14;
    /**
     * Starts at 400. The setter stores the raw number; this class does no unit conversion, so the
     * unit is whatever the reading view applies.
     */
    private int mTopCommentDialogHeight = 400;
    private int mTopCommentTagFontSize = 12;
    /**
     * Null until setCustomLiveName is called; getCustomLiveName returns that null unchanged.
     */
    private String mCustomLiveName;
    /**
     * Starting value and the 0 fallback used by setTopCommentTagFontColor; keep both literals
     * identical.
     */
    private int mTopCommentTagFontColor = 0xFFFF906C;
    private int mHostTagFontSize = 12;
    private int mHostTagFontColor = Color.WHITE;
    private int mNicknameDialogHeadFontSize = 16;
    private int mNicknameDialogHintFontSize = 14;
    private int mNicknameDialogEditTextFontSize = 14;
    /**
     * Starting nickname dialog button colour, repeated as the fallback in
     * setNicknameDialogButtonColor, so a call with 0 restores exactly this value.
     */
    private int mNicknameDialogButtonColor = 0xFF3370FF;
    private int mNicknameDialogButtonTextFontSize = 14;
    /**
     * Starting value and 0 fallback in setMenuFlowingTagColor. The literal is the same one used
     * for the nickname dialog button colour, but the two fields are set independently.
     */
    private int mMenuFlowingTagColor = 0xFF3370FF;
    /**
     * Both initial value and fallback are 0, so setMenuViewpagerBackgroundColor(0) keeps 0 and any
     * nonzero colour is stored as is.
     */
    private int mMenuViewpagerBackgroundColor = 0x0;
    /**
     * Both dialog auto-close flags start true and have plain boolean setters with no side effects.
     */
    private boolean mSpeedSettingDialogAutoClose = true;
    private boolean mResolutionSettingDialogAutoClose = true;
    /**
     * Header image and centre ad visibility both start true; each has its own getter and setter
     * and neither depends on the other.
     */
    private boolean mShowPageHeaderImage = true;
    private boolean mShowPageCenterAd = true;
    /**
     * Starts at 1. setMode stores any int without checking it, and nothing else in this class
     * reads the value.
     */
    private int mMode = 1;
    /**
     * Reachable only through the private getPlayerCorner and setPlayerCorner, so from outside the
     * class it stays at its initial 0.
     */
    private int mPlayerCorner = 0;
    /**
     * Live auto-play starts on. Its getter and setter work on this field only; the playback and
     * portrait flags below are separate fields.
     */
    private boolean mLiveAutoPlay = true;
    private boolean mForceShowAutoPlay = true;
    private boolean mPlayBackAutoPlay = true;
    private boolean mIsForceShowLoop = true;
    /**
     * All loop and auto-play flags start true. The unprefixed ones and the Portrait-prefixed ones
     * are distinct fields, so a caller who wants both orientations changed must call both setters.
     */
    private boolean mIsPlayBackLoop = true;
    private boolean mPortraitForceShowAutoPlay = true;
    private boolean mPortraitPlayBackAutoPlay = true;
    private boolean mIsPortraitForceShowLoop = true;
    private boolean mIsPortraitPlayBackLoop = true;
    /**
     * Starts false. It is a plain flag read through isOverseaLiveRoom; no other field in this
     * class changes when it is set.
     */
    private boolean mOverseaLiveRoom;
    /**
     * Both on-demand playback flags start true and are set with plain boolean setters.
     */
    private boolean mIsVodAutoContinuePlayback = true;
    private boolean mIsVodAutoPlayNextInMultiline = true;

    /**
     * Starts false, so the simple control bar is off until setSimpleControlBar(true) is called.
     */
    private boolean mSimpleControlBar;
    /**
     * Starting error-text colour and the fallback that setNetErrorTextColor applies when given 0.
     */
    private int mNetErrorTextColor = Color.WHITE;
    /**
     * Landscape and portrait loading sizes start at 20 and 36. They are separate fields, so
     * setLoadingDrawableSize does not change the portrait size.
     */
    private int mLoadingDrawableSize = 20;
    private int mPorLoadingDrawableSize = 36;
    /**
     * Starting hint colour and the fallback used by setCommentEditViewHintTextColor when it is
     * passed 0.
     */
    private int mCommentEditViewHintTextColor = 0xB3FFFFFF;
    /**
     * This literal has the same value as Color.BLACK. It is the starting text colour and the
     * fallback in setCommentEditViewTextColor.
     */
    private int mCommentEditViewTextColor = 0xFF000000;
    /**
     * Portrait comment area height and line count both start at 0 and are stored without
     * validation.
     */
    private int mPortraitCommentAreaHeight;
    private int mPortraitCommentLineCount;
    /**
     * Starts true. How many toasts are shown is held separately in mLandNonWifiToastCount, which
     * starts at 1.
     */
    private boolean mShowNonWiFiToast = true;
    /**
     * Starts at 460. setShoppingCardDialogHeight stores the number directly with no fallback,
     * unlike the shopping card colours that follow.
     */
    private int mShoppingCardDialogHeight = 460;
    private int mShoppingCardDialogBackgroundColor = Color.WHITE;
    private int mShoppingCardTabSelectedFontColor = Color.BLACK;
    private int mShoppingCardTabUnSelectedFontColor = Color.BLACK;
    private int mShoppingCardTitleFontColor = Color.BLACK;
    /**
     * Highlight and strikethrough colours each act as their own fallback in the matching setter,
     * so passing 0 restores these literals.
     */
    private int mShoppingCardHighLightFontColor = 0xFFFF0000;
    private int mShoppingCardStrikethroughFontColor = 0xFF757577;
    /**
     * The right and bottom margins start at 10 and 58 and are stored as raw ints; no unit
     * conversion happens here.
     */
    private int mFloatWindowMarginRight = 10;
    private int mFloatWindowMarginBottom = 58;

    /**
     * Live and on-demand floating windows have separate switches, both starting true.
     */
    private boolean mOpenLiveFloatWindow = true;
    private boolean mOpenVodFloatWindow = true;
    private boolean mVotePeopleCountVisible = true;
    /**
     * Starts true and has a plain setter. It is not tied to mOpenLiveFloatWindow or
     * mOpenVodFloatWindow in this class.
     */
    private boolean openFloatWindowWhenExit = true;
    /**
     * Starts true, so the retry page is on unless a caller turns it off.
     */
    private boolean showRetryPageWhenJoinRoomFail = true;
    /**
     * Corner, border colour and border width have no initializer and so start at 0 or 0f until
     * their setters are called.
     */
    private float mFloatWindowCorner;
    private int mFloatWindowBorderColor;
    private int mFloatWindowBorderWidth;

    /**
     * Private, so no other class can build its own instance. The nested Holder can still call it,
     * which is how the shared instance is made.
     */
    private CustomSettings() {
    }

    public boolean isShowRetryPageWhenJoinRoomFail() {
        return showRetryPageWhenJoinRoomFail;
    }

    public void setShowRetryPageWhenJoinRoomFail(boolean showRetryPageWhenJoinRoomFail) {
        // Plain store with no side effects; observers are not notified.
        this.showRetryPageWhenJoinRoomFail = showRetryPageWhenJoinRoomFail;
    }

    public boolean isOverseaLiveRoom() {
        return mOverseaLiveRoom;
    }

    public void setOverseaLiveRoom(boolean overseaLiveRoom) {
        mOverseaLiveRoom = overseaLiveRoom;
    }

    /**
     * The live-room server the room's calls go to ("http://host:port"); null leaves every call
     * failing.
     */
    public String getServerUrl() {
        return mServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        // Stores the string as given. No parsing, trimming or format check happens here, so a
        // malformed value reaches getServerUrl unchanged.
        mServerUrl = serverUrl;
    }

    /**
     * The server's push channel ("ws://host:port/"); null leaves the room without pushes.
     */
    public String getPushUrl() {
        return mPushUrl;
    }

    public void setPushUrl(String pushUrl) {
        // Stored as given, with no validation, like the server URL.
        mPushUrl = pushUrl;
    }

    /**
     * Returns the position of code in the language list, or -1 when it is absent. With the four
     * default languages, a code equal to LanguageManager.LANGUAGE.JA.value gives 2, because JA is
     * third in mLanguageType.
     */
    public int getCurLanguageIdx(int code) {
        // This call builds the cached list on first use, so whatever mLanguageType holds at that
        // moment fixes the order from then on.
        List<Integer> array = getLanguageArray();
        // The int is boxed to Integer, and indexOf compares with equals, so matching is by numeric
        // value, not by object identity.
        return array.indexOf(code);
    }

    public boolean isShowGoodsCount() {
        // The backing field is declared further down with initializer true; Java runs that
        // initializer when the instance is built, so the default holds before any call.
        return mShowGoodsCount;
    }

    public void setShowGoodsCount(boolean mShowGoodsCount) {
        // Plain store; passing false only changes what isShowGoodsCount returns.
        this.mShowGoodsCount = mShowGoodsCount;
    }


    /**
     * Nested holder for the shared instance. Java initializes this class the first time
     * Holder.mSettings is read, and class initialization runs once, so the instance is built at
     * most once by this initializer.
     */
    public static class Holder {
        /**
         * Callers reach the settings through this field; the private constructor stops any other
         * class from creating a second instance.
         */
        public static CustomSettings mSettings = new CustomSettings();
    }

    /**
     * Every listener field below starts null and has one setter that replaces the previous value.
     * Each kind keeps only one listener, and passing null clears it, so readers must check for
     * null before calling.
     */
    @Nullable
    private CommentCustomizeListener commentCustomizeListener;
    @Nullable
    private ActivityBookListener mActivityBookListener;
    @Nullable
    private CustomLanguageStringListener mCustomLanguageStringListener;
    @Nullable
    private CustomLoginListener mCustomLoginListener;
    @Nullable
    private LanguageListener mLanguageListener;
    @Nullable
    private LiveRoomActionListener liveRoomActionListener;
    @Nullable
    private LiveRoomStatusListener mLiveRoomStatusListener;
    @Nullable
    private FloatingAwardView.Listener mFloatAwardListener;
    @Nullable
    private RedirectPageListener mRedirectPageListener;
    @Nullable
    private ShareListener mShareListener;
    @Nullable
    private FloatViewActionListener floatViewActionListener;
    @Nullable
    private PublicNickNameRegisterListener publicNickNameRegisterListener;
    /**
     * Set only together with publicNickNameRegisterListener by setPublicCommentNickName, so the
     * two stay paired unless one is passed differently.
     */
    @Nullable
    private String publicRegisterNickName;
    @Nullable
    private NotificationInfo mAudienceLinkNotification;
    /**
     * Both link flags start false and are changed only through their own setters.
     */
    private boolean mCommentLinkToWebView;
    private boolean mEnableDirectUrl;
    /**
     * Starts at 0. setTopCommentFontColor stores any value directly, so 0 stays 0 here, unlike the
     * fallback-based colours declared above.
     */
    private int mTopCommentFontColor;
    private Typeface mTopCommentFontStyle;

    private Typeface mTopCommentTagFontStyle;
    private int mNicknameDialogButtonTextFontColor;
    private Typeface mNicknameDialogButtonTextFontStyle;
    private Typeface mMenuTabFontStyle;
    /**
     * Null until setFloatAdSize runs. The setter keeps the passed object itself, so later changes
     * made to that CustomSize by the caller are seen through getFloatAdSize.
     */
    private CustomSize floatAdSize;
    private int mAdDialogHeight;
    private int mCommentItemBgColor;
    private int mTopCommentDialogFontColor;
    private Typeface mTopCommentDialogFontStyle;
    private int mTopCommentDialogBgColor;
    /**
     * History total and per-pull comment counts both start at 0 and have setters with no range
     * checks.
     */
    private int mPullHistoryCommentTotalCount;

    private int mPullCommentCount;
    private Drawable mShareIcon;

    private Drawable mThumbIcon;
    private Drawable mExitRoomIcon;
    private Typeface mHostTagFontStyle;
    private Typeface mCommentIntervalFontStyle;
    private int mCommentIntervalFontSize;
    private String mCommentIntervalTip;
    private Typeface mMenuFontStyle;
    /**
     * Null until setPreferLanguage is called; this class does not derive it from the language
     * list.
     */
    private LanguageManager.LANGUAGE mPreferLanguage;
    /**
     * Server and push URLs start null and are declared here, after the methods near the top that
     * read them.
     */
    private String mServerUrl;
    private String mPushUrl;
    /**
     * Null means the list has not been built yet. getLanguageArray fills it once from
     * mLanguageType and returns the same list every later time.
     */
    private List<Integer> mLanguageArray;
    /**
     * The layout-params fields start null and their setters store the passed object without
     * copying it.
     */
    private SimpleLayoutParams floatAdLayoutParams;
    /**
     * Account font colour, typeface, size, image size and view colour are the properties whose
     * setters call notifyPropertyChanged, so bound observers are told when they change.
     */
    private int mAccountFontColor;
    private Typeface mAccountFontType;
    private int mAccountFontSize;
    private int mAccountImageSize;
    private int mAccountViewColor;
    private int mPlayerThemeColor;
    private int mPlayerTimeColor;
    private Drawable mPlayerPauseIcon;
    private Drawable mPlayerStartIcon;
    private Drawable mPlayerPausedCenterIcon;
    private Drawable mFullScreenIcon;
    private Drawable mSmallScreenIcon;
    private String mNonWIFIText;
    private String mNonWIFIBtn;
    private int mNonWIFITextColor;
    private Drawable mLoadingDrawable;
    private String mNetErrorText;
    private String mNetErrorBtn;
    private int mRetryBtnBackgroundColor;
    private float mLandscapeRetryBtnCornerRadius;
    private Drawable mPorLoadingDrawable;
    private String mPorNetErrorBtn;
    private int mPorRetryBtnBackgroundColor;
    private String mBookFailText;

    private String mBookSuccessText;
    private SimpleLayoutParams floatInteractToolLayoutParams;
    /**
     * Default language order. It decides the index that getCurLanguageIdx returns, since
     * getLanguageArray adds each entry's value in this order.
     */
    private LanguageManager.LANGUAGE[] mLanguageType = {LanguageManager.LANGUAGE.ZH_HANS, LanguageManager.LANGUAGE.EN, LanguageManager.LANGUAGE.JA, LanguageManager.LANGUAGE.ZH_HANT};
    private int mImageTextCardBackgroundColor;
    private int mImageTextContentColor;
    private int mWelcomeMsgFontColor;
    private SimpleLayoutParams floatingShoppingCardLayoutParams;
    private int mReplayTextColor;
    private String mReplayTipText;
    private boolean mTopCommentBackGroundHorizontalFill;
    private boolean mTopCommentDialogTitleAtStart;
    private int mShoppingCardTitleFontSize;
    private int mShoppingCardHighLightFontSize;
    private String mFloatingShopCardBtnText;
    private Drawable mFloatingShoppingCardBuyBtn;
    private Drawable mFullScreenReturnBtn;
    private Drawable mImageTextCardIcon;
    private int mShoppingCardTabFontSize;
    private Drawable mImageTextMenuIcon;
    private BDThemeIconModel mCommentLikeIcon;
    private BDThemeIconModel mCommentLikedIcon;
    private Drawable mHostDefaultAvatar;
    private int mJoinRoomMsgNicknameColor;
    private int mJoinRoomMsgContentColor;
    private Drawable mPrivateChatIcon;
    private Drawable mNoCommentIcon;
    private Drawable mMultiLanguageIcon;
    private Drawable mCommentDefaultAvatar;
    private Drawable mImageEmbeddedWebUrlsIcon;
    private Drawable mTopCommentDialogCloseIcon;
    private Drawable mNicknameDialogCloseButtonIcon;
    private Drawable mShoppingCardIcon;
    private Drawable mPeopleCountIcon;
    private Drawable mMenuTabBackgroundDrawable;
    private Drawable mTransitionPage;
    private Drawable mLiveRefreshIcon;
    private boolean mLiveRefreshButtonAtRight;
    /**
     * The only typeface field given a non-null start value. A caller can still set it to null
     * through setNicknameDialogHeadFontStyle.
     */
    private Typeface mNicknameDialogHeadFontStyle = Typeface.DEFAULT_BOLD;
    /**
     * The shop card item corner starts at 8, and the four floating shop image corners below start
     * at 2 each.
     */
    private int mShopCardItemImageCorner = 8;
    private int mFloatShopImageTopLeftCorner = 2;
    private int mFloatShopImageTopRightCorner = 2;
    private int mFloatShopImageBottomLeftCorner = 2;
    private int mFloatShopImageBottomRightCorner = 2;
    /**
     * Starts at 4 and is changed only by setFloatShopCardCorner; the four image corners are
     * separate fields.
     */
    private int mFloatShopCardCorner = 4;

    /**
     * The centre ad ratio, rotation interval, radius and stroke colour start at 0 or 0f and are
     * stored exactly as passed.
     */
    private float mPageCenterAdRatio;
    private int mCenterAdRotationInterval;
    private int mCenterAdRadius;
    private int mCenterAdStrokeColor;
    private String mNicknameDialogHintText;
    private Typeface mNicknameDialogHintFontStyle;
    private Typeface mNicknameDialogEditTextFontStyle;
    private Typeface mShoppingCardTabFontStyle;
    private Typeface mShoppingCardTitleFontStyle;
    private int mShoppingCardBackgroundColor;
    private Typeface mShoppingCardHighLightFontStyle;
    /**
     * Two colour slots. getImageTextCardFontColor returns slot 0 when it is nonzero and slot 1
     * otherwise, so slot 0 overrides slot 1 once set.
     */
    private int mImageTextCardFontColor[] = new int[2];
    private int mPageCenterAdHeight;
    private int mPageCenterAdWidth;
    private int mPageBackGroundColor;
    private int mPageCenterAdMarginLeft;
    private int mPageCenterAdMarginTop;
    private Drawable mFloatWindowExitBtn;
    /**
     * Has no access modifier, so it is package-private: classes in this package can read or write
     * it directly as well as through its accessors.
     */
    ITVUMultipleDrawableListener mThumbFloatingDrawableListener;
    private int mPeopleCountFontSize;
    private Typeface mPeopleCountFontStyle;
    /**
     * The on-demand auto-seek tip starts visible, with a text size of 11.0f.
     */
    private boolean mVodAutoSeekTipTextVisible = true;
    private float mVodAutoSeekTipTextSize = 11.0f;
    private Typeface mCommentContentFontStyle;
    private int mRichTextPadding;
    private int mRoomStatusTextTipCenterOffset;
    private int mRoomStatusTextTipFontSize;
    private int mRoomStatusTextTipHorizontalPadding;
    private int mRoomStatusTextTipRadius;
    private int mRoomStatusTextTipVerticalPadding;
    private int mTagBackGroundColor;
    /**
     * Starts at 1; setLandNonWifiToastCount stores any int, 0 and negatives included.
     */
    private int mLandNonWifiToastCount = 1;
    /**
     * Gift reward starts off and auto-demote starts on; both are plain flags.
     */
    private boolean enableGiftReward = false;
    private boolean isNeedAutoDemote = true;
    /**
     * Final and built with the instance, so getUiViewSettings always returns the same object, and
     * callers change its state in place instead of replacing it.
     */
    private final UIViewSettings uiViewSettings = new UIViewSettings();

    public UIViewSettings getUiViewSettings() {
        return uiViewSettings;
    }

    public int getHostTagFontSize() {
        return mHostTagFontSize;
    }

    public void setHostTagFontSize(int mHostTagFontSize) {
        this.mHostTagFontSize = mHostTagFontSize;
    }

    public boolean isNeedAutoDemote() {
        return isNeedAutoDemote;
    }

    public void setNeedAutoDemote(boolean needAutoDemote) {
        isNeedAutoDemote = needAutoDemote;
    }

    public void setHostCommentColor(int color) {
        // Example: setHostCommentColor(0) goes through resolveValueByDefault(0x0, 0) and stores 0,
        // because here the fallback itself is 0.
        mHostCommentColor = resolveValueByDefault(0x0, color);
    }

    public int getMenuFlowingTagColor() {
        return mMenuFlowingTagColor;
    }

    public void setMenuFlowingTagColor(int color) {
        // Example: setMenuFlowingTagColor(0) stores 0xFF3370FF, while
        // setMenuFlowingTagColor(Color.RED) stores Color.RED unchanged.
        mMenuFlowingTagColor = resolveValueByDefault(0xFF3370FF, color);
    }

    public int getMenuViewpagerBackgroundColor() {
        return mMenuViewpagerBackgroundColor;
    }

    public void setMenuViewpagerBackgroundColor(int color) {
        // Because the fallback is 0, every input, 0 included, ends up stored as passed.
        mMenuViewpagerBackgroundColor = resolveValueByDefault(0x0, color);
    }

    public int getTopCommentTagFontSize() {
        return mTopCommentTagFontSize;
    }

    public void setTopCommentTagFontSize(int mTopCommentTagFontSize) {
        this.mTopCommentTagFontSize = mTopCommentTagFontSize;
    }

    @ColorInt
    public int getTopCommentTagFontColor() {
        return mTopCommentTagFontColor;
    }

    public void setTopCommentTagFontColor(@ColorInt int color) {
        // A 0 argument restores 0xFFFF906C. @ColorInt only documents the expected ARGB int and is
        // checked by lint, not at run time.
        mTopCommentTagFontColor = resolveValueByDefault(0xFFFF906C, color);
    }

    public Typeface getTopCommentTagFontStyle() {
        return mTopCommentTagFontStyle;
    }

    public void setTopCommentTagFontStyle(Typeface mTopCommentTagFontStyle) {
        this.mTopCommentTagFontStyle = mTopCommentTagFontStyle;
    }

    public Typeface getCommentContentFontStyle() {
        return mCommentContentFontStyle;
    }

    public void setCommentContentFontStyle(Typeface mCommentContentFontStyle) {
        this.mCommentContentFontStyle = mCommentContentFontStyle;
    }

    public int getTopCommentRowCount() {
        return mTopCommentRowCount;
    }

    public void setTopCommentRowCount(int mTopCommentRowCount) {
        // Stored without bounds checking; see the field's initial value of 3.
        this.mTopCommentRowCount = mTopCommentRowCount;
    }

    public boolean isAudienceCommentLinkClickable() {
        return mAudienceCommentLinkClickable;
    }

    public void setAudienceCommentLinkClickable(boolean mAudienceCommentLinkClickable) {
        this.mAudienceCommentLinkClickable = mAudienceCommentLinkClickable;
    }

    @Nullable
    public NotificationInfo getAudienceLinkNotification() {
        return mAudienceLinkNotification;
    }

    public void setAudienceLinkNotification(@Nullable NotificationInfo audienceLinkNotification) {
        // Accepts null, which clears the notification so the @Nullable getter returns null.
        mAudienceLinkNotification = audienceLinkNotification;
    }

    public boolean isCommentLinkToWebView() {
        return mCommentLinkToWebView;
    }

    public void setCommentLinkToWebView(boolean mCommentLinkToWebView) {
        this.mCommentLinkToWebView = mCommentLinkToWebView;
    }

    public boolean isEnableDirectUrl() {
        return mEnableDirectUrl;
    }

    public void setEnableDirectUrl(boolean enableDirectUrl) {
        mEnableDirectUrl = enableDirectUrl;
    }

    public void setTopCommentFontSize(int mTopCommentFontSize) {
        this.mTopCommentFontSize = mTopCommentFontSize;
    }

    public int getTopCommentFontSize() {
        return mTopCommentFontSize;
    }

    public void setTopCommentFontColor(@ColorInt int color) {
        // Plain store with no fallback, so 0 is kept as the colour.
        mTopCommentFontColor = color;
    }

    public int getTopCommentFontColor() {
        return mTopCommentFontColor;
    }

    public void setTopCommentFontStyle(Typeface style) {
        mTopCommentFontStyle = style;
    }

    public Typeface getTopCommentFontStyle() {
        return mTopCommentFontStyle;
    }

    public void setBookFailText(@NonNull String text) {
        // @NonNull is an annotation only; a null passed here is still stored and returned by
        // getBookFailText. The success text setter below behaves the same way.
        mBookFailText = text;
    }

    public String getBookFailText() {
        return mBookFailText;
    }

    public void setBookSuccessText(@NonNull String text) {
        mBookSuccessText = text;
    }

    public String getBookSuccessText() {
        return mBookSuccessText;
    }

    public Typeface getNicknameDialogButtonTextFontStyle() {
        return mNicknameDialogButtonTextFontStyle;
    }

    public void setNicknameDialogButtonTextFontStyle(Typeface mNicknameDialogButtonTextFontStyle) {
        this.mNicknameDialogButtonTextFontStyle = mNicknameDialogButtonTextFontStyle;
    }

    public int getNicknameDialogButtonTextFontColor() {
        return mNicknameDialogButtonTextFontColor;
    }

    public void setNicknameDialogButtonTextFontColor(int mNicknameDialogButtonTextFontColor) {
        this.mNicknameDialogButtonTextFontColor = mNicknameDialogButtonTextFontColor;
    }

    public Typeface getMenuTabFontStyle() {
        return mMenuTabFontStyle;
    }

    public void setMenuTabFontStyle(Typeface mMenuTabFontStyle) {
        this.mMenuTabFontStyle = mMenuTabFontStyle;
    }

    /**
     * 自定义贴片广告大小
     *
     * @param customSize 设置一个大小
     */
    public void setFloatAdSize(@NonNull CustomSize customSize) {
        // The annotation does not reject null at run time; the reference is kept as given, not
        // copied.
        floatAdSize = customSize;
    }

    public CustomSize getFloatAdSize() {
        return floatAdSize;
    }

    public void setFloatAdLayoutParams(SimpleLayoutParams params) {
        floatAdLayoutParams = params;
    }

    public SimpleLayoutParams getFloatAdLayoutParams() {
        return floatAdLayoutParams;
    }

    public void setAdDialogHeight(int height) {
        // The height is stored as a raw int; this class applies no unit or minimum.
        mAdDialogHeight = height;
    }

    public int getAdDialogHeight() {
        return mAdDialogHeight;
    }

    public void setCommentItemBgColor(int color) {
        mCommentItemBgColor = color;
    }

    public int getCommentItemBgColor() {
        return mCommentItemBgColor;
    }

    public int getTopCommentDialogFontColor() {
        return mTopCommentDialogFontColor;
    }

    public void setTopCommentDialogFontColor(int mTopCommentDialogFontColor) {
        this.mTopCommentDialogFontColor = mTopCommentDialogFontColor;
    }

    public int getTopCommentDialogBgColor() {
        return mTopCommentDialogBgColor;
    }

    public void setTopCommentDialogBgColor(int mTopCommentDialogBgColor) {
        this.mTopCommentDialogBgColor = mTopCommentDialogBgColor;
    }

    public Typeface getTopCommentDialogFontStyle() {
        return mTopCommentDialogFontStyle;
    }

    public void setTopCommentDialogFontStyle(Typeface mTopCommentDialogFontStyle) {
        this.mTopCommentDialogFontStyle = mTopCommentDialogFontStyle;
    }

    public int getTopCommentDialogFontSize() {
        return mTopCommentDialogFontSize;
    }

    public void setTopCommentDialogFontSize(int mTopCommentDialogFontSize) {
        this.mTopCommentDialogFontSize = mTopCommentDialogFontSize;
    }

    @Nullable
    public ITVUMultipleDrawableListener getThumbFloatingDrawableListener() {
        return mThumbFloatingDrawableListener;
    }

    public void setThumbFloatingDrawableListener(@Nullable ITVUMultipleDrawableListener mThumbFloatingDrawableListener) {
        // Also reachable directly through the package-private field, so this setter is not the
        // only way in.
        this.mThumbFloatingDrawableListener = mThumbFloatingDrawableListener;
    }

    public int getPullHistoryCommentTotalCount() {
        return mPullHistoryCommentTotalCount;
    }

    public void setPullHistoryCommentTotalCount(int mPullHistoryCommentTotalCount) {
        // No check that the total is at least the per-pull count held in mPullCommentCount; the
        // two are independent.
        this.mPullHistoryCommentTotalCount = mPullHistoryCommentTotalCount;
    }

    public int getPullCommentCount() {
        return mPullCommentCount;
    }

    public void setPullCommentCount(int mPullCommentCount) {
        this.mPullCommentCount = mPullCommentCount;
    }

    public int getTopCommentDialogHeight() {
        return mTopCommentDialogHeight;
    }

    public void setTopCommentDialogHeight(int mTopCommentDialogHeight) {
        this.mTopCommentDialogHeight = mTopCommentDialogHeight;
    }

    public void setExitRoomIcon(@Nullable Drawable mExitRoomIcon) {
        this.mExitRoomIcon = mExitRoomIcon;
    }

    public Drawable getExitRoomIcon() {
        return mExitRoomIcon;
    }

    public Drawable getShareIcon() {
        return mShareIcon;
    }

    public void setShareIcon(@Nullable Drawable mShareIcon) {
        this.mShareIcon = mShareIcon;
        // Runs after the assignment so that callbacks reading getShareIcon see the new drawable;
        // reversing the two lines would report the old one.
        notifyPropertyChanged(BR.shareIcon);
    }

    public Drawable getThumbIcon() {
        return mThumbIcon;
    }

    public void setThumbIcon(@Nullable Drawable mThumbIcon) {
        // Unlike setShareIcon, this does not notify observers, so bound views only pick up the new
        // icon the next time they read it.
        this.mThumbIcon = mThumbIcon;
    }

    public void setLiveRoomActionListener(@Nullable LiveRoomActionListener liveRoomActionListener) {
        // Replaces any earlier listener; only one is kept.
        this.liveRoomActionListener = liveRoomActionListener;
    }

    @Nullable
    public LiveRoomActionListener getLiveRoomActionListener() {
        return liveRoomActionListener;
    }

    public void setHostTagFontStyle(@Nullable Typeface mHostTagFontStyle) {
        this.mHostTagFontStyle = mHostTagFontStyle;
    }

    public Typeface getHostTagFontStyle() {
        return mHostTagFontStyle;
    }

    public int getCommentNicknameFontSize() {
        return mCommentNicknameFontSize;
    }

    public void setCommentNicknameFontSize(int mCommentNicknameFontSize) {
        this.mCommentNicknameFontSize = mCommentNicknameFontSize;
    }

    public int getCommentNicknameFontColor() {
        return mCommentNicknameFontColor;
    }

    public void setCommentNicknameFontColor(int color) {
        // Example: setCommentNicknameFontColor(0) stores 0xFF69DEF6, the same value the field
        // starts with.
        mCommentNicknameFontColor = resolveValueByDefault(0xFF69DEF6, color);
    }

    public Typeface getCommentNicknameFontStyle() {
        return mCommentNicknameFontStyle;
    }

    public void setCommentNicknameFontStyle(Typeface mCommentNicknameFontStyle) {
        this.mCommentNicknameFontStyle = mCommentNicknameFontStyle;
    }

    public boolean getLandscapeCommentShouldShowAvatar() {
        return mLandscapeCommentShouldShowAvatar;
    }

    public void setLandscapeCommentShouldShowAvatar(boolean mLandscapeCommentShouldShowAvatar) {
        this.mLandscapeCommentShouldShowAvatar = mLandscapeCommentShouldShowAvatar;
    }

    public boolean getPortraitCommentShouldShowAvatar() {
        return mPortraitCommentShouldShowAvatar;
    }

    public void setPortraitCommentShouldShowAvatar(boolean mPortraitCommentShouldShowAvatar) {
        this.mPortraitCommentShouldShowAvatar = mPortraitCommentShouldShowAvatar;
    }

    public int getHostCommentColor() {
        return mHostCommentColor;
    }

    public int getHostCommentBackgroundColor() {
        return hostCommentBackgroundColor;
    }

    public void setHostCommentBackgroundColor(int hostCommentBackgroundColor) {
        // Direct store, so setHostCommentBackgroundColor(0) keeps 0.
        this.hostCommentBackgroundColor = hostCommentBackgroundColor;
    }

    public int getCommentLinkColor() {
        return mCommentLinkColor;
    }

    public void setCommentLinkColor(int color) {
        // A 0 argument stores Color.BLUE; any other int is stored unchanged.
        mCommentLinkColor = resolveValueByDefault(Color.BLUE, color);
    }

    public void setCommentCustomizeListener(CommentCustomizeListener commentCustomizeListener) {
        // The parameter has no nullability annotation, but the field is @Nullable, and passing
        // null removes the listener.
        this.commentCustomizeListener = commentCustomizeListener;
    }

    @Nullable
    public CommentCustomizeListener getCommentCustomizeListener() {
        return commentCustomizeListener;
    }

    public String getCustomLiveName() {
        return mCustomLiveName;
    }

    public void setCustomLiveName(String mCustomLiveName) {
        this.mCustomLiveName = mCustomLiveName;
    }

    public void setCustomLoginListener(@Nullable CustomLoginListener customLoginListener) {
        mCustomLoginListener = customLoginListener;
    }

    @Nullable
    public CustomLoginListener getCustomLoginListener() {
        return mCustomLoginListener;
    }

    public boolean getResolutionSettingDialogAutoClose() {
        return mResolutionSettingDialogAutoClose;
    }

    public void setResolutionSettingDialogAutoClose(boolean mResolutionSettingDialogAutoClose) {
        this.mResolutionSettingDialogAutoClose = mResolutionSettingDialogAutoClose;
    }

    public boolean getSpeedSettingDialogAutoClose() {
        return mSpeedSettingDialogAutoClose;
    }

    public void setSpeedSettingDialogAutoClose(boolean mSpeedSettingDialogAutoClose) {
        this.mSpeedSettingDialogAutoClose = mSpeedSettingDialogAutoClose;
    }

    public int getPlayerLayoutMode() {
        return mPlayerLayoutMode;
    }

    public void setPlayerLayoutMode(int mPlayerLayoutMode) {
        // Stores any int; the landscape mode starts at 0 and the portrait mode at 2, both from
        // field declarations further down.
        this.mPlayerLayoutMode = mPlayerLayoutMode;
    }

    public int getPortraitPlayerLayoutMode() {
        return mPortraitPlayerLayoutMode;
    }

    public void setPortraitPlayerLayoutMode(int mPortraitPlayerLayoutMode) {
        this.mPortraitPlayerLayoutMode = mPortraitPlayerLayoutMode;
    }

    public boolean getShowPageHeaderImage() {
        return mShowPageHeaderImage;
    }

    public void setShowPageHeaderImage(boolean mShowPageHeaderImage) {
        this.mShowPageHeaderImage = mShowPageHeaderImage;
    }

    public boolean getShowPageCenterAd() {
        return mShowPageCenterAd;
    }

    public void setShowPageCenterAd(boolean mShowPageCenterAd) {
        this.mShowPageCenterAd = mShowPageCenterAd;
    }

    /**
     * Declared after the accessors that use them; their initializers still run when the instance
     * is built, so the portrait value is 2 from the start.
     */
    private int mPlayerLayoutMode;
    private int mPortraitPlayerLayoutMode = 2;

    /**
     * Starts false and is changed only through setPauseBackGround.
     */
    private boolean mPauseBackGround;

    public boolean isPauseBackGround() {
        return mPauseBackGround;
    }

    public void setPauseBackGround(boolean pauseBackGround) {
        mPauseBackGround = pauseBackGround;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // No validation: any int replaces the starting value of 1.
        mMode = mode;
    }

    /**
     * Private accessor pair for mPlayerCorner; only code inside this class can call it.
     */
    private int getPlayerCorner() {
        return mPlayerCorner;
    }

    private void setPlayerCorner(int playerCorner) {
        mPlayerCorner = playerCorner;
    }

    public void setCenterAdRotationInterval(int interval) {
        mCenterAdRotationInterval = interval;
    }

    public int getCenterAdRotationInterval() {
        return mCenterAdRotationInterval;
    }


    public void setCenterAdRadius(int size) {
        mCenterAdRadius = size;
    }

    public int getCenterAdRadius() {
        return mCenterAdRadius;
    }

    public void setCenterAdStrokeColor(@ColorInt int color) {
        mCenterAdStrokeColor = color;
    }

    public int getCenterAdStrokeColor() {
        return mCenterAdStrokeColor;
    }

    public void setPageCenterAdRatio(float ratio) {
        // Stored as a float with no check for 0 or negatives; it starts at 0f.
        mPageCenterAdRatio = ratio;
    }

    public float getPageCenterAdRatio() {
        return mPageCenterAdRatio;
    }

    public void setLiveAutoPlay(boolean liveAutoPlay) {
        mLiveAutoPlay = liveAutoPlay;
    }

    public boolean isLiveAutoPlay() {
        return mLiveAutoPlay;
    }

    public void setForceShowAutoPlay(boolean ForceShowAutoPlay) {
        // Parameter name starts with a capital letter but is an ordinary local; the method is a
        // plain store.
        mForceShowAutoPlay = ForceShowAutoPlay;
    }

    public boolean isForceShowAutoPlay() {
        return mForceShowAutoPlay;
    }

    public boolean isPlayBackAutoPlay() {
        return mPlayBackAutoPlay;
    }

    public void setPlayBackAutoPlay(boolean mPlayBackAutoPlay) {
        this.mPlayBackAutoPlay = mPlayBackAutoPlay;
    }

    public boolean isForceShowLoop() {
        return mIsForceShowLoop;
    }

    public void setForceShowLoop(boolean forceShowLoop) {
        mIsForceShowLoop = forceShowLoop;
    }

    public boolean isPlayBackLoop() {
        return mIsPlayBackLoop;
    }

    public void setPlayBackLoop(boolean playBackLoop) {
        // The comparison only skips an assignment that would not change anything; the field ends
        // up equal to playBackLoop either way.
        if (mIsPlayBackLoop != playBackLoop) {
            mIsPlayBackLoop = playBackLoop;
        }
    }

    public boolean isPortraitForceShowAutoPlay() {
        return mPortraitForceShowAutoPlay;
    }

    public void setPortraitForceShowAutoPlay(boolean portraitForceShowAutoPlay) {
        this.mPortraitForceShowAutoPlay = portraitForceShowAutoPlay;
    }

    public boolean isPortraitPlayBackAutoPlay() {
        return mPortraitPlayBackAutoPlay;
    }

    public void setPortraitPlayBackAutoPlay(boolean portraitPlayBackAutoPlay) {
        this.mPortraitPlayBackAutoPlay = portraitPlayBackAutoPlay;
    }

    public boolean isPortraitForceShowLoop() {
        return mIsPortraitForceShowLoop;
    }

    public void setPortraitForceShowLoop(boolean portraitForceShowLoop) {
        this.mIsPortraitForceShowLoop = portraitForceShowLoop;
    }

    public boolean isPortraitPlayBackLoop() {
        return mIsPortraitPlayBackLoop;
    }

    public void setPortraitPlayBackLoop(boolean mIsPortraitPlayBackLoop) {
        this.mIsPortraitPlayBackLoop = mIsPortraitPlayBackLoop;
    }

    public boolean isVodAutoContinuePlayback() {
        return mIsVodAutoContinuePlayback;
    }

    public void setVodAutoContinuePlayback(boolean vodAutoContinuePlayback) {
        mIsVodAutoContinuePlayback = vodAutoContinuePlayback;
    }

    public boolean isVodAutoPlayNextInMultiline() {
        return mIsVodAutoPlayNextInMultiline;
    }

    public void setVodAutoPlayNextInMultiline(boolean vodAutoPlayNextInMultiline) {
        mIsVodAutoPlayNextInMultiline = vodAutoPlayNextInMultiline;
    }

    public void setCommentEditViewHintTextColor(@ColorInt int color) {
        // A 0 argument restores the field's starting hint colour.
        mCommentEditViewHintTextColor = resolveValueByDefault(0xB3FFFFFF, color);
    }

    public
    @ColorInt
    int getCommentEditViewHintTextColor() {
        return mCommentEditViewHintTextColor;
    }

    public void setCommentEditViewTextColor(@ColorInt int color) {
        // A 0 argument stores the starting literal, which has the same value as Color.BLACK.
        mCommentEditViewTextColor = resolveValueByDefault(0xFF000000, color);
    }

    public
    @ColorInt
    int getCommentEditViewTextColor() {
        return mCommentEditViewTextColor;
    }

    public int getMenuFontSize() {
        return mMenuFontSize;
    }

    public void setMenuFontSize(int size) {
        mMenuFontSize = size;
    }


    public int getMenuTabFontSize() {
        return mMenuTabFontSize;
    }

    public void setMenuTabFontSize(int mMenuTabFontSize) {
        this.mMenuTabFontSize = mMenuTabFontSize;
    }

    public Pair<Integer, Integer> getMenuFontColor() {
        return mMenuFontColor;
    }

    public void setMenuFontColor(Pair<Integer, Integer> mMenuFontColor) {
        // Keeps the Pair reference; null is accepted and returned as is.
        this.mMenuFontColor = mMenuFontColor;
    }


    public Typeface getMenuFontStyle() {
        return mMenuFontStyle;
    }

    public void setMenuFontStyle(Typeface mMenuFontStyle) {
        this.mMenuFontStyle = mMenuFontStyle;
    }

    public boolean isSimpleControlBar() {
        return mSimpleControlBar;
    }

    public void setSimpleControlBar(boolean mSimpleControlBar) {
        this.mSimpleControlBar = mSimpleControlBar;
    }


    public int getPageCenterAdWidth() {
        return mPageCenterAdWidth;
    }

    public void setPageCenterAdWidth(int mPageCenterAdWidth) {
        this.mPageCenterAdWidth = mPageCenterAdWidth;
    }

    public int getPageCenterAdHeight() {
        return mPageCenterAdHeight;
    }

    public void setPageCenterAdHeight(int mPageCenterAdHeight) {
        this.mPageCenterAdHeight = mPageCenterAdHeight;
    }

    public LanguageManager.LANGUAGE getPreferLanguage() {
        return mPreferLanguage;
    }

    public void setPreferLanguage(LanguageManager.LANGUAGE mPreferLanguage) {
        // Stored as given and not checked against mLanguageType, so it may name a language that is
        // not in the list.
        this.mPreferLanguage = mPreferLanguage;
    }

    public void setLanguageType(LanguageManager.LANGUAGE languageTypes[]) {
        // Keeps the caller's array itself. If getLanguageArray has already built its list, this
        // call no longer affects the list or getCurLanguageIdx.
        this.mLanguageType = languageTypes;
    }

    public boolean isOpenLiveFloatWindow() {
        return mOpenLiveFloatWindow;
    }


    public void setOpenLiveFloatWindow(boolean openFloatWindow) {
        // Changes only the live switch; the on-demand switch is set through setOpenVodFloatWindow.
        this.mOpenLiveFloatWindow = openFloatWindow;
    }

    public int getFloatWindowMarginBottom() {
        return mFloatWindowMarginBottom;
    }

    public void setFloatWindowMarginBottom(int mFloatWindowMarginBottom) {
        // Raw margin value, no conversion; the bottom margin starts at 58.
        this.mFloatWindowMarginBottom = mFloatWindowMarginBottom;
    }

    public int getFloatWindowMarginRight() {
        return mFloatWindowMarginRight;
    }

    public void setFloatWindowMarginRight(int mFloatWindowMarginRight) {
        this.mFloatWindowMarginRight = mFloatWindowMarginRight;
    }

    /**
     * Builds the list of language values once and caches it. Example: with the default array the
     * result holds ZH_HANS.value, EN.value, JA.value and ZH_HANT.value in that order, and later
     * calls return that same list object.
     */
    public List<Integer> getLanguageArray() {
        // The null check is the only trigger for building, so an empty list, once built, stays
        // cached and is never rebuilt.
        if (null == mLanguageArray) {
            // A new ArrayList is created before the loop, so an empty mLanguageType still leaves a
            // non-null, empty list.
            mLanguageArray = new ArrayList<>();
            // Skips the loop when the array is empty; the loop would add nothing then anyway.
            if (mLanguageType.length > 0) {
                for (LanguageManager.LANGUAGE language : mLanguageType) {
                    // Adds the enum's value field, so lookups in getCurLanguageIdx work on these
                    // ints, not on enum constants.
                    mLanguageArray.add(language.value);
                }
            }
        }
        // Returns the cached mutable list itself, so a caller that adds or removes entries changes
        // what later calls and getCurLanguageIdx see.
        return mLanguageArray;
    }

    /**
     * Starts false, so the close button stays hidden while clearing the screen until enabled.
     */
    private boolean showCloseButtonWhenClearingScreen;

    public void setShowCloseButtonWhenClearingScreen(boolean showCloseButton) {
        showCloseButtonWhenClearingScreen = showCloseButton;
    }

    public boolean isShowCloseButtonWhenClearingScreen() {
        return showCloseButtonWhenClearingScreen;
    }

    public void setActivityBookListener(ActivityBookListener bookListener) {
        // Replaces the previous book listener; null clears it.
        mActivityBookListener = bookListener;
    }

    public ActivityBookListener getActivityBookListener() {
        return mActivityBookListener;
    }

    public void setLanguageListener(LanguageListener languageListener) {
        this.mLanguageListener = languageListener;
    }

    public LanguageListener getLanguageListener() {
        return mLanguageListener;
    }

    public void setCustomLanguageStringListener(CustomLanguageStringListener customLanguageStringListener) {
        mCustomLanguageStringListener = customLanguageStringListener;
    }

    public CustomLanguageStringListener getCustomLanguageStringListener() {
        return mCustomLanguageStringListener;
    }

    public void setAccountImageSize(int accountImageSize) {
        // The field is updated first so observers reading getAccountImageSize during the callback
        // get the new size.
        mAccountImageSize = accountImageSize;
        // Only observers of BR.accountImageSize are told; other account properties send their own
        // ids from their own setters.
        notifyPropertyChanged(BR.accountImageSize);
    }

    public int getAccountImageSize() {
        return mAccountImageSize;
    }

    public int getAccountFontSize() {
        return mAccountFontSize;
    }

    public void setAccountFontSize(int accountFontSize) {
        // Same order as the image size setter: assign first, then notify under BR.accountFontSize.
        mAccountFontSize = accountFontSize;
        notifyPropertyChanged(BR.accountFontSize);
    }

    public void setAccountViewColor(int color) {
        // Any colour, 0 included, is stored directly and then reported under BR.accountViewColor.
        mAccountViewColor = color;
        notifyPropertyChanged(BR.accountViewColor);
    }

    public int getAccountViewColor() {
        return mAccountViewColor;
    }

    public void setAccountFontColor(@ColorInt int color) {
        // No 0 fallback here; the exact argument is stored before observers are notified.
        mAccountFontColor = color;
        notifyPropertyChanged(BR.accountFontColor);
    }

    public int getAccountFontColor() {
        return mAccountFontColor;
    }

    public void setAccountFontType(Typeface font) {
        // A null typeface is stored and reported like any other value.
        mAccountFontType = font;
        notifyPropertyChanged(BR.accountFontType);
    }

    public Typeface getAccountFontType() {
        return mAccountFontType;
    }

    public void setPlayerThemeColor(int color) {
        // Plain store; player theme and time colours start at 0 and send no change notification.
        mPlayerThemeColor = color;
    }

    public int getPlayerThemeColor() {
        return mPlayerThemeColor;
    }

    public void setPlayerTimeColor(int color) {
        mPlayerTimeColor = color;
    }

    public int getPlayerTimeColor() {
        return mPlayerTimeColor;
    }

    public void setPlayerPauseIcon(Drawable pauseIcon) {
        mPlayerPauseIcon = pauseIcon;
    }

    public Drawable getPlayerPauseIcon() {
        return mPlayerPauseIcon;
    }

    public void setPlayerStartIcon(Drawable startIcon) {
        mPlayerStartIcon = startIcon;
    }

    public Drawable getPlayerStartIcon() {
        return mPlayerStartIcon;
    }

    public void setPlayerPausedCenterIcon(Drawable drawable) {
        mPlayerPausedCenterIcon = drawable;
    }

    public Drawable getPlayerPausedCenterIcon() {
        return mPlayerPausedCenterIcon;
    }

    public void setFullScreenIcon(Drawable fullScreenIcon) {
        mFullScreenIcon = fullScreenIcon;
    }

    public Drawable getFullScreenIcon() {
        return mFullScreenIcon;
    }

    public void setSmallScreenIcon(Drawable smallScreenIcon) {
        mSmallScreenIcon = smallScreenIcon;
    }

    public Drawable getSmallScreenIcon() {
        return mSmallScreenIcon;
    }

    public CustomSettings setNonWIFIText(@NonNull String text) {
        // Returns this so calls can be chained, for example setNonWIFIText(a).setNonWIFIBtn(b);
        // @NonNull is not enforced at run time.
        mNonWIFIText = text;
        // The returned object is the same instance, so chaining changes only this one object.
        return this;
    }

    public String getNonWIFIText() {
        return mNonWIFIText;
    }

    public CustomSettings setNonWIFIBtn(@NonNull String text) {
        mNonWIFIBtn = text;
        return this;
    }

    public String getNonWIFIBtn() {
        return mNonWIFIBtn;
    }

    public void setNonWIFITextColor(@ColorInt int color) {
        mNonWIFITextColor = color;
    }

    public
    @ColorInt
    int getNonWIFITextColor() {
        return mNonWIFITextColor;
    }

    public CustomSettings setLoadingDrawable(Drawable loadingDrawable) {
        // Chainable like the other text setters; null is accepted and stored.
        mLoadingDrawable = loadingDrawable;
        return this;
    }

    public Drawable getLoadingDrawable() {
        return mLoadingDrawable;
    }

    public CustomSettings setNetErrorText(@NonNull String text) {
        mNetErrorText = text;
        return this;
    }

    public String getNetErrorText() {
        return mNetErrorText;
    }

    public CustomSettings setNetErrorBtn(@NonNull String text) {
        mNetErrorBtn = text;
        return this;
    }

    public String getNetErrorBtn() {
        return mNetErrorBtn;
    }

    public CustomSettings setRetryBtnBackgroundColor(@ColorInt int retryBtnBackgroundColor) {
        // Stores the colour without a 0 fallback and returns this for chaining.
        mRetryBtnBackgroundColor = retryBtnBackgroundColor;
        return this;
    }

    public
    @ColorInt
    int getRetryBtnBackgroundColor() {
        return mRetryBtnBackgroundColor;
    }

    public void setNetErrorTextColor(@ColorInt int color) {
        // A 0 argument restores Color.WHITE, matching the field's starting value.
        mNetErrorTextColor = resolveValueByDefault(Color.WHITE, color);
    }

    public
    @ColorInt
    int getNetErrorTextColor() {
        return mNetErrorTextColor;
    }

    public Drawable getPorLoadingDrawable() {
        return mPorLoadingDrawable;
    }

    public void setPorLoadingDrawable(Drawable mPorLoadingDrawable) {
        this.mPorLoadingDrawable = mPorLoadingDrawable;
    }

    public String getPorNetErrorBtn() {
        return mPorNetErrorBtn;
    }

    public void setPorNetErrorBtn(String mPorNetErrorBtn) {
        // Portrait-specific values are separate fields from their landscape counterparts and do
        // not fall back to them here.
        this.mPorNetErrorBtn = mPorNetErrorBtn;
    }

    public int getPorRetryBtnBackgroundColor() {
        return mPorRetryBtnBackgroundColor;
    }

    public void setPorRetryBtnBackgroundColor(@ColorInt int mPorRetryBtnBackgroundColor) {
        this.mPorRetryBtnBackgroundColor = mPorRetryBtnBackgroundColor;
    }

    public void setLoadingDrawableSize(int size) {
        // Changes only the landscape loading size; the portrait size keeps its own value.
        mLoadingDrawableSize = size;
    }

    public int getLoadingDrawableSize() {
        return mLoadingDrawableSize;
    }

    public int getPorLoadingDrawableSize() {
        return mPorLoadingDrawableSize;
    }

    public void setPorLoadingDrawableSize(int mPorLoadingDrawableSize) {
        this.mPorLoadingDrawableSize = mPorLoadingDrawableSize;
    }

    public CustomSettings setLandscapeRetryBtnCornerRadius(float cornerRadius) {
        // Stored as a float as given and returns this for chaining.
        mLandscapeRetryBtnCornerRadius = cornerRadius;
        return this;
    }

    public float getLandscapeRetryBtnCornerRadius() {
        return mLandscapeRetryBtnCornerRadius;
    }

    public SimpleLayoutParams getFloatInteractToolLayoutParams() {
        return floatInteractToolLayoutParams;
    }

    public void setFloatInteractToolLayoutParams(SimpleLayoutParams params) {
        floatInteractToolLayoutParams = params;
    }

    public void setFullScreenReturnBtn(Drawable fullScreenReturnBtn) {
        mFullScreenReturnBtn = fullScreenReturnBtn;
        // Notifies observers of BR.fullScreenReturnBtn after storing, so bound views can redraw
        // with the new drawable.
        notifyPropertyChanged(BR.fullScreenReturnBtn);
    }

    public Drawable getFullScreenReturnBtn() {
        return mFullScreenReturnBtn;
    }

    public void setMultiLanguageIcon(Drawable multiLanguageIcon) {
        mMultiLanguageIcon = multiLanguageIcon;
        // Same store-then-notify order as the full-screen return button.
        notifyPropertyChanged(BR.multiLanguageIcon);
    }

    public Drawable getMultiLanguageIcon() {
        return mMultiLanguageIcon;
    }

    public void setLiveRoomStatusListener(@Nullable LiveRoomStatusListener liveRoomStatusListener) {
        // Null removes the listener even though the getter is not annotated @Nullable.
        mLiveRoomStatusListener = liveRoomStatusListener;
    }

    public LiveRoomStatusListener getLiveRoomStatusListener() {
        return mLiveRoomStatusListener;
    }

    public void setImageTextCardFontColor(@ColorInt int topCardFontColor) {
        // Writes slot 1, the fallback slot. A nonzero colour set later in slot 0 will still win in
        // getImageTextCardFontColor.
        setImageTextCardFontColor(topCardFontColor, 1);
    }

    public void setImageTextCardBackgroundColor(@ColorInt int backgroundColor) {
        // Plain store, starting from 0; no change notification is sent.
        mImageTextCardBackgroundColor = backgroundColor;
    }

    public int getImageTextCardBackgroundColor() {
        return mImageTextCardBackgroundColor;
    }

    public void setImageTextContentColor(@ColorInt int contentColor) {
        mImageTextContentColor = contentColor;
    }

    public int getImageTextContentColor() {
        return mImageTextContentColor;
    }

    public void setWelcomeMsgFontColor(int color) {
        mWelcomeMsgFontColor = color;
    }

    public int getWelcomeMsgFontColor() {
        return mWelcomeMsgFontColor;
    }

    public void setFloatingShoppingCardLayoutParams(SimpleLayoutParams params) {
        floatingShoppingCardLayoutParams = params;
    }

    public SimpleLayoutParams getFloatingShoppingCardLayoutParams() {
        return floatingShoppingCardLayoutParams;
    }

    public int getReplayTextColor() {
        return mReplayTextColor;
    }

    public void setReplayTextColor(int mReplayTextColor) {
        this.mReplayTextColor = mReplayTextColor;
    }

    public String getReplayTipText() {
        return mReplayTipText;
    }

    public void setReplayTipText(String mReplayTipText) {
        this.mReplayTipText = mReplayTipText;
    }

    public void setTopCommentBackGroundHorizontalFill(boolean enable) {
        mTopCommentBackGroundHorizontalFill = enable;
    }

    public boolean isTopCommentBackGroundHorizontalFill() {
        return mTopCommentBackGroundHorizontalFill;
    }

    public void setTopCommentDialogTitleAtStart(boolean enable) {
        mTopCommentDialogTitleAtStart = enable;
    }

    public boolean isTopCommentDialogTitleAtStart() {
        return mTopCommentDialogTitleAtStart;
    }

    public void setImageTextCardFontColor(@ColorInt int color, int index) {
        // index must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException before the
        // notify line runs, so nothing changes.
        mImageTextCardFontColor[index] = color;
        // Sent after the write for either slot, so observers always read the slot-resolved result
        // from the getter.
        notifyPropertyChanged(BR.imageTextCardFontColor);
    }

    public int getImageTextCardFontColor() {
        // Example: slot 0 = 0 and slot 1 = Color.BLACK returns Color.BLACK; slot 0 = Color.RED
        // returns Color.RED whatever slot 1 holds. Both slots at 0 return 0.
        return (mImageTextCardFontColor[0] == 0) ? mImageTextCardFontColor[1] : mImageTextCardFontColor[0];
    }

    public void setShoppingCardTitleFontSize(int fontSize) {
        mShoppingCardTitleFontSize = fontSize;
    }

    public int getShoppingCardTitleFontSize() {
        return mShoppingCardTitleFontSize;
    }

    public void setShoppingCardHighLightFontSize(int fontSize) {
        mShoppingCardHighLightFontSize = fontSize;
    }

    public int getShoppingCardHighLightFontSize() {
        return mShoppingCardHighLightFontSize;
    }

    public void setFloatingShopCardBtnText(String text) {
        mFloatingShopCardBtnText = text;
    }

    public String getFloatingShopCardBtnText() {
        return mFloatingShopCardBtnText;
    }

    public void setShoppingCardDialogHeight(int height) {
        mShoppingCardDialogHeight = height;
    }

    public int getShoppingCardDialogHeight() {
        return mShoppingCardDialogHeight;
    }

    public void setShoppingCardDialogBackgroundColor(int color) {
        // A 0 argument restores Color.WHITE, the field's starting value.
        mShoppingCardDialogBackgroundColor = resolveValueByDefault(Color.WHITE, color);
    }

    public int getShoppingCardDialogBackgroundColor() {
        return mShoppingCardDialogBackgroundColor;
    }

    public void setShoppingCardTabSelectedFontColor(int shoppingCardTabSelectedFontColor) {
        // Both tab colour setters fall back to Color.BLACK on 0, the same as their initializers.
        mShoppingCardTabSelectedFontColor = resolveValueByDefault(Color.BLACK, shoppingCardTabSelectedFontColor);
    }

    public int getShoppingCardTabSelectedFontColor() {
        return mShoppingCardTabSelectedFontColor;
    }

    public void setShoppingCardTabUnSelectedFontColor(int shoppingCardTabUnSelectedFontColor) {
        mShoppingCardTabUnSelectedFontColor = resolveValueByDefault(Color.BLACK, shoppingCardTabUnSelectedFontColor);
    }

    public int getShoppingCardTabUnSelectedFontColor() {
        return mShoppingCardTabUnSelectedFontColor;
    }

    public void setShoppingCardTitleFontColor(int titleFontColor) {
        mShoppingCardTitleFontColor = resolveValueByDefault(Color.BLACK, titleFontColor);
    }

    public int getShoppingCardTitleFontColor() {
        return mShoppingCardTitleFontColor;
    }

    public void setShoppingCardHighLightFontColor(int shoppingCardHighLightFontColor) {
        // A 0 argument restores the starting highlight colour literal.
        mShoppingCardHighLightFontColor = resolveValueByDefault(0xFFFF0000, shoppingCardHighLightFontColor);
    }

    public int getShoppingCardHighLightFontColor() {
        return mShoppingCardHighLightFontColor;
    }

    public void setShoppingCardStrikethroughFontColor(int shoppingCardStrikethroughFontColor) {
        // A 0 argument restores the starting strikethrough colour literal.
        mShoppingCardStrikethroughFontColor = resolveValueByDefault(0xFF757577, shoppingCardStrikethroughFontColor);
    }

    public int getShoppingCardStrikethroughFontColor() {
        return mShoppingCardStrikethroughFontColor;
    }

    public boolean isNeedFillAwardInfo() {
        // The backing field is declared much later with initializer true, which still applies from
        // construction.
        return mNeedFillAwardInfo;
    }

    public void setNeedFillAwardInfo(boolean needFillAwardInfo) {
        // Plain store; no other setting depends on it in this class.
        mNeedFillAwardInfo = needFillAwardInfo;
    }

    public Typeface getCommentIntervalFontStyle() {
        return mCommentIntervalFontStyle;
    }

    public void setCommentIntervalFontStyle(Typeface commentIntervalFontStyle) {
        this.mCommentIntervalFontStyle = commentIntervalFontStyle;
    }

    public int getCommentIntervalFontSize() {
        return mCommentIntervalFontSize;
    }

    public void setCommentIntervalFontSize(int commentIntervalFontSize) {
        this.mCommentIntervalFontSize = commentIntervalFontSize;
    }

    public String getCommentIntervalTip() {
        return mCommentIntervalTip;
    }

    public void setCommentIntervalTip(String commentIntervalTip) {
        // Stored as given; null leaves the tip unset.
        this.mCommentIntervalTip = commentIntervalTip;
    }

    public int getPortraitCommentAreaHeight() {
        return mPortraitCommentAreaHeight;
    }

    public void setPortraitCommentAreaHeight(int portraitCommentAreaHeight) {
        // Stored with no range check; height and line count are independent fields.
        this.mPortraitCommentAreaHeight = portraitCommentAreaHeight;
    }

    public int getPortraitCommentLineCount() {
        return mPortraitCommentLineCount;
    }

    public void setPortraitCommentLineCount(int portraitCommentLineCount) {
        // 0 is kept as 0; there is no fallback for this count.
        this.mPortraitCommentLineCount = portraitCommentLineCount;
    }

    @Nullable
    public PublicNickNameRegisterListener getPublicNickNameRegisterListener() {
        // Null until setPublicCommentNickName has run, since that is the only method that assigns
        // it.
        return publicNickNameRegisterListener;
    }

    @Nullable
    public String getPublicCommentNickName() {
        return publicRegisterNickName;
    }

    /**
     * public直播间评论区专用，需要传入一个昵称
     */
    public void setPublicCommentNickName(@NonNull String nickName,
                                         @NonNull PublicNickNameRegisterListener listener) {
        // The name and listener are assigned together; the @NonNull annotations do not stop null
        // at run time.
        publicRegisterNickName = nickName;
        // Overwrites any earlier listener, so only the most recent registration is kept.
        publicNickNameRegisterListener = listener;
    }

    public boolean isShowNonWiFiToast() {
        return mShowNonWiFiToast;
    }

    public void setShowNonWiFiToast(boolean showNonWiFiToast) {
        // Changes only the on/off switch; the toast count is set separately.
        this.mShowNonWiFiToast = showNonWiFiToast;
    }

    public int getLandNonWifiToastCount() {
        return mLandNonWifiToastCount;
    }

    public void setLandNonWifiToastCount(int landNonWifiToastCount) {
        // Any int is stored, including 0.
        mLandNonWifiToastCount = landNonWifiToastCount;
    }

    /**
     * Declared far from its accessors near the top; the initializer true still runs when the
     * instance is created.
     */
    private boolean mShowGoodsCount = true;

    /**
     * The bottom navigation bar colour starts as Color.BLACK and has a plain setter with no 0
     * fallback.
     */
    private int activityBottomNavBarColor = Color.BLACK;

    public int getActivityBottomNavBarColor() {
        return activityBottomNavBarColor;
    }

    public void setActivityBottomNavBarColor(int activityBottomNavBarColor) {
        this.activityBottomNavBarColor = activityBottomNavBarColor;
    }

    /**
     * Starts true, so the floating interaction tool can be moved unless turned off.
     */
    private boolean mFloatInteractToolMovable = true;

    public boolean isFloatInteractToolMovable() {
        return mFloatInteractToolMovable;
    }

    public void setFloatInteractToolMovable(boolean floatInteractToolMovable) {
        mFloatInteractToolMovable = floatInteractToolMovable;
    }

    /**
     * Starts true; read through isNeedFillAwardInfo.
     */
    private boolean mNeedFillAwardInfo = true;

    public void setShopCardItemImageCorner(int corner) {
        mShopCardItemImageCorner = corner;
    }

    public int getShopCardItemImageCorner() {
        return mShopCardItemImageCorner;
    }

    public void setFloatShopImageCorner(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // Sets all four corners in one call. Example: setFloatShopImageCorner(4, 4, 0, 0) rounds
        // only the top corners, while the single-corner setters below each change one of the four.
        mFloatShopImageTopLeftCorner = topLeft;
        mFloatShopImageTopRightCorner = topRight;
        mFloatShopImageBottomLeftCorner = bottomLeft;
        mFloatShopImageBottomRightCorner = bottomRight;
    }

    public int getFloatShopImageTopLeftCorner() {
        return mFloatShopImageTopLeftCorner;
    }

    public int getFloatShopImageTopRightCorner() {
        return mFloatShopImageTopRightCorner;
    }

    public int getFloatShopImageBottomLeftCorner() {
        return mFloatShopImageBottomLeftCorner;
    }

    public int getFloatShopImageBottomRightCorner() {
        return mFloatShopImageBottomRightCorner;
    }

    public void setFloatShopCardCorner(int corner) {
        mFloatShopCardCorner = corner;
    }

    public int getFloatShopCardCorner() {
        return mFloatShopCardCorner;
    }

    public void setFloatShopImageTopLeftCorner(int topLeftCorner) {
        // Changes one corner and leaves the other three as they were.
        mFloatShopImageTopLeftCorner = topLeftCorner;
    }

    public void setFloatShopImageTopRightCorner(int topRightCorner) {
        mFloatShopImageTopRightCorner = topRightCorner;
    }

    public void setFloatShopImageBottomLeftCorner(int bottomLeftCorner) {
        mFloatShopImageBottomLeftCorner = bottomLeftCorner;
    }

    public void setFloatShopImageBottomRightCorner(int bottomRightCorner) {
        mFloatShopImageBottomRightCorner = bottomRightCorner;
    }

    public boolean isPortraitExitIconPosition() {
        // Portrait starts true and landscape false; the two flags are read separately.
        return mPortraitExitIconPosition;
    }

    public void setPortraitExitIconPosition(boolean mPortraitExitIconPosition) {
        this.mPortraitExitIconPosition = mPortraitExitIconPosition;
    }

    public boolean isLandScapeExitIconPosition() {
        return mLandScapeExitIconPosition;
    }

    public void setLandScapeExitIconPosition(boolean landScapeExitIconPosition) {
        mLandScapeExitIconPosition = landScapeExitIconPosition;
    }

    /**
     * Declared after the accessors that use them, but initialized at construction like every other
     * field.
     */
    private boolean mPortraitExitIconPosition = true;
    private boolean mLandScapeExitIconPosition = false;

    /**
     * Comment content colour and size start at 0 and have plain setters without fallback.
     */
    private int mCommentContentFontColor;
    private int mCommentContentFontSize;

    /**
     * Full-screen entry and portrait clear-screen both start enabled.
     */
    private boolean enterFullScreenEnable = true;

    /**
     * Changed only through setPortraitRoomClearScreenEnable.
     */
    private boolean portraitRoomClearScreenEnable = true;

    @Nullable
    public Drawable getHostDefaultAvatar() {
        // The drawable getters marked @Nullable return null until their setter is called, since no
        // drawable defaults are assigned in this class.
        return mHostDefaultAvatar;
    }

    public void setHostDefaultAvatar(Drawable hostDefaultAvatar) {
        // The setter parameter is not annotated, but null is stored and is what the @Nullable
        // getter reports.
        mHostDefaultAvatar = hostDefaultAvatar;
    }

    public boolean isEnterFullScreenEnable() {
        return enterFullScreenEnable;
    }

    public void setEnterFullScreenEnable(boolean enterFullScreenEnable) {
        this.enterFullScreenEnable = enterFullScreenEnable;
    }

    public boolean isPortraitRoomClearScreenEnable() {
        return portraitRoomClearScreenEnable;
    }

    public void setPortraitRoomClearScreenEnable(boolean portraitRoomClearScreenEnable) {
        this.portraitRoomClearScreenEnable = portraitRoomClearScreenEnable;
    }

    @Nullable
    public Drawable getCommentDefaultAvatar() {
        return mCommentDefaultAvatar;
    }

    public void setCommentDefaultAvatar(Drawable commentDefaultAvatar) {
        mCommentDefaultAvatar = commentDefaultAvatar;
    }

    @Nullable
    public Drawable getImageEmbeddedWebUrlsIcon() {
        return mImageEmbeddedWebUrlsIcon;
    }

    public void setImageEmbeddedWebUrlsIcon(Drawable imageEmbeddedWebUrlsIcon) {
        mImageEmbeddedWebUrlsIcon = imageEmbeddedWebUrlsIcon;
    }

    @Nullable
    public Drawable getTopCommentDialogCloseIcon() {
        return mTopCommentDialogCloseIcon;
    }

    public void setTopCommentDialogCloseIcon(Drawable topCommentDialogCloseIcon) {
        mTopCommentDialogCloseIcon = topCommentDialogCloseIcon;
    }

    @Nullable
    public Drawable getNicknameDialogCloseButtonIcon() {
        return mNicknameDialogCloseButtonIcon;
    }

    public void setNicknameDialogCloseButtonIcon(Drawable nicknameDialogCloseButtonIcon) {
        mNicknameDialogCloseButtonIcon = nicknameDialogCloseButtonIcon;
    }

    @Nullable
    public Drawable getNoCommentIcon() {
        return mNoCommentIcon;
    }

    public void setNoCommentIcon(Drawable noCommentIcon) {
        mNoCommentIcon = noCommentIcon;
    }

    @Nullable
    public Drawable getPrivateChatIcon() {
        return mPrivateChatIcon;
    }

    public void setPrivateChatIcon(Drawable privateChatIcon) {
        mPrivateChatIcon = privateChatIcon;
    }

    @Nullable
    public Drawable getLiveRefreshIcon() {
        return mLiveRefreshIcon;
    }

    public void setLiveRefreshIcon(Drawable liveRefreshIcon) {
        mLiveRefreshIcon = liveRefreshIcon;
    }

    public boolean isLiveRefreshButtonAtRight() {
        return mLiveRefreshButtonAtRight;
    }

    public void setLiveRefreshButtonAtRight(boolean liveRefreshButtonAtRight) {
        // Starts false; plain store.
        mLiveRefreshButtonAtRight = liveRefreshButtonAtRight;
    }

    @Nullable
    public Drawable getTransitionPage() {
        return mTransitionPage;
    }

    public void setTransitionPage(Drawable transitionPage) {
        mTransitionPage = transitionPage;
    }

    @Nullable
    public Drawable getMenuTabBackgroundDrawable() {
        return mMenuTabBackgroundDrawable;
    }

    public void setMenuTabBackgroundDrawable(Drawable menuTabBackgroundDrawable) {
        mMenuTabBackgroundDrawable = menuTabBackgroundDrawable;
    }

    @Nullable
    public Drawable getImageTextMenuIcon() {
        return mImageTextMenuIcon;
    }

    public void setImageTextMenuIcon(Drawable imageTextMenuIcon) {
        mImageTextMenuIcon = imageTextMenuIcon;
    }

    @Nullable
    public Drawable getShoppingCardIcon() {
        return mShoppingCardIcon;
    }

    public void setShoppingCardIcon(Drawable shoppingCardIcon) {
        mShoppingCardIcon = shoppingCardIcon;
    }

    @Nullable
    public Drawable getPeopleCountIcon() {
        return mPeopleCountIcon;
    }

    public void setPeopleCountIcon(Drawable peopleCountIcon) {
        mPeopleCountIcon = peopleCountIcon;
    }

    public int getJoinRoomMsgNicknameColor() {
        return mJoinRoomMsgNicknameColor;
    }

    public void setJoinRoomMsgNicknameColor(int joinRoomMsgNicknameColor) {
        mJoinRoomMsgNicknameColor = joinRoomMsgNicknameColor;
    }

    public int getJoinRoomMsgContentColor() {
        return mJoinRoomMsgContentColor;
    }

    public void setJoinRoomMsgContentColor(int joinRoomMsgContentColor) {
        mJoinRoomMsgContentColor = joinRoomMsgContentColor;
    }

    @Nullable
    public Drawable getImageTextCardIcon() {
        return mImageTextCardIcon;
    }

    public void setImageTextCardIcon(Drawable imageTextCardIcon) {
        mImageTextCardIcon = imageTextCardIcon;
    }

    @Nullable
    public BDThemeIconModel getCommentLikeIcon() {
        // Liked and not-liked icons are separate fields; setting one does not affect the other.
        return mCommentLikeIcon;
    }

    public void setCommentLikeIcon(BDThemeIconModel commentLikeIcon) {
        mCommentLikeIcon = commentLikeIcon;
    }

    @Nullable
    public BDThemeIconModel getCommentLikedIcon() {
        return mCommentLikedIcon;
    }

    public void setCommentLikedIcon(BDThemeIconModel commentLikedIcon) {
        mCommentLikedIcon = commentLikedIcon;
    }

    @Nullable
    public ShareListener getShareListener() {
        return mShareListener;
    }

    public void setShareListener(@Nullable ShareListener shareListener) {
        // Null clears the share listener.
        mShareListener = shareListener;
    }

    @Nullable
    public RedirectPageListener getRedirectPageListener() {
        return mRedirectPageListener;
    }

    public void setRedirectPageListener(@Nullable RedirectPageListener redirectPageListener) {
        mRedirectPageListener = redirectPageListener;
    }

    @Nullable
    public FloatViewActionListener getFloatViewActionListener() {
        return floatViewActionListener;
    }

    public void setFloatViewActionListener(@Nullable FloatViewActionListener floatViewActionListener) {
        this.floatViewActionListener = floatViewActionListener;
    }

    @Nullable
    public FloatingAwardView.Listener getFloatAwardListener() {
        return mFloatAwardListener;
    }

    public void setFloatAwardListener(@Nullable FloatingAwardView.Listener floatAwardListener) {
        mFloatAwardListener = floatAwardListener;
    }

    public Typeface getNicknameDialogHintFontStyle() {
        return mNicknameDialogHintFontStyle;
    }

    public void setNicknameDialogHintFontStyle(Typeface mNicknameDialogHintFontStyle) {
        this.mNicknameDialogHintFontStyle = mNicknameDialogHintFontStyle;
    }

    public Typeface getNicknameDialogEditTextFontStyle() {
        return mNicknameDialogEditTextFontStyle;
    }

    public void setNicknameDialogEditTextFontStyle(Typeface mNicknameDialogEditTextFontStyle) {
        this.mNicknameDialogEditTextFontStyle = mNicknameDialogEditTextFontStyle;
    }

    public int getNicknameDialogButtonColor() {
        return mNicknameDialogButtonColor;
    }

    public void setNicknameDialogButtonColor(int color) {
        // A 0 argument restores the starting button colour, the same literal as the field
        // initializer.
        mNicknameDialogButtonColor = resolveValueByDefault(0xFF3370FF, color);
    }

    public int getNicknameDialogButtonTextFontSize() {
        return mNicknameDialogButtonTextFontSize;
    }

    public void setNicknameDialogButtonTextFontSize(int mNicknameDialogButtonTextFontSize) {
        // The font sizes in this dialog are stored without checks or fallbacks.
        this.mNicknameDialogButtonTextFontSize = mNicknameDialogButtonTextFontSize;
    }

    public int getNicknameDialogEditTextFontSize() {
        return mNicknameDialogEditTextFontSize;
    }

    public void setNicknameDialogEditTextFontSize(int mNicknameDialogEditTextFontSize) {
        this.mNicknameDialogEditTextFontSize = mNicknameDialogEditTextFontSize;
    }

    public Typeface getNicknameDialogHeadFontStyle() {
        return mNicknameDialogHeadFontStyle;
    }

    public void setNicknameDialogHeadFontStyle(Typeface mNicknameDialogHeadFontStyle) {
        this.mNicknameDialogHeadFontStyle = mNicknameDialogHeadFontStyle;
    }

    public int getNicknameDialogHeadFontSize() {
        return mNicknameDialogHeadFontSize;
    }

    public void setNicknameDialogHeadFontSize(int mNicknameDialogHeadFontSize) {
        this.mNicknameDialogHeadFontSize = mNicknameDialogHeadFontSize;
    }

    public int getNicknameDialogHintFontSize() {
        return mNicknameDialogHintFontSize;
    }

    public void setNicknameDialogHintFontSize(int mNicknameDialogHintFontSize) {
        this.mNicknameDialogHintFontSize = mNicknameDialogHintFontSize;
    }

    public String getNicknameDialogHintText() {
        return mNicknameDialogHintText;
    }

    public void setNicknameDialogHintText(String mNicknameDialogHintText) {
        this.mNicknameDialogHintText = mNicknameDialogHintText;
    }

    public boolean isOpenVodFloatWindow() {
        return mOpenVodFloatWindow;
    }

    public void setOpenVodFloatWindow(boolean mOpenVodFloatWindow) {
        this.mOpenVodFloatWindow = mOpenVodFloatWindow;
    }

    public boolean isVotePeopleCountVisible() {
        return mVotePeopleCountVisible;
    }

    public void setVotePeopleCountVisible(boolean votePeopleCountVisible) {
        mVotePeopleCountVisible = votePeopleCountVisible;
    }

    public boolean isOpenFloatWindowWhenExit() {
        return openFloatWindowWhenExit;
    }

    public void setOpenFloatWindowWhenExit(boolean openFloatWindowWhenExit) {
        // Plain store; the flag starts true.
        this.openFloatWindowWhenExit = openFloatWindowWhenExit;
    }

    public void setFloatWindowExitBtn(Drawable drawable) {
        mFloatWindowExitBtn = drawable;
    }

    public Drawable getFloatWindowExitBtn() {
        return mFloatWindowExitBtn;
    }

    public void setFloatWindowCorner(float cornerPx) {
        // Stored as passed; the parameter name says pixels, and no density conversion happens
        // here.
        mFloatWindowCorner = cornerPx;
    }

    public float getFloatWindowCorner() {
        return mFloatWindowCorner;
    }

    public void setFloatWindowBorderColor(@ColorInt int borderColor) {
        // Border colour and width start at 0 and are stored without fallback.
        mFloatWindowBorderColor = borderColor;
    }

    public int getFloatWindowBorderColor() {
        return mFloatWindowBorderColor;
    }

    public void setFloatWindowBorderWidth(int borderWidth) {
        // Any int, negatives included, is accepted.
        mFloatWindowBorderWidth = borderWidth;
    }

    public int getFloatWindowBorderWidth() {
        return mFloatWindowBorderWidth;
    }

    public void setPageBackGroundColor(@ColorInt int color) {
        // No 0 fallback; the page background colour starts at 0.
        mPageBackGroundColor = color;
    }

    public int getPageBackGroundColor() {
        return mPageBackGroundColor;
    }

    public void setPageCenterAdMarginLeft(int leftMargin) {
        mPageCenterAdMarginLeft = leftMargin;
    }

    public int getPageCenterAdMarginLeft() {
        return mPageCenterAdMarginLeft;
    }

    public void setPageCenterAdMarginTop(int topMargin) {
        mPageCenterAdMarginTop = topMargin;
    }

    public int getPageCenterAdMarginTop() {
        return mPageCenterAdMarginTop;
    }

    public void setCommentContentFontSize(int sp) {
        // The value is stored as passed; no conversion of the size unit happens here.
        mCommentContentFontSize = sp;
    }

    public int getCommentContentFontSize() {
        return mCommentContentFontSize;
    }

    public void setCommentContentFontColor(int color) {
        mCommentContentFontColor = color;
    }

    public int getCommentContentFontColor() {
        return mCommentContentFontColor;
    }

    public void setRichTextPadding(int padding) {
        mRichTextPadding = padding;
    }

    public int getRichTextPadding() {
        return mRichTextPadding;
    }

    public void setRoomStatusTextTipCenterOffset(int offset) {
        // Offset, font size, paddings and radius for the room status tip all start at 0 and are
        // stored as given.
        mRoomStatusTextTipCenterOffset = offset;
    }

    public int getRoomStatusTextTipCenterOffset() {
        return mRoomStatusTextTipCenterOffset;
    }

    public void setRoomStatusTextTipFontSize(int fontSize) {
        mRoomStatusTextTipFontSize = fontSize;
    }

    public int getRoomStatusTextTipFontSize() {
        return mRoomStatusTextTipFontSize;
    }

    public void setRoomStatusTextTipHorizontalPadding(int padding) {
        mRoomStatusTextTipHorizontalPadding = padding;
    }

    public int getRoomStatusTextTipHorizontalPadding() {
        return mRoomStatusTextTipHorizontalPadding;
    }

    public void setRoomStatusTextTipRadius(int radius) {
        mRoomStatusTextTipRadius = radius;
    }

    public int getRoomStatusTextTipRadius() {
        return mRoomStatusTextTipRadius;
    }

    public void setRoomStatusTextTipVerticalPadding(int padding) {
        mRoomStatusTextTipVerticalPadding = padding;
    }

    public int getRoomStatusTextTipVerticalPadding() {
        return mRoomStatusTextTipVerticalPadding;
    }

    public void setPeopleCountFontSize(int mPeopleCountFontSize) {
        this.mPeopleCountFontSize = mPeopleCountFontSize;
    }

    public int getPeopleCountFontSize() {
        return mPeopleCountFontSize;
    }

    public void setPeopleCountFontStyle(Typeface mPeopleCountFontStyle) {
        this.mPeopleCountFontStyle = mPeopleCountFontStyle;
    }

    public Typeface getPeopleCountFontStyle() {
        return mPeopleCountFontStyle;
    }

    public void setVodAutoSeekTipTextVisible(boolean visible) {
        // Visibility starts true; the tip size, a separate field, starts at 11.0f.
        mVodAutoSeekTipTextVisible = visible;
    }

    public boolean isVodAutoSeekTipTextVisible() {
        return mVodAutoSeekTipTextVisible;
    }

    public void setVodAutoSeekTipTextSize(float textSize) {
        // Any float is accepted, including 0f.
        mVodAutoSeekTipTextSize = textSize;
    }

    public float getVodAutoSeekTipTextSize() {
        return mVodAutoSeekTipTextSize;
    }

    public void setEnableGiftReward(boolean enable) {
        // Plain flag; gift reward starts disabled.
        enableGiftReward = enable;
    }

    public boolean isEnableGiftReward() {
        return enableGiftReward;
    }

    public void setShoppingCardBackgroundColor(int mShoppingCardBackgroundColor) {
        // Plain store with no 0 fallback, unlike the shopping card dialog background colour, which
        // does fall back to Color.WHITE.
        this.mShoppingCardBackgroundColor = mShoppingCardBackgroundColor;
    }

    public int getShoppingCardBackgroundColor() {
        return mShoppingCardBackgroundColor;
    }

    public void setShoppingCardHighLightFontStyle(Typeface mShoppingCardHighLightFontStyle) {
        this.mShoppingCardHighLightFontStyle = mShoppingCardHighLightFontStyle;
    }

    public Typeface getShoppingCardHighLightFontStyle() {
        return mShoppingCardHighLightFontStyle;
    }

    public void setShoppingCardTitleFontStyle(Typeface mShoppingCardTitleFontStyle) {
        this.mShoppingCardTitleFontStyle = mShoppingCardTitleFontStyle;
    }

    public Typeface getShoppingCardTitleFontStyle() {
        return mShoppingCardTitleFontStyle;
    }

    public void setShoppingCardTabFontStyle(Typeface style) {
        mShoppingCardTabFontStyle = style;
    }

    public Typeface getShoppingCardTabFontStyle() {
        return mShoppingCardTabFontStyle;
    }

    public void setShoppingCardTabFontSize(int shoppingCardTabFontSize) {
        // Stored as given; the tab font size starts at 0.
        this.mShoppingCardTabFontSize = shoppingCardTabFontSize;
    }

    public int getShoppingCardTabFontSize() {
        return mShoppingCardTabFontSize;
    }

    // 传入 0 时使用默认值
    private int resolveValueByDefault(int defValue, int value) {
        // Example: resolveValueByDefault(Color.BLUE, 0) returns Color.BLUE, and
        // resolveValueByDefault(Color.BLUE, Color.RED) returns Color.RED. Since a fully
        // transparent colour is also 0, setters using this cannot store transparency when their
        // default is nonzero.
        return value == 0 ? defValue : value;
    }
}
