/*
 * Builds the landscape live-room screen on top of BaseLiveRoomView. initUIWithServer inflates the
 * tvu_live_player_layout binding and places the shared player view. It then creates the account
 * banner, share, comment, header-ad and center-ad models, handing each to both the room server and
 * the binding. The loading image stays visible until room data arrives. Where the player goes
 * depends on the bound activity's requested orientation: it fills the root container unless
 * portrait is requested, and then it goes into a card view. A FULL_SCREEN event-bus message
 * rotates the screen, and destroying the room stops the center ad's scrolling.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.PageHeaderAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAdView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;
import com.bytedance.live.sdk.player.view.menu.MenuPagerAdapter;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.ViewHelper;

public class LandRoomView extends BaseLiveRoomView {
    private AccountBannerModel mAccountBannerModel;
    private TvuLivePlayerLayoutBinding mBinding;
    /**
     * Created in initRoomModel and null before initUIWithServer runs, which is why the
     * configuration and destroy handlers check it.
     */
    private PageCenterAdModel mCenterAdModel;
    private FloatingAdView mFloatingAdView;
    private FloatingShoppingCardView mFloatingShoppingCardView;
    private PageHeaderAdModel pageHeaderAdModel;

    public LandRoomView(Context context) {
        this(context, null);
    }

    public LandRoomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Uses the custom transition drawable as the loading image background when settings provide
     * one. Otherwise the layout's own background stays.
     */
    private void customTransitionPageDrawable() {
        Drawable transitionPage = CustomSettings.Holder.mSettings.getTransitionPage();
        if (transitionPage != null) {
            ((ImageView) findViewById(R.id.player_loading_img)).setBackground(transitionPage);
        }
    }

    /**
     * Reads the bound activity's requested orientation. Callers compare it with
     * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
     */
    private int getRequestedOrientation() {
        return this.bindActivity.getRequestedOrientation();
    }

    /**
     * Needs mBinding, which initUIWithServer inflates first. Each model is both registered with
     * the room server and set on the binding, so server-side updates reach the layout through data
     * binding.
     */
    private void initRoomModel() {
        this.mBinding.exitBtn.setOnClickListener(this::exit);
        this.mAccountBannerModel = new AccountBannerModel();
        this.mRoomServer.setAccountBannerModel(this.mAccountBannerModel);
        this.mBinding.setAccountBannerModel(this.mAccountBannerModel);
        this.mBinding.tvuLiveRoomAccount.getRoot().setOnClickListener(view -> {
            // Debounces on a key made of TAG plus the view id, so rapid repeated taps on the
            // account banner open the page only once.
            if (!ClickUtil.isFastDoubleClick(LandRoomView.this.TAG + view.getId())) {
                LandRoomView.this.mAccountBannerModel.redirectPage(LandRoomView.this.bindActivity);
            }
        });
        this.mShareModel = this.mRoomServer.getShareModel();
        this.mBinding.setShareModel(this.mShareModel);
        // The lambda reads mShareModel at click time, so it uses whatever share model is stored
        // when the button is pressed.
        this.mBinding.shareBtn.setOnClickListener(view -> this.mShareModel.onClickShare(view));
        CommentConfigModel commentConfigModel = this.mRoomServer.getCommentDataManager().getCommentConfigModel();
        this.mBinding.setCommentConfigModel(commentConfigModel);
        // The adapter binds itself to the comment pager, and no reference to it is kept here.
        new MenuPagerAdapter(this.bindActivity).bindViewPager(this.mBinding.commentPager);
        this.pageHeaderAdModel = new PageHeaderAdModel();
        this.mRoomServer.setPageHeaderAdModel(this.pageHeaderAdModel);
        this.mBinding.setPageHeaderAdModel(this.pageHeaderAdModel);
        // The center ad model receives the pageAds pager at construction, listens to its page
        // changes and is given the event bus, so it both drives and follows that pager.
        this.mCenterAdModel = new PageCenterAdModel(this.mBinding.pageAds);
        this.mCenterAdModel.setEventBus(this.mEventBus);
        this.mRoomServer.setPageCenterAdModel(this.mCenterAdModel);
        this.mBinding.setPageCenterAdModel(this.mCenterAdModel);
        this.mBinding.pageAds.addOnPageChangeListener(this.mCenterAdModel);
        this.mFloatingShoppingCardView = findViewById(R.id.floating_shopping_card);
        this.mRoomServer.setFloatingShoppingCardView(this.mFloatingShoppingCardView);
        CountDownBookView countDownBookView = findViewById(R.id.countdown_book_view);
        // The countdown view is added as a listener of the room server's language manager.
        this.mRoomServer.getLanguageManager().addListener(countDownBookView);
        this.mRoomServer.setLiveAnnouncementView(findViewById(R.id.live_announcement_view));
        this.mFloatingAdView = findViewById(R.id.floating_ad_view);
        this.mRoomServer.setFloatingAdView(this.mFloatingAdView);
    }

    /**
     * Attaches a single-player listener to the shared player view, sets the language button icon,
     * and then places the player through addPlayerView before binding the player model and
     * settings.
     */
    private void initRoomPlayer() {
        this.mPlayerView = this.getPlayerView();
        this.playViewListener = new SinglePlayerListenerAdapter();
        this.mPlayerView.getListenerObserver().addListener(this.playViewListener);
        ImageView imageView = this.mPlayerView.findViewById(R.id.top_bar_language_btn);
        // When no custom multi-language icon is configured, the language button gets the landscape
        // mipmap drawable. When one is configured, the button's image is not touched here.
        if (CustomSettings.Holder.mSettings.getMultiLanguageIcon() == null) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.mipmap.tvu_landscape_language_btn, this.bindActivity.getTheme()));
        }
        this.addPlayerView();
        this.mBinding.setPlayerModel(this.mRoomServer.getPlayerModel());
        this.mBinding.setCustomSettings(CustomSettings.Holder.mSettings);
        this.mBinding.switchLineView.setFusionMode();
    }

    /**
     * Detaches the player from any earlier parent first, because ViewGroup.addView throws
     * IllegalStateException for a child that still has a parent.
     */
    @Override
    protected void addPlayerView() {
        this.mPlayerView.setId(R.id.tvu_player_view);
        boolean isLandscape = true;
        // Only an explicit portrait request counts as portrait. UNSPECIFIED, which
        // LiveRoomContainerActivity requests for this view, and any other value mean landscape;
        // for example, -1 gives isLandscape true.
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }
        ViewHelper.removeViewParent(this.mPlayerView);
        this.mPlayerView.setIsLandScape(isLandscape);
        TvuLivePlayerLayoutBinding tvuLivePlayerLayoutBinding = this.mBinding;
        if (isLandscape) {
            // Landscape fills the whole root container with MATCH_PARENT params, while portrait
            // adds the player to the card view with default params.
            tvuLivePlayerLayoutBinding.rootContainer.addView(this.mPlayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            tvuLivePlayerLayoutBinding.livePlayerCardView.addView(this.mPlayerView);
        }
    }

    public void exit(View view) {
        onClickExitBtn();
    }

    @Override
    protected void initUIWithServer(TVULiveRoomServer server) {
        // attachToRoot is true, so the layout becomes this view's child, and mBinding exists
        // before the init helpers below use it.
        this.mBinding = DataBindingUtil.inflate(LayoutInflater.from(this.bindActivity), R.layout.tvu_live_player_layout, this, true);
        this.mBinding.playerLoadingImg.setVisibility(View.VISIBLE);
        this.customTransitionPageDrawable();
        this.initRoomPlayer();
        this.initRoomModel();
        // Announced only after both init steps, so listeners receive a binding whose models are
        // already set.
        this.roomViewEventObserver.onLandRoomViewBindingAvailable(this.mBinding);
    }

    @Override
    protected boolean isAdFloatingEnable(int pageAdType) {
        // Valid only after initUIWithServer has set mBinding and its center ad model.
        return this.mBinding.getPageCenterAdModel().isAdFloatingEnable(pageAdType);
    }

    @Override
    public void onActivityConfigurationChanged(Configuration configuration) {
        super.onActivityConfigurationChanged(configuration);
        // 1 equals ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. Only while portrait is requested does
        // a configuration change advance the center ad pager by one item.
        if (1 == this.getRequestedOrientation()) {
            PageCenterAdModel pageCenterAdModel = this.mCenterAdModel;
            if (pageCenterAdModel != null) {
                pageCenterAdModel.manualNextItem();
            }
        }
    }

    @Override
    protected void onGetRoomDataSuccess(ActivityResult activityResult) {
        // Hides the loading image that initUIWithServer made visible.
        this.mBinding.playerLoadingImg.setVisibility(View.GONE);
    }

    @Override
    protected void onInputHeightChanged(int keyboardHeight) {
    }

    @Override
    protected void onReceiveEventbusMessage(MessageWrapper messageWrapper) {
        switch (messageWrapper.mCode) {
            case FULL_SCREEN:
                // FULL_SCREEN toggles orientation through the base view, and every other message
                // code is ignored here.
                this.rotateLandOrPortrait();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRoomDestroy() {
        PageCenterAdModel pageCenterAdModel = this.mCenterAdModel;
        if (pageCenterAdModel != null) {
            // Stops the center ad model's pending scroll runnable when the room is destroyed.
            pageCenterAdModel.cancelScrollRunnable();
        }
    }
}
