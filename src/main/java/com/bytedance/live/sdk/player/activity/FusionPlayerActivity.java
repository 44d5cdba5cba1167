/*
 * Runs the live room screen: after the base class sets up the room server, it inflates the player
 * layout, shows a loading image, attaches the player view and wires the room models into both the
 * binding and mRoomServer. The server is started only after all of this wiring, and the loading
 * image is hidden once room data arrives. The player view lives in a card in portrait and fills
 * the root container otherwise. The back key and FULL_SCREEN event-bus messages switch orientation
 * through the base class. Much of the state, such as mRoomServer, mPlayerView, mFloatManager and
 * mEventBus, is shared with that base class.
 */
package com.bytedance.live.sdk.player.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.PlayViewListenerAdapter;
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

public class FusionPlayerActivity extends BaseLiveActivity {

    public static final String TAG = "FusionPlayerActivity";
    private TvuLivePlayerLayoutBinding mBinding;
    private AccountBannerModel mAccountBannerModel;
    private PageCenterAdModel mCenterAdModel;
    private PageHeaderAdModel pageHeaderAdModel;
    private FloatingShoppingCardView mFloatingShoppingCardView;
    private FloatingAdView mFloatingAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // If the server could not be created, nothing is inflated and mBinding stays null, so
        // getRootView returns null.
        if (!createServerSuccess) {
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.tvu_live_player_layout);
        // 第一时间展示加载界面
        mBinding.playerLoadingImg.setVisibility(View.VISIBLE);
        // Runs after the loading image is made visible, so a custom transition drawable from the
        // settings replaces the layout default.
        customTransitionPageDrawable();

        // The player comes first so mBinding has the player model and settings before the room
        // models are bound; start runs only once every model and view is handed to mRoomServer.
        initRoomPlayer();
        initRoomModel();

        mRoomServer.start();
    }

    private void customTransitionPageDrawable() {
        Drawable transitionPage = CustomSettings.Holder.mSettings.getTransitionPage();
        if (transitionPage != null) {
            ImageView imageView = findViewById(R.id.player_loading_img);
            imageView.setBackground(transitionPage);
        }
    }

    /**
     * 初始化直播间数据。
     */
    private void initRoomModel() {
        mAccountBannerModel = new AccountBannerModel();
        mRoomServer.setAccountBannerModel(mAccountBannerModel);
        mBinding.setAccountBannerModel(mAccountBannerModel);
        mBinding.tvuLiveRoomAccount.getRoot().setOnClickListener(v -> {
            // Keyed by TAG plus the view id, so a quick repeat tap on the banner is dropped
            // instead of opening the page twice.
            if (ClickUtil.isFastDoubleClick(TAG + v.getId())) {
                return;
            }
            mAccountBannerModel.redirectPage(this);
        });
        mShareModel = mRoomServer.getShareModel();
        mBinding.setShareModel(mShareModel);
        mBinding.shareBtn.setOnClickListener((v) -> {
            mShareModel.onClickShare(v);
        });

        CommentConfigModel commentConfigModel = mRoomServer.getCommentDataManager().getCommentConfigModel();
        mBinding.setCommentConfigModel(commentConfigModel);

        new MenuPagerAdapter(this).bindViewPager(mBinding.commentPager);

        pageHeaderAdModel = new PageHeaderAdModel();
        mRoomServer.setPageHeaderAdModel(pageHeaderAdModel);
        mBinding.setPageHeaderAdModel(pageHeaderAdModel);

        // The same model is a page-change listener on the ad pager, which it was built with, and
        // gets the event bus, so it can follow swipes and post events.
        mCenterAdModel = new PageCenterAdModel(mBinding.pageAds);
        mCenterAdModel.setEventBus(mEventBus);
        mRoomServer.setPageCenterAdModel(mCenterAdModel);
        mBinding.setPageCenterAdModel(mCenterAdModel);
        mBinding.pageAds.addOnPageChangeListener(mCenterAdModel);
        mFloatingShoppingCardView = findViewById(R.id.floating_shopping_card);
        mRoomServer.setFloatingShoppingCardView(mFloatingShoppingCardView);
        CountDownBookView countdownBookView = findViewById(R.id.countdown_book_view);
        mRoomServer.getLanguageManager().addListener(countdownBookView);
        mRoomServer.setLiveAnnouncementView(findViewById(R.id.live_announcement_view));
        mFloatingAdView = findViewById(R.id.floating_ad_view);
        mRoomServer.setFloatingAdView(mFloatingAdView);

        // An optional settings listener gets the finished binding and the language manager only
        // after all the models above are bound.
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLandLiveRoomBindingAvailable(mBinding, mRoomServer.getLanguageManager());
        }
    }

    /**
     * 初始化Player相关数据。
     */
    private void initRoomPlayer() {
        mPlayerView = getPlayerView();

        playViewListener = new PlayViewListenerAdapter();
        mPlayerView.getListenerObserver().addListener(playViewListener);
        // Without a custom multi-language icon, the top bar language button falls back to the
        // bundled landscape icon.
        if (CustomSettings.Holder.mSettings.getMultiLanguageIcon() == null) {
            ImageView languageBtn = mPlayerView.findViewById(R.id.top_bar_language_btn);
            languageBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.tvu_landscape_language_btn, getTheme()));
        }
        addPlayerView();
        mBinding.setPlayerModel(mRoomServer.getPlayerModel());
        mBinding.setCustomSettings(CustomSettings.Holder.mSettings);
        mBinding.switchLineView.setFusionMode();
    }

    // 竖屏时贴在livePlayerCardView上，否则全屏贴在rootContainer上
    protected void addPlayerView() {
        mPlayerView.setId(R.id.tvu_player_view);

        int orientation = getRequestedOrientation();
        // Any requested orientation other than portrait, unspecified included, counts as landscape
        // here.
        boolean isLandScape = orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 在添加到容器前 先删除父view
        ViewHelper.removeViewParent(mPlayerView);
        mPlayerView.setIsLandScape(isLandScape);
        if (isLandScape) {
            mBinding.rootContainer.addView(mPlayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mBinding.livePlayerCardView.addView(mPlayerView);
        }
    }

    public void exit(View view) {
        onClickExitBtn();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getRequestedOrientation();
        // Only on a switch to portrait does the centre ad pager move on by one item.
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == orientation) {
            if (mCenterAdModel != null) {
                mCenterAdModel.manualNextItem();
            }
        }
    }

    @Override
    protected void onGetRoomDataSuccess(ActivityResult activityResult) {
        // Hides the loading image shown in onCreate once the room data has loaded.
        mBinding.playerLoadingImg.setVisibility(View.GONE);
    }

    @Override
    protected void onReceiveEventbusMessage(MessageWrapper msg) {
        switch (msg.mCode) {
            case FULL_SCREEN: // 全屏
                rotateLandOrPortrait();
                break;
        }
    }

    @Override
    protected View getRootView() {
        // Null when onCreate returned early before inflating the layout.
        if (mBinding != null) {
            return mBinding.rootContainer;
        }
        return null;
    }

    @Override
    public void startFloatWindow() {
        Log.d(TAG, "startFloatWindow: ");
        // The floating window gets the player view, user, activity id and auth mode before it
        // starts; the current language is passed after the start call.
        mFloatManager.setPlayerView(mPlayerView);
        mFloatManager.setLiveUser(mRoomServer.getUserManager().getLiveUser());
        mFloatManager.setActivityId(mRoomServer.getActivityId());
        mFloatManager.setRoomAuthMode(mRoomServer.mRoomAuthMode);
        mFloatManager.startFloatWindow();
        mFloatManager.setLastTimeLanguage(mRoomServer.getLanguageManager().getCurrentLanguage());
    }

    @Override
    protected void onInputHeightChanged(int height) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCenterAdModel != null) {
            // Stops the ad model's scrolling task so it does not keep running once the screen is
            // gone.
            mCenterAdModel.cancelScrollRunnable();
        }
    }

    @Override
    protected boolean isAdPageFloatingEnable() {
        // Needs mBinding and its page centre ad model, which initRoomModel sets.
        return mBinding.getPageCenterAdModel().isPageAdFloatingEnable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int orientation = getRequestedOrientation();
            // Only an exact landscape request rotates back; any other orientation leaves the room.
            // The event is consumed either way.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                rotateLandOrPortrait();
            } else {
                onClickExitBtn();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
