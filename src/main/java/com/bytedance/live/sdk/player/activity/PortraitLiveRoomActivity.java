/*
 * Builds the portrait live-room screen on top of BaseLiveActivity. onCreate inflates the
 * data-bound layout, looks up the views, applies custom icons and registers room-server listeners.
 * It then places the player, binds the models, wires click handlers and adjusts layout, and only
 * after all that starts the room server, so no update arrives before its listener exists. The
 * player is sized by its video aspect ratio and re-fitted on size or configuration changes.
 * Keyboard, back-key and event-bus callbacks move the bottom area, close the private chat, rotate
 * the screen or exit.
 */
package com.bytedance.live.sdk.player.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.InteractToolDialog;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.listener.InteractToolDataListenerAdapter;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.PlayViewListenerAdapter;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.PortraitCenterAdPageView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAdView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;
import com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.ImageLoadUtil;
import com.bytedance.live.sdk.util.UIUtil;
import com.bytedance.live.sdk.util.ViewHelper;

import com.squareup.picasso.Callback;

public class PortraitLiveRoomActivity extends BaseLiveActivity {

    public static final String TAG = "PortraitLiveRoomActivity";

    private LanguageModel mLanguageModel;
    private FloatingAdView mFloatingAdView;
    private FloatingShoppingCardView mFloatingShoppingCardView;
    private PortraitCenterAdPageView mPortraitCenterAdPageView;

    /**
     * Built in initVariable from mLiveRoomBinding, so it exists only after setContentView; it also
     * receives the keyboard state and the polled back image.
     */
    private PortraitPageModel pageModel;
    // 菜单
    private CardView mPrivateChatMenuCardView;
    private ImageView mPrivateChatMenuImageView;

    private PortraitPrivateChatView privateChatView;
    private CardView mShoppingCardMenuCardView;
    private ImageView mShoppingCardMenuImageView;
    private FrameLayout mInteractToolMenuFrameLayout;
    private ImageView mInteractToolMenuImageView;
    private TextView mInteractToolMenuRedDotTextView;

    private CardView mImageTextMenuCardView;
    private ImageView mImageTextMenuImageView;

    /**
     * Created once in initVariable and reused for every tap on the interact-tool menu.
     */
    private InteractToolDialog interactToolDialog;

    // 竖屏客自定义控件
    private LinearLayout portraitCommentListArea;
    private ImageView mExitBtn;
    /**
     * Null until onCreate gets past the createServerSuccess check; getRootView depends on this.
     */
    private TvuPortraitLiveRoomLayoutBinding mLiveRoomBinding;
    private AccountBannerModel mAccountBannerModel;

    private LinearLayout mPortraitBottomLayout;
    private LinearLayout mPortraitBottomBar;

    private ImageView mTransitionPage;

    /**
     * Must run after initLiveRoomServer, which assigns mAccountBannerModel, mLanguageModel and
     * mShareModel; earlier calls would bind nulls.
     */
    private void configBinding() {
        mLiveRoomBinding.setSpeedModel(mPlayerView.getPlayer().getSettingSpeedModel());
        mLiveRoomBinding.setPlayerModel(mPlayerView.getPlayerModel());
        mLiveRoomBinding.setAccountBannerModel(mAccountBannerModel);
        mLiveRoomBinding.setCommentModel(mRoomServer.getCommentDataManager().getCommentConfigModel());
        mLiveRoomBinding.setLanguageModel(mLanguageModel);
        mLiveRoomBinding.setShareModel(mShareModel);
        mLiveRoomBinding.setCustomSetting(CustomSettings.Holder.mSettings);
        mLiveRoomBinding.setPageModel(this.pageModel);
        mLiveRoomBinding.peopleHotCountView.attachRoomServer(mRoomServer);
    }

    /**
     * Each custom drawable that is null leaves the layout's own icon in place.
     * updateVerticalIconUrl later gives these same drawables priority over server URLs, so a
     * custom icon stays in place.
     */
    private void configCustomSettings() {
        if (CustomSettings.Holder.mSettings.getShoppingCardIcon() != null) {
            mShoppingCardMenuImageView.setImageDrawable(CustomSettings.Holder.mSettings.getShoppingCardIcon());
        }

        if (CustomSettings.Holder.mSettings.getImageTextCardIcon() != null) {
            mInteractToolMenuImageView.setImageDrawable(CustomSettings.Holder.mSettings.getImageTextCardIcon());
        }

        if (CustomSettings.Holder.mSettings.getImageTextMenuIcon() != null) {
            mImageTextMenuImageView.setImageDrawable(CustomSettings.Holder.mSettings.getImageTextMenuIcon());
        }

        if (CustomSettings.Holder.mSettings.getPrivateChatIcon() != null) {
            mPrivateChatMenuImageView.setImageDrawable(CustomSettings.Holder.mSettings.getPrivateChatIcon());
        }
    }

    private void configUIEvent() {
        findViewById(R.id.portrait_live_room_account).setOnClickListener(v -> {
            // Debounced per view by keying on TAG plus the view id, so a fast double tap opens the
            // redirect only once.
            if (ClickUtil.isFastDoubleClick(TAG + v.getId())) {
                return;
            }

            mAccountBannerModel.redirectPage(this);
        });

        // 点击购物车
        mShoppingCardMenuImageView.setOnClickListener(v -> {
            if (TVULiveRoomServer.Holder.getServer() == null) {
                return;
            }

            // Page type 2 matches the shopping-cart code in the menu type list below.
            new MenuMultiPageDialog(this, 2).show();
        });

        // 点击互动工具
        mInteractToolMenuFrameLayout.setOnClickListener(v -> {
            // Red dots are cleared before the dialog opens, which drives onRedDotCountChanged and
            // hides the badge.
            mRoomServer.getInteractToolDataManager().checkUpAllRedDot();
            interactToolDialog.show();
        });

        // 点击图文
        mImageTextMenuImageView.setOnClickListener(v -> {
            if (TVULiveRoomServer.Holder.getServer() == null) {
                return;
            }
            // Page type 1 matches the image-text code in the menu type list below.
            new MenuMultiPageDialog(this, 1).show();
        });

        mPrivateChatMenuImageView.setOnClickListener(v -> privateChatView.showSelf());

        // 点击退出按钮
        mExitBtn.setOnClickListener(v -> onClickExitBtn());
    }

    /**
     * Needs the views from initVariable, because the listeners it registers and the ad views it
     * hands to the server are those fields.
     */
    private void initLiveRoomServer() {
        mLanguageModel = mRoomServer.getLanguageModel();

        // 菜单类型: 1 图文, 2 购物车, 3 评论, 4 互动工具
        mRoomServer.getMenuDataManager().getDataObserver().addListener((ObservableDataListener<MenuPageModel>) (menuPageModel, propertyId) -> {
            if (propertyId == BR.menuPageList) {
                // The send button uses INVISIBLE rather than GONE, so it keeps its space in the
                // bar when comments are off, while the comment list itself is removed with GONE.
                mLiveRoomBinding.commentSendBtnView.setVisibility(menuPageModel.containsMenuPageType(3) ? View.VISIBLE : View.INVISIBLE);
                mInteractToolMenuFrameLayout.setVisibility(menuPageModel.containsMenuPageType(4) ? View.VISIBLE : View.GONE);
                mImageTextMenuCardView.setVisibility(menuPageModel.containsMenuPageType(1) ? View.VISIBLE : View.GONE);
                mShoppingCardMenuCardView.setVisibility(menuPageModel.containsMenuPageType(2) ? View.VISIBLE : View.GONE);
                mLiveRoomBinding.portraitCommentListArea.setVisibility(menuPageModel.containsMenuPageType(3) ? View.VISIBLE : View.GONE);

            } else if (propertyId == BR.verticalIconUrl) {
                updateVerticalIconUrl(menuPageModel.getVerticalIconUrl());
            }
        });

        mRoomServer.getPrivateChatManager().getObserver().addListener(new PrivateChatListenerAdapter() {
            @Override
            public void onPrivateChatConfigChanged(PrivateChatConfig config) {
                super.onPrivateChatConfigChanged(config);
                // A menu id of 0 hides the private-chat entry; any other id shows it.
                mPrivateChatMenuCardView.setVisibility(config.getMenuId() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        mRoomServer.getInteractToolDataManager().getDataObserver().addListener(new InteractToolDataListenerAdapter() {
            @Override
            public void onRedDotCountChanged(int redDotCount) {
                super.onRedDotCountChanged(redDotCount);
                // A count of 0 hides the badge; any other value, negatives included, is shown as
                // its decimal text.
                if (redDotCount == 0) {
                    mInteractToolMenuRedDotTextView.setVisibility(View.GONE);
                } else {
                    mInteractToolMenuRedDotTextView.setVisibility(View.VISIBLE);
                    mInteractToolMenuRedDotTextView.setText(String.valueOf(redDotCount));
                }
            }
        });

        // 分享
        mAccountBannerModel = new AccountBannerModel();
        mRoomServer.setAccountBannerModel(mAccountBannerModel);

        mShareModel = mRoomServer.getShareModel();

        // 广告
        mRoomServer.setPortraitCenterAdPageView(mPortraitCenterAdPageView);
        mRoomServer.setFloatingShoppingCardView(mFloatingShoppingCardView);
        mRoomServer.setFloatingAdView(mFloatingAdView);

        // The countdown view is registered as a language listener so its text follows language
        // changes.
        CountDownBookView countDownBookView = findViewById(R.id.countdown_book_view);
        mRoomServer.getLanguageManager().addListener(countDownBookView);
    }

    /**
     * 特定UI控制
     */
    private void initLiveRoomUIControl() {
        // 播放器尺寸随视频宽高变化
        playViewListener = new PlayViewListenerAdapter() {
            @Override
            public void onVideoSizeChanged(Pair<Integer, Integer> videoWH) {
                // Resizing happens only while the child at index 1 of the root layout is the
                // player, which is the slot addPortraitPlayerView inserts it into.
                View playerViewWithOutPlayTips = mLiveRoomBinding.rootLayout.getChildAt(1);
                if (playerViewWithOutPlayTips == mPlayerView) {
                    updatePlayerViewByVideoSize(videoWH);
                }
            }
        };
        mPlayerView.getListenerObserver().addListener(playViewListener);

        // 过渡页
        if (CustomSettings.Holder.mSettings.getTransitionPage() == null) {
            mTransitionPage.setVisibility(View.GONE);
        } else {
            mTransitionPage.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams params = portraitCommentListArea.getLayoutParams();
        // The default is a third of the screen height, e.g. 2340 px gives 780 px; a nonzero custom
        // height in dp replaces it.
        params.height = UIUtil.getScreenHeight(this) / 3;
        if (CustomSettings.Holder.mSettings.getPortraitCommentAreaHeight() != 0) {
            params.height = SizeUtils.dp2px(CustomSettings.Holder.mSettings.getPortraitCommentAreaHeight());
        }
        portraitCommentListArea.setLayoutParams(params);

        FrameLayout.LayoutParams topMenuLp = (FrameLayout.LayoutParams) mLiveRoomBinding.portraitTopBar.getLayoutParams();
        int margin = (int) UIUtil.dip2px(this, 10);
        // The top bar is pushed below the status bar plus a 10 dp margin on top, with 10 dp on the
        // sides.
        topMenuLp.setMargins(margin, margin + UIUtil.getStatusBarHeight(this), margin, 0);
        mLiveRoomBinding.portraitTopBar.setLayoutParams(topMenuLp);

        FrameLayout.LayoutParams portraitCenterAdPageLp = (FrameLayout.LayoutParams) mPortraitCenterAdPageView.getLayoutParams();
        // Places the center ad below the top bar: 10 dp margin, status bar, 36 dp, then 12 dp. At
        // density 2 with a 50 px status bar that is 20 + 50 + 72 + 24 = 166 px.
        portraitCenterAdPageLp.topMargin = margin + UIUtil.getStatusBarHeight(this) + (int) UIUtil.dip2px(this, 36) + (int) UIUtil.dip2px(this, 12);
        mPortraitCenterAdPageView.setLayoutParams(portraitCenterAdPageLp);

        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            // The host receives the binding only after all the layout changes above are applied.
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onPortraitLiveRoomBindingAvailable(mLiveRoomBinding, mRoomServer.getLanguageManager());
        }
    }

    /**
     * 变量初始化
     */
    private void initVariable() {
        // 菜单
        mPrivateChatMenuCardView = findViewById(R.id.private_chat_menu_cv);
        mPrivateChatMenuImageView = findViewById(R.id.private_chat_menu_iv);
        privateChatView = findViewById(R.id.portrait_private_chat_view);
        mFloatingShoppingCardView = findViewById(R.id.floating_shopping_card);
        mFloatingAdView = findViewById(R.id.floating_ad_view);
        portraitCommentListArea = findViewById(R.id.portrait_comment_list_area);
        mPortraitCenterAdPageView = findViewById(R.id.portrait_center_ad_page);
        mPortraitBottomLayout = findViewById(R.id.portrait_bottom_layout);

        mShoppingCardMenuCardView = findViewById(R.id.shopping_card_menu_cv);
        mShoppingCardMenuImageView = findViewById(R.id.shopping_card_menu_iv);
        mInteractToolMenuFrameLayout = findViewById(R.id.interact_tool_menu_fl);
        mInteractToolMenuImageView = findViewById(R.id.interact_tool_menu_iv);
        mInteractToolMenuRedDotTextView = findViewById(R.id.interact_tool_menu_red_dot_tv);
        mImageTextMenuCardView = findViewById(R.id.image_text_menu_cv);
        mImageTextMenuImageView = findViewById(R.id.image_text_menu_iv);

        mPortraitBottomBar = findViewById(R.id.portrait_bottom_bar);
        // The player comes from the base class and must be set here, before addPlayerView and
        // configBinding use it.
        mPlayerView = getPlayerView();

        mExitBtn = findViewById(R.id.exit_btn);

        // 过渡页
        mTransitionPage = findViewById(R.id.transition_page_iv);
        interactToolDialog = new InteractToolDialog(PortraitLiveRoomActivity.this);

        this.pageModel = new PortraitPageModel(mLiveRoomBinding);
    }

    /**
     * Priority is the custom drawable first, then the default resource when the URL is empty, and
     * otherwise a network load that falls back to the default resource if loading fails.
     */
    private void updateImageView(final ImageView imageView, Drawable drawable, int defaultDrawable, String url) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(defaultDrawable);
        } else {
            ImageLoadUtil.ImageLoad imageLoad = ImageLoadUtil.newInstance().setImageView(imageView).setUrl(url);
            imageLoad.setCallback(new Callback() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception error) {
                    imageView.setImageResource(defaultDrawable);
                }
            });
            imageLoad.startLoad();
        }
    }

    private void updatePlayerViewByVideoSize(Pair<Integer, Integer> videoSize) {
        // Null or 0x0 sizes are ignored. A size with only one zero side still passes, e.g. 0x720
        // is treated as portrait.
        if (videoSize != null && (videoSize.first != 0 || videoSize.second != 0)) {
            // Equal sides count as portrait, so a square video fills the screen.
            boolean isPortrait = videoSize.first <= videoSize.second;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();

            int marginTop;

            if (isPortrait) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // A portrait video fills the screen under the status bar with no background.
                marginTop = UIUtil.getStatusBarHeight(this);

                mPlayerView.setBackground(null);
            } else {
                params.width = UIUtil.getScreenWidth(this);
                // A landscape video keeps a 16:9 box at full screen width. With a 1080 px wide,
                // 2334 px tall screen that is 1080 * 9 / 16 = 607 px high and 2334 * 120 / 667 =
                // 419 px from the top, with integer division truncating both.
                params.height = params.width * 9 / 16;
                marginTop = UIUtil.getScreenHeight(this) * 120 / 667;

                mPlayerView.setBackground(ContextCompat.getDrawable(this, R.color.pureBlack));
            }
            params.setMargins(0, marginTop, 0, 0);
            mPlayerView.setLayoutParams(params);
        }

    }

    /**
     * A null argument leaves every URL null, so each icon falls back to its custom drawable or its
     * default resource.
     */
    private void updateVerticalIconUrl(VerticalIconUrl verticalIconUrl) {
        String bandIconUrl = null;
        String privateChatIconUrl = null;
        String productCardIconUrl = null;
        String imageTextIconUrl = null;

        if (verticalIconUrl != null) {
            bandIconUrl = verticalIconUrl.getBandIconUrl();
            privateChatIconUrl = verticalIconUrl.getPrivateChatIconUrl();
            productCardIconUrl = verticalIconUrl.getProductCardIconUrl();
            imageTextIconUrl = verticalIconUrl.getImageTextIconUrl();
        }

        updateImageView(mImageTextMenuImageView, CustomSettings.Holder.mSettings.getImageTextMenuIcon(), R.mipmap.tvu_imagetext_icon, bandIconUrl);
        updateImageView(mPrivateChatMenuImageView, CustomSettings.Holder.mSettings.getPrivateChatIcon(), R.mipmap.tvu_private_chat_icon, privateChatIconUrl);
        updateImageView(mShoppingCardMenuImageView, CustomSettings.Holder.mSettings.getShoppingCardIcon(), R.mipmap.tvu_shopcard_icon, productCardIconUrl);
        updateImageView(mInteractToolMenuImageView, CustomSettings.Holder.mSettings.getImageTextCardIcon(), R.mipmap.tvu_interacttool_icon, imageTextIconUrl);
    }

    @Override
    protected void addPlayerView() {
        // Any requested orientation other than SCREEN_ORIENTATION_PORTRAIT, unspecified included,
        // counts as landscape and fills the root layout.
        boolean isLandscape = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // 播放器
        ViewHelper.removeViewParent(mPlayerView);
        mPlayerView.setIsLandScape(isLandscape);

        if (isLandscape) {
            mLiveRoomBinding.rootLayout.addView(mPlayerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            addPortraitPlayerView();
        }
    }

    /**
     * Inserting at index 1 puts the player just above the first child of the root layout, and it
     * is the slot that onVideoSizeChanged checks. The player is re-added only when it has a
     * different parent, and it is re-fitted to the current video size every time.
     */
    public void addPortraitPlayerView() {
        if (mPlayerView.getParent() != mLiveRoomBinding.rootLayout) {
            UIUtil.removeViewFromParent(mPlayerView);

            Log.d(TAG, "addPlayerView");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.width = UIUtil.getScreenWidth(this);
            params.height = params.width * 9 / 16;
            // The initial box is the same 16:9 layout used for landscape video;
            // updatePlayerViewByVideoSize below replaces it once a size is known.
            params.setMargins(0, UIUtil.getScreenHeight(this) * 120 / 667, 0, 0);

            mPlayerView.setBackground(null);
            mLiveRoomBinding.rootLayout.addView(mPlayerView, 1, params);
        }

        updatePlayerViewByVideoSize(mPlayerView.getVideoSize());
    }

    public LanguageManager getLanguageManager() {
        return mRoomServer.getLanguageManager();
    }

    public LanguageModel getLanguageModel() {
        return mLanguageModel;
    }

    public PortraitPageModel getPageModel() {
        return this.pageModel;
    }

    @Override
    protected View getRootView() {
        // Returns null when onCreate stopped before inflating the layout.
        if (mLiveRoomBinding != null) {
            return mLiveRoomBinding.rootLayout;
        }
        return null;
    }

    @Override
    protected boolean isAdPageFloatingEnable() {
        return mPortraitCenterAdPageView.isAdFloatingEnable(2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The re-fit happens only when the requested orientation is portrait; in landscape the
        // player keeps its full-screen layout.
        runOnUiThread(() -> {
            boolean isPortrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (isPortrait) {
                updatePlayerViewByVideoSize(mPlayerView.getVideoSize());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        // Set before super.onCreate, so the flag is already true while the base class creates the
        // room.
        isPortraitRoomActivity = true;
        super.onCreate(savedInstanceState);
        // When the server could not be created, nothing is inflated and all view fields stay null.
        if (!createServerSuccess)
            return;
        mLiveRoomBinding = DataBindingUtil.setContentView(this, R.layout.tvu_portrait_live_room_layout);

        // The order matters: views first, then icons and server listeners, then player placement,
        // binding and click handlers, then layout tweaks that rely on the player and binding, and
        // finally start.
        initVariable();
        configCustomSettings();
        initLiveRoomServer();

        addPlayerView();
        configBinding();
        configUIEvent();
        initLiveRoomUIControl();

        mRoomServer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers an onCreate that returned early before the views were looked up.
        if (mPortraitCenterAdPageView != null) {
            mPortraitCenterAdPageView.destroy();
        }
    }

    @Override
    protected void onGetRoomDataSuccess(ActivityResult result) {
        // 过渡页
        mTransitionPage.setVisibility(View.GONE);
    }

    @Override
    protected void onInputHeightChanged(int keyboardHeight) {
        // This only applies while the private chat is hidden.
        if (privateChatView.getVisibility() == View.GONE) {
            if (keyboardHeight > 0) {
                // The bottom area rises by the keyboard height less 10 dp, e.g. an 800 px keyboard
                // at density 3 gives a translation of -770 px.
                mPortraitBottomLayout.animate().translationY(-keyboardHeight + UIUtil.dip2px(PortraitLiveRoomActivity.this, 10)).setDuration(160);

                mPortraitBottomBar.setVisibility(View.INVISIBLE);
                pageModel.setShowSoftKeyBoard(true);
            } else if (keyboardHeight == 0) {
                mPortraitBottomLayout.animate().translationY(0).setDuration(160);

                pageModel.setShowSoftKeyBoard(false);
                // The bar reappears 100 ms later on the server handler, so it does not show while
                // the 160 ms slide back is still running.
                mRoomServer.getHandler().postDelayed(() -> mPortraitBottomBar.setVisibility(View.VISIBLE), 100);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open private chat. Otherwise it rotates from requested
            // landscape or exits, and the key is always consumed.
            if (privateChatView != null && privateChatView.getVisibility() != View.GONE) {
                privateChatView.hideSelf();
                return true;
            } else {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    rotateLandOrPortrait();
                } else {
                    onClickExitBtn();
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onReceiveEventbusMessage(MessageWrapper messageWrapper) {
        switch (messageWrapper.mCode) {
            case POLLING_DATA:
                // Each polling update copies the mobile background image into the page model.
                Basic basic = mRoomServer.getActivityResponse().getResult().getBasic();

                pageModel.setMobileBackImage(basic.getMobileBackImage());
                break;
            case FULL_SCREEN:
                // A full-screen request toggles between landscape and portrait through the base
                // class.
                rotateLandOrPortrait();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the language dialog anchored to the root layout; it relies on mLanguageModel having
     * been set in initLiveRoomServer.
     */
    public View.OnClickListener languageListener = v -> mLanguageModel.showLanguageDialog(mLiveRoomBinding.rootLayout);
}
