/*
 * Builds and runs the portrait live room screen: it inflates a data-binding layout, looks up its
 * child views, fills the binding with models from the room server, and places the shared player
 * view inside the root layout. initUIWithServer fixes the setup order, because later steps read
 * fields that earlier steps set, such as mAccountBannerModel, pageModel and mPlayerView. Listeners
 * on the room server's menu, private chat and interact tool managers, and on the player, then
 * drive visibility, icons and player size as data changes. The player either fills the root
 * (landscape) or sits at child index 1 (portrait), and listeners only resize it in that index-1
 * slot. Product time-shift mode swaps the slide layout for a time-shift card layout until the
 * player reports that time shift has ended.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.InteractToolDialog;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.listener.InteractToolDataListenerAdapter;
import com.bytedance.live.sdk.player.listener.MenuEventListener;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.PortraitCenterAdPageView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAdView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;
import com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;
import com.bytedance.live.sdk.util.ViewHelper;

/**
 * Portrait variant of BaseLiveRoomView; it overrides the base hooks for setup, event bus messages,
 * keyboard height, configuration changes, room data and destruction.
 */
public class PortraitLiveRoomView extends BaseLiveRoomView {

    public static final String TAG = PortraitLiveRoomView.class.getSimpleName();

    private PortraitPrivateChatView privateChatView;
    private LinearLayout portraitCommentListArea;
    private FloatingAdView mFloatingAdView;
    private FloatingShoppingCardView mFloatingShoppingCardView;
    private PortraitCenterAdPageView mPortraitCenterAdPageView;
    private InteractToolDialog interactToolDialog;

    private AccountBannerModel mAccountBannerModel;
    private ImageView mExitBtn;
    private ImageView mTransitionPage;
    private LinearLayout mPortraitBottomBar;
    private LinearLayout mPortraitBottomLayout;

    private LanguageModel mLanguageModel;
    private TvuPortraitLiveRoomLayoutBinding mLiveRoomBinding;
    private FrameLayout mInteractToolMenuFrameLayout;
    private ImageView mInteractToolMenuImageView;
    private ImageView mImageTextMenuImageView;
    private ImageView mImageEmbeddedWebUrlsImageView;
    private ImageView mPrivateChatMenuImageView;
    private TextView mInteractToolMenuRedDotTextView;
    private CardView mPrivateChatMenuCardView;
    private CardView mImageTextMenuCardView;
    private CardView mImageEmbeddedWebUrlsCardView;

    public PortraitLiveRoomView(@NonNull Context context) {
        this(context, null);
    }

    public PortraitLiveRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Delegates to the center ad page view, so initVariable must have run first or this throws a
     * NullPointerException.
     */
    @Override
    protected boolean isAdFloatingEnable(int pageAdType) {
        return mPortraitCenterAdPageView.isAdFloatingEnable(pageAdType);
    }

    /**
     * Created in initVariable around the binding; it drives clear-screen mode, soft keyboard state
     * and the mobile background image.
     */
    private PortraitPageModel pageModel;


    /**
     * Order matters: initVariable needs the inflated binding, configCustomSettings needs the views
     * it found, and configBinding reads mLanguageModel, mAccountBannerModel and mShareModel set by
     * initLiveRoomServer. The observer is notified last so it receives a fully configured binding.
     */
    @Override
    protected void initUIWithServer(TVULiveRoomServer server) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        mLiveRoomBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.tvu_portrait_live_room_layout, this, true);
        initVariable();
        configCustomSettings();
        initLiveRoomServer();
        addPlayerView();
        configBinding();
        configUIEvent();
        initLiveRoomUIControl();
        roomViewEventObserver.onPortraitRoomViewBindingAvailable(mLiveRoomBinding);
    }

    /**
     * Pushes every model into the binding; any model still null here, for example
     * mAccountBannerModel if initLiveRoomServer had not run, would bind as null.
     */
    private void configBinding() {
        mLiveRoomBinding.setSpeedModel(mPlayerView.getPlayer().getSettingSpeedModel());
        mLiveRoomBinding.setPlayerModel(mPlayerView.getPlayerModel());
        mLiveRoomBinding.setAccountBannerModel(mAccountBannerModel);
        mLiveRoomBinding.setCommentModel(mRoomServer.getCommentDataManager().getCommentConfigModel());
        mLiveRoomBinding.setLanguageModel(mLanguageModel);
        mLiveRoomBinding.setShareModel(mShareModel);
        mLiveRoomBinding.setCustomSetting(CustomSettings.Holder.mSettings);
        mLiveRoomBinding.setPageModel(pageModel);
        mLiveRoomBinding.peopleHotCountView.attachRoomServer(mRoomServer);
    }

    /**
     * Each custom drawable replaces the layout default only when it is non-null. The interact tool
     * button takes the image-text card icon, the same pairing updateVerticalIconUrl uses.
     */
    private void configCustomSettings() {

        if (CustomSettings.Holder.mSettings.getImageTextCardIcon() != null) {
            mInteractToolMenuImageView.setImageDrawable(CustomSettings.Holder.mSettings.getImageTextCardIcon());
        }

        if (CustomSettings.Holder.mSettings.getImageTextMenuIcon() != null) {
            mImageTextMenuImageView.setImageDrawable(CustomSettings.Holder.mSettings.getImageTextMenuIcon());
        }

        if (CustomSettings.Holder.mSettings.getImageEmbeddedWebUrlsIcon() != null) {
            mImageEmbeddedWebUrlsImageView.setImageDrawable(CustomSettings.Holder.mSettings.getImageEmbeddedWebUrlsIcon());
        }

        if (CustomSettings.Holder.mSettings.getPrivateChatIcon() != null) {
            mPrivateChatMenuImageView.setImageDrawable(CustomSettings.Holder.mSettings.getPrivateChatIcon());
        }

    }

    /**
     * Wires click handlers; all of them reference fields set in initVariable, so it must run after
     * that method.
     */
    private void configUIEvent() {
        findViewById(R.id.portrait_live_room_account).setOnClickListener(view -> {
            // The throttle key includes the view id, so fast double clicks are filtered per view.
            if (ClickUtil.isFastDoubleClick(TAG + view.getId())) return;
            mAccountBannerModel.redirectPage(getBindActivity());
        });

        mLiveRoomBinding.shoppingCardMenuIv2.setOnClickListener(view -> {
            // Does nothing when the global server holder is empty, so no dialog opens before a
            // server exists.
            if (TVULiveRoomServer.Holder.getServer() == null) return;
            // Opens the multi-page menu dialog with page argument 2; the image-text and
            // embedded-link buttons below pass 1 and 7, the same numbers whose presence in the
            // menu page list controls their card visibility.
            MenuMultiPageDialog dialog = new MenuMultiPageDialog(getBindActivity(), 2);
            dialog.show();
        });

        mInteractToolMenuFrameLayout.setOnClickListener(view -> {
            // Clears all red dots before showing the dialog; when the count reaches 0, the red dot
            // listener hides the badge.
            mRoomServer.getInteractToolDataManager().checkUpAllRedDot();
            interactToolDialog.show();
        });
        mImageTextMenuImageView.setOnClickListener(view -> {
            if (TVULiveRoomServer.Holder.getServer() == null) return;
            MenuMultiPageDialog dialog = new MenuMultiPageDialog(getBindActivity(), 1);
            dialog.show();

        });
        mImageEmbeddedWebUrlsImageView.setOnClickListener(view -> {
            if (TVULiveRoomServer.Holder.getServer() == null) return;
            MenuMultiPageDialog dialog = new MenuMultiPageDialog(getBindActivity(), 7);
            dialog.show();
        });
        mPrivateChatMenuImageView.setOnClickListener(view -> {
            privateChatView.showSelf();
        });

        mExitBtn.setOnClickListener(view -> {
            onClickExitBtn();
        });

        mLiveRoomBinding.quitClearScreenExitBtn.setOnClickListener(v -> onClickExitBtn());
        // Stops time-shift playback; the slide layout is restored in the player listener's
        // onTimeShiftStatusChanged(false) branch, not here.
        mLiveRoomBinding.quitTimeshiftBtn.setOnClickListener(v -> {
            mPlayerView.getPlayer().stopTimeShiftLive(true);
        });
        // Leaves clear-screen mode through the page model, which the binding observes.
        mLiveRoomBinding.quitClearScreenBtnLayout.setOnClickListener(v -> {
            pageModel.changeClearScreen(false);
        });

    }

    /**
     * Acts only when the player is live and playing portrait video; otherwise nothing changes. It
     * hides the slide layout and shows the time-shift card layout. When both product and
     * cardItemModel are non-null, it shows the shopping cart menu with the entrance button's
     * drawable and a floating card built from a new ShoppingCardItemModel around the product.
     * Otherwise it hides both. quitProductTimeShiftMode reverses only the two layout swaps.
     */
    private void enterProductTimeShiftMode(ProductV2 product, ShoppingCardItemModel cardItemModel) {
        FusionPlayerModel model = mPlayerView.getPlayerModel();

        if (model.isLive() && model.isPortraitVideo()) {
            mLiveRoomBinding.slideChildLayout.setVisibility(View.GONE);
            mLiveRoomBinding.timeshiftCardLayout.setVisibility(View.VISIBLE);

            if (product != null && cardItemModel != null) {
                mLiveRoomBinding.shoppingCardMenuCv2.setVisibility(View.VISIBLE);
                mLiveRoomBinding.shoppingCardMenuIv2.setImageDrawable(mLiveRoomBinding.shopCardEntranceBtn.getShopCarDrawable());
                ShoppingCardItemModel itemModel = new ShoppingCardItemModel(cardItemModel.getProduct());
                mLiveRoomBinding.timeshiftFloatingCardView.setFloatingGood(itemModel,product.getEnableFloating());
                mLiveRoomBinding.timeshiftFloatingCardView.setVisibility(View.VISIBLE);
            } else {
                mLiveRoomBinding.shoppingCardMenuCv2.setVisibility(View.GONE);
                mLiveRoomBinding.timeshiftFloatingCardView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Any requested orientation other than SCREEN_ORIENTATION_PORTRAIT, including unspecified,
     * counts as landscape. Landscape appends the player full-size with a black background;
     * portrait goes through addPortraitPlayerView.
     */
    @Override
    protected void addPlayerView() {
        boolean isLandScape = getBindActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the player is detached first.
        ViewHelper.removeViewParent(mPlayerView);
        mPlayerView.setIsLandScape(isLandScape);

        if (isLandScape) {
            mPlayerView.setBackground(ContextCompat.getDrawable(getBindActivity(), R.color.pureBlack));
            mLiveRoomBinding.rootLayout.addView(mPlayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addPortraitPlayerView();
        }
    }

    /**
     * Re-adds the player only when rootLayout is not already its parent. It inserts it at index 1,
     * the slot the size listeners check. The initial frame is screen width at 16:9, for example
     * 1080 wide gives 1080*9/16 = 607 high, with a top margin of screen height*120/667, for
     * example 1334 gives 240.
     */
    public void addPortraitPlayerView() {
        if (mPlayerView.getParent() != mLiveRoomBinding.rootLayout) {
            UIUtil.removeViewFromParent(mPlayerView);
            Log.d(TAG, "addPlayerView");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.width = UIUtil.getScreenWidth(getBindActivity());
            layoutParams.height = layoutParams.width * 9 / 16;
            layoutParams.setMargins(0, UIUtil.getScreenHeight(getBindActivity()) * 120 / 667, 0, 0);
            mPlayerView.setBackground(null);
            mLiveRoomBinding.rootLayout.addView(mPlayerView,
                    1,
                    layoutParams);
        }
        // Runs even when the player was already attached, so returning to portrait recomputes the
        // frame from the current video size.
        updatePlayerViewByVideoSize(mPlayerView.getVideoSize());
    }

    /**
     * Registers listeners on the room server's managers and hands this screen's views and models
     * to the server.
     */
    private void initLiveRoomServer() {
        mLanguageModel = mRoomServer.getLanguageModel();
        mRoomServer.getMenuDataManager().getDataObserver().addListener((ObservableDataListener<MenuPageModel>) (menuPageModel, index) -> {
            // On a menu page list change, each entry's visibility follows whether its page type is
            // present. Type 3 toggles the comment send button, using INVISIBLE so the button keeps
            // its space, and the comment list area. Types 4, 1 and 7 toggle the interact tool,
            // image-text and embedded-link entries, using GONE.
            if (index == BR.menuPageList) {
                mLiveRoomBinding.commentSendBtnView.setVisibility(menuPageModel.containsMenuPageType(3) ? View.VISIBLE : View.INVISIBLE);
                mInteractToolMenuFrameLayout.setVisibility(menuPageModel.containsMenuPageType(4) ? View.VISIBLE : View.GONE);
                mImageTextMenuCardView.setVisibility(menuPageModel.containsMenuPageType(1) ? View.VISIBLE : View.GONE);
                mImageEmbeddedWebUrlsCardView.setVisibility(menuPageModel.containsMenuPageType(7) ? View.VISIBLE : View.GONE);
                mLiveRoomBinding.portraitCommentListArea.setVisibility(menuPageModel.containsMenuPageType(3) ? View.VISIBLE : View.GONE);
            } else if (index == BR.verticalIconUrl) {
                updateVerticalIconUrl(menuPageModel.getVerticalIconUrl());
            }
        });
        mRoomServer.getMenuDataManager().getMenuEventObserver().addListener(new MenuEventListener() {
            @Override
            public void onProductCardInToExplaining(@Nullable ProductV2 product, @Nullable ShoppingCardItemModel model) {
                enterProductTimeShiftMode(product, model);
            }
        });
        mRoomServer.getPrivateChatManager().getObserver().addListener(new PrivateChatListenerAdapter() {
            @Override
            public void onPrivateChatConfigChanged(@NonNull PrivateChatConfig config) {
                super.onPrivateChatConfigChanged(config);

                // A menu id of 0 hides the private chat entry; any other id shows it.
                mPrivateChatMenuCardView.setVisibility(config.getMenuId() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        mRoomServer.getInteractToolDataManager().getDataObserver().addListener(new InteractToolDataListenerAdapter() {
            @Override
            public void onRedDotCountChanged(int count) {
                super.onRedDotCountChanged(count);

                // A count of 0 hides the badge; any other count is shown as text, negative values
                // included.
                if (count == 0) {
                    mInteractToolMenuRedDotTextView.setVisibility(GONE);
                } else {
                    mInteractToolMenuRedDotTextView.setVisibility(VISIBLE);
                    mInteractToolMenuRedDotTextView.setText(String.valueOf(count));
                }
            }
        });

        // The banner model is created here and shared with the server; the share model comes from
        // the server. Both must exist before configBinding.
        mAccountBannerModel = new AccountBannerModel();
        mRoomServer.setAccountBannerModel(mAccountBannerModel);
        mShareModel = mRoomServer.getShareModel();

        // The ad page gets the inherited event bus, and the three floating or ad views are
        // registered with the server so it can drive them.
        mPortraitCenterAdPageView.setEventBus(mEventBus);
        mRoomServer.setPortraitCenterAdPageView(mPortraitCenterAdPageView);
        mRoomServer.setFloatingShoppingCardView(mFloatingShoppingCardView);
        mRoomServer.setFloatingAdView(mFloatingAdView);

        // The countdown booking view is added as a language listener so it follows language
        // changes.
        CountDownBookView countDownBookView = findViewById(R.id.countdown_book_view);
        mRoomServer.getLanguageManager().addListener(countDownBookView);
    }

    /**
     * Registers the player listener and sizes the fixed areas from screen and status bar
     * measurements.
     */
    private void initLiveRoomUIControl() {

        // Stored in the inherited field rather than a local variable, so the base class can reach
        // the same instance.
        playViewListener = new SinglePlayerListenerAdapter() {
            @Override
            public void sizeChanged(int width, int height) {
                // Resizes only when the player occupies child index 1, the portrait slot; in the
                // landscape placement the event is ignored.
                if (mLiveRoomBinding.rootLayout.getChildAt(1) == mPlayerView) {
                    updatePlayerViewByVideoSize(new Pair<>(width, height));
                }
            }

            @Override
            public void coverImageSizeChanged(int width, int height) {
                // Cover image size changes go through the same resize path as video size changes.
                if (mLiveRoomBinding.rootLayout.getChildAt(1) == mPlayerView) {
                    updatePlayerViewByVideoSize(new Pair<>(width, height));
                }
            }

            @Override
            public void onTimeShiftStatusChanged(boolean shiftLive) {
                // The end of time shift restores the normal slide layout.
                if (!shiftLive) {
                    quitProductTimeShiftMode();
                }
            }

            @Override
            public void onLivePrepareDowngrade(String startTime, String remainingTime, Consumer<Boolean> showDowngradeConsumer) {
                DemoteResolutionTipTextLayout textLayout = findViewById(R.id.complete_portrait_demote_resolution_layout);
                if (textLayout != null) {
                    textLayout.startShowAnim(remainingTime, new DemoteResolutionTipTextLayout.DemoteResolutionClick() {
                        @Override
                        public void clickCancel() {
                            showDowngradeConsumer.accept(false);
                        }

                        @Override
                        public void clickConfirm() {
                            showDowngradeConsumer.accept(true);
                        }
                    });
                }
            }
        };
        mPlayerView.getListenerObserver().addListener(playViewListener);
        // The transition image shows only when a custom transition page is set;
        // onGetRoomDataSuccess hides it later.
        if (CustomSettings.Holder.mSettings.getTransitionPage() == null) {
            mTransitionPage.setVisibility(View.GONE);
        } else {
            mTransitionPage.setVisibility(View.VISIBLE);
        }
        // The comment area defaults to a third of screen height, for example 1920 gives 640 px. A
        // non-zero custom height, given in dp, replaces that value.
        ViewGroup.LayoutParams layoutParams = portraitCommentListArea.getLayoutParams();
        layoutParams.height = UIUtil.getScreenHeight(getBindActivity()) / 3;
        if (CustomSettings.Holder.mSettings.getPortraitCommentAreaHeight() != 0) {
            layoutParams.height = SizeUtils.dp2px(CustomSettings.Holder.mSettings.getPortraitCommentAreaHeight());
        }
        portraitCommentListArea.setLayoutParams(layoutParams);

        // The top bar gets 10 dp side margins and a top margin of status bar height plus 10 dp;
        // for example, at density 3 with a 72 px status bar that is 30 px and 102 px.
        FrameLayout.MarginLayoutParams marginLayoutParams = (FrameLayout.LayoutParams) mLiveRoomBinding.portraitTopBar.getLayoutParams();
        int horizontalMargin = (int) UIUtil.dip2px(getBindActivity(), 10f);
        int verticalMargin = UIUtil.getStatusBarHeight(getBindActivity()) + horizontalMargin;
        marginLayoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0);
        mLiveRoomBinding.portraitTopBar.setLayoutParams(marginLayoutParams);

        // The clear-screen exit button uses the same top offset, so it lines up with the top bar.
        ViewGroup.MarginLayoutParams clearTopBarLayoutParams = (ViewGroup.MarginLayoutParams) mLiveRoomBinding.quitClearScreenExitBtn.getLayoutParams();
        clearTopBarLayoutParams.topMargin = verticalMargin;
        mLiveRoomBinding.quitClearScreenExitBtn.setLayoutParams(clearTopBarLayoutParams);

        FrameLayout.MarginLayoutParams adLayoutParams = (FrameLayout.LayoutParams) mPortraitCenterAdPageView.getLayoutParams();
        // The ad page sits below the top bar: 10 dp plus status bar plus 48 dp, for example 30 +
        // 72 + 144 = 246 px at density 3.
        adLayoutParams.topMargin = horizontalMargin + UIUtil.getStatusBarHeight(getBindActivity()) + SizeUtils.dp2px(48f);
        mPortraitCenterAdPageView.setLayoutParams(adLayoutParams);

    }

    /**
     * Every lookup here must happen before configCustomSettings, configUIEvent and the server
     * wiring use these fields. The interact tool dialog is created once and reused on each click.
     */
    private void initVariable() {
        mPrivateChatMenuCardView = findViewById(R.id.private_chat_menu_cv);
        mPrivateChatMenuImageView = findViewById(R.id.private_chat_menu_iv);
        privateChatView = findViewById(R.id.portrait_private_chat_view);
        mFloatingShoppingCardView = findViewById(R.id.floating_shopping_card);
        mFloatingAdView = findViewById(R.id.floating_ad_view);
        portraitCommentListArea = findViewById(R.id.portrait_comment_list_area);
        mPortraitCenterAdPageView = findViewById(R.id.portrait_center_ad_page);
        mPortraitBottomLayout = findViewById(R.id.portrait_bottom_layout);
        mInteractToolMenuFrameLayout = findViewById(R.id.interact_tool_menu_fl);
        mInteractToolMenuImageView = findViewById(R.id.interact_tool_menu_iv);
        mInteractToolMenuRedDotTextView = findViewById(R.id.interact_tool_menu_red_dot_tv);
        mImageTextMenuCardView = findViewById(R.id.image_text_menu_cv);
        mImageEmbeddedWebUrlsImageView =  findViewById(R.id.image_embedded_link_iv);
        mImageEmbeddedWebUrlsCardView = findViewById(R.id.image_embedded_link_cv);
        mImageTextMenuImageView = findViewById(R.id.image_text_menu_iv);
        mPortraitBottomBar = findViewById(R.id.portrait_bottom_bar);
        mPlayerView = getPlayerView();
        mExitBtn = findViewById(R.id.exit_btn);
        mTransitionPage = findViewById(R.id.transition_page_iv);
        interactToolDialog = new InteractToolDialog(getBindActivity());
        pageModel = new PortraitPageModel(mLiveRoomBinding);
    }

    @Override
    protected void onReceiveEventbusMessage(MessageWrapper messageWrapper) {
        // POLLING_DATA refreshes the background image from the latest activity response, and
        // FULL_SCREEN toggles orientation; other codes are ignored.
        switch (messageWrapper.mCode) {
            case POLLING_DATA:
                Basic basic = mRoomServer.getActivityResponse().getResult().getBasic();
                pageModel.setMobileBackImage(basic.getMobileBackImage());
                break;
            case FULL_SCREEN:
                rotateLandOrPortrait();
                break;
            default:
        }
    }

    @Override
    protected void onInputHeightChanged(int inputHeight) {
        // The bottom layout moves only while private chat is hidden; private chat is always told
        // the height so it can adapt on its own.
        if (privateChatView.getVisibility() == View.GONE) {
            if (inputHeight > 0) {
                // Lifts the bottom layout by the keyboard height minus 10 dp, for example -800 +
                // 30 = -770 px, and hides the bottom bar while typing.
                mPortraitBottomLayout.animate()
                        .translationY(-inputHeight + UIUtil.dip2px(getBindActivity(), 10f))
                        .setDuration(160);
                mPortraitBottomBar.setVisibility(View.INVISIBLE);
                pageModel.setShowSoftKeyBoard(true);
            } else if (inputHeight == 0) {
                // On keyboard close the layout slides back, and the bar reappears after 100 ms
                // through the server handler. Negative heights match neither branch.
                mPortraitBottomLayout.animate().translationY(0).setDuration(160);
                pageModel.setShowSoftKeyBoard(false);
                mRoomServer.getHandler().postDelayed(() -> mPortraitBottomBar.setVisibility(View.VISIBLE), 100);
            }
        }
        privateChatView.adaptKeyBoard(inputHeight);
    }

    @Override
    protected void onRoomDestroy() {
        // Guards against destruction before initVariable has run.
        if (mPortraitCenterAdPageView != null) {
            mPortraitCenterAdPageView.destroy();
        }
    }

    @Override
    protected void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posting defers the resize until the view's message queue runs after the change; only
        // portrait recomputes the player frame from video size.
        post(() -> {
            if (getBindActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                updatePlayerViewByVideoSize(mPlayerView.getVideoSize());
            }
        });
    }

    /**
     * Exposes the server's language manager and the cached language model set in
     * initLiveRoomServer.
     */
    public LanguageManager getLanguageManager() {
        return mRoomServer.getLanguageManager();
    }

    public LanguageModel getLanguageModel() {
        return mLanguageModel;
    }

    public PortraitPageModel getPageModel() {
        return pageModel;
    }

    @Override
    protected void onGetRoomDataSuccess(@NonNull ActivityResult result) {
        // Room data has arrived, so the transition image is hidden regardless of custom settings.
        mTransitionPage.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible private chat. Otherwise it rotates back from exactly
        // SCREEN_ORIENTATION_LANDSCAPE, and any other orientation exits. Back is always consumed;
        // other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (privateChatView != null && privateChatView.getVisibility() != View.GONE) {
                privateChatView.hideSelf();
                return true;
            }
            if (getBindActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                rotateLandOrPortrait();
            } else {
                onClickExitBtn();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Undoes only the layout swap from enterProductTimeShiftMode; the shopping cart menu and
     * floating card keep their current visibility.
     */
    private void quitProductTimeShiftMode() {
        mLiveRoomBinding.slideChildLayout.setVisibility(View.VISIBLE);
        mLiveRoomBinding.timeshiftCardLayout.setVisibility(View.GONE);
    }

    /**
     * Priority: a custom drawable wins; if there is none and the URL is empty, the local resource
     * is used; otherwise the image loads from the URL and falls back to the local resource only on
     * failure. Nothing extra happens on success.
     */
    private void updateImageView(ImageView imageView, @Nullable Drawable customSettingsDrawable, int localResId, @Nullable String imageUrl) {
        if (customSettingsDrawable != null) {
            imageView.setImageDrawable(customSettingsDrawable);
            return;
        }

        if (StringUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(localResId);
            return;
        }

        ImageLoadWrapper.getImageLoad(imageUrl, imageView)
                .addImageLoadCallback(new ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                    }

                    @Override
                    public void onLoadFail(Exception e) {
                        imageView.setImageResource(localResId);
                    }
                })
                .startLoad();
    }

    /**
     * A null argument leaves all four URLs null, so each button falls back to its custom drawable
     * or local icon. The band icon URL feeds the image-text button and the image-text icon URL
     * feeds the interact tool button.
     */
    private void updateVerticalIconUrl(@Nullable VerticalIconUrl verticalIconUrl) {
        String bandIconUrl = null;
        String privateChatIconUrl = null;
        String imageTextIconUrl = null;
        String embeddedUrlIconUrl = null;
        if (verticalIconUrl != null) {
            bandIconUrl = verticalIconUrl.getBandIconUrl();
            privateChatIconUrl = verticalIconUrl.getPrivateChatIconUrl();
            imageTextIconUrl = verticalIconUrl.getImageTextIconUrl();
            embeddedUrlIconUrl = verticalIconUrl.getEmbeddedUrlIconUrl();
        }
        updateImageView(mImageTextMenuImageView, CustomSettings.Holder.mSettings.getImageTextMenuIcon(), R.mipmap.tvu_imagetext_icon, bandIconUrl);
        updateImageView(mPrivateChatMenuImageView, CustomSettings.Holder.mSettings.getPrivateChatIcon(), R.mipmap.tvu_private_chat_icon, privateChatIconUrl);
        updateImageView(mInteractToolMenuImageView, CustomSettings.Holder.mSettings.getImageTextCardIcon(), R.mipmap.tvu_interacttool_icon, imageTextIconUrl);
        updateImageView(mImageEmbeddedWebUrlsImageView, CustomSettings.Holder.mSettings.getImageEmbeddedWebUrlsIcon(), R.mipmap.tvu_imagelink_icon, embeddedUrlIconUrl);
    }

    /**
     * Ignores null and exactly 0x0 sizes; a size such as (0, 100) still counts as portrait. A
     * width no greater than the height, squares included, fills the parent with no margin or
     * background, for example 720x1280. A wider video, for example 1920x1080, gets the same 16:9
     * strip and top margin as addPortraitPlayerView, with a black background. The cast requires
     * the player's current layout params to be FrameLayout.LayoutParams.
     */
    private void updatePlayerViewByVideoSize(Pair<Integer, Integer> videoSize) {
        if (videoSize == null) return;
        if (videoSize.first == 0 && videoSize.second == 0) return;
        boolean portraitVideo = videoSize.first <= videoSize.second;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();

        final int verticalMargin;
        if (portraitVideo) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            verticalMargin = 0;
            mPlayerView.setBackground(null);
        } else {
            layoutParams.width = UIUtil.getScreenWidth(getBindActivity());
            layoutParams.height = layoutParams.width * 9 / 16;
            verticalMargin = UIUtil.getScreenHeight(getBindActivity()) * 120 / 667;
            mPlayerView.setBackground(ContextCompat.getDrawable(getBindActivity(), R.color.pureBlack));
        }
        layoutParams.setMargins(0, verticalMargin, 0, 0);

        mPlayerView.setLayoutParams(layoutParams);
    }

}
