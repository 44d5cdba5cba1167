/*
 * Hosts a FusionPlayer inside a FrameLayout and relays its state to a SinglePlayListenerObserver.
 * After XML inflation it creates the player, caches its binding and model, and registers a
 * property callback, a resolution callback and a player listener that turn model changes and
 * playback events into observer calls. Video and cover sizes go to a DisplayMode helper and into a
 * width/height pair that decides whether the video counts as portrait. The layout mode is read
 * from CustomSettings and picked by the portrait, floating and landscape flags. Methods that touch
 * playerModel or playerViewLogic need onFinishInflate to have run first, and release unregisters
 * every callback before releasing the player, model and logic.
 */
package com.bytedance.live.sdk.player.view;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.ReflectUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPlayerLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.listener.FusionPlayListenerAdapter;
import com.bytedance.live.sdk.player.listener.IFusionPlayerListener;
import com.bytedance.live.sdk.player.logic.AudioFocusManager;
import com.bytedance.live.sdk.player.logic.PlayerViewLogic;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.view.menu.GiftEntryCardView;
import com.bytedance.live.sdk.player.view.tvuSinglePlay.SinglePlayListenerObserver;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;
import com.ss.ttvideoengine.utils.Error;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

/**
 * @Description 播放View
 */
public class PlayerView extends FrameLayout {

    final String TAG = "PlayerView";

    /**
     * Last play state sent to the observer; it lets the isPlaying callback skip repeated
     * notifications of the same state.
     */
    private boolean mIsPlaying;

    private AudioFocusManager audioFocusManager;

    /**
     * Handles permanent or transient audio focus loss by pausing, but only while floating or in
     * background; otherwise playback goes on. getPlayerModel reads through mPlayer, so this needs
     * the player to exist.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Log.d(TAG, "RoomServer focusChange: " + focusChange);
            if (getPlayerModel().isInFloating() || getPlayerModel().isInBackground()) {
                pause();
            }
        }
    };

    /**
     * binding
     */
    private TvuPlayerLayoutBinding binding;

    /**
     * Displayer模块
     */
    private final DisplayMode displayMode = new DisplayMode();

    /**
     * Player
     */
    private FusionPlayer mPlayer;

    /**
     * Player Model
     */
    private FusionPlayerModel playerModel;

    /**
     * PlayViewLogic
     */
    private PlayerViewLogic playerViewLogic;

    /**
     * 服务Api
     */
    private ServiceApi serviceApi;

    /**
     * 是否是竖屏模式
     */
    private boolean isPortraitMode;

    /**
     * 播放状态相关的Observers
     */
    private SinglePlayListenerObserver singlePlayListenerObserver;

    /**
     * 视频的宽高
     */
    private Pair<Integer, Integer> videoSizePair = new Pair<>(0, 0);

    /**
     * Reads the general layout mode from global settings, or the portrait one when the portrait
     * flag is set, maps it through setPlayLayoutMode, then attaches this view as the DisplayMode
     * container.
     */
    private void configDisplayMode() {
        int playLayoutMode = CustomSettings.Holder.mSettings.getPlayerLayoutMode();
        if (isPortraitMode()) {
            // 竖屏模式下使用竖屏的布局模式
            playLayoutMode = CustomSettings.Holder.mSettings.getPortraitPlayerLayoutMode();
        }
        setPlayLayoutMode(playLayoutMode);
        displayMode.setContainerView(this);
    }

    /**
     * Only the observer and audio focus manager are built here; the player itself is created later
     * in onFinishInflate.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        singlePlayListenerObserver = new SinglePlayListenerObserver();
        audioFocusManager = new AudioFocusManager(getContext(), mAudioFocusListener);
    }

    public PlayerView(Context context) {
        // The application context goes to super, so getContext() in this view, and every child it
        // builds with it, gives the application context.
        super(context.getApplicationContext());
        init(null, 0);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        init(attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        init(attrs, defStyle);
    }

    // ############################ Player Related ##################################

    /**
     * 初始化Player
     */
    private void initPlayer() {
        // Binding and model are cached from the new player, then both model callbacks and the
        // listener are registered so every later change reaches the observer; PlayerViewLogic is
        // built last and receives this view.
        mPlayer = new FusionPlayer(getContext(), this);
        binding = mPlayer.getBinding();
        playerModel = mPlayer.getPlayerModel();
        mPlayer.getPlayerObserver().addListener(playerListener);
        mPlayer.getPlayerModel().addOnPropertyChangedCallback(propertyChangedCallback);
        mPlayer.getSettingResolutionModel().addOnPropertyChangedCallback(resolutionChangedCallback);
        playerViewLogic = new PlayerViewLogic(this);
    }

    /**
     * 播放器对数据监听的 Callback
     */
    private final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        // Dispatches on the generated BR property id; each branch reads the fresh value from
        // playerModel and forwards it to the matching observer method.
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            if (propertyId == BR.coverImageUrl) {
                // An empty cover URL starts no load, so no cover size is reported.
                if (!StringUtils.isEmpty(playerModel.getCoverImageUrl())) {
                    ImageLoadWrapper.getImageLoad(playerModel.getCoverImageUrl(), binding.coverImage)
                            .setBitmapSizeConsumer(pair -> {
                                // The decoded cover size is passed on only while the cover is
                                // shown and the playable status is 0, so a late bitmap does not
                                // overwrite the video size once other statuses apply.
                                if (playerModel.isCoverImageShow() && playerModel.getPlayableStatus() == 0) {
                                    Log.d(TAG, "onCoverImageSizeChanged " + pair.first + "-" + pair.second);
                                    onCoverSizeChanged(pair.first, pair.second);
                                }
                            })
                            .startLoad();
                }
            } else if (propertyId == BR.replayList) {
                singlePlayListenerObserver.onCurReplayListChanged(playerModel.getReplayList());
            } else if (propertyId == BR.pullStreamUrlList) {
                singlePlayListenerObserver.onCurLiveLineListChanged(playerModel.getPullStreamUrlList());
            } else if (propertyId == BR.vid) {
                singlePlayListenerObserver.onCurVodVidChanged(playerModel.getVid());
            } else if (propertyId == BR.curLineId) {
                singlePlayListenerObserver.onCurLiveLineIdChanged(playerModel.getCurLineId());
            } else if (propertyId == BR.playableStatus) {
                singlePlayListenerObserver.playableStatusChanged(playerModel.getPlayableStatus());
            } else if (propertyId == BR.isPlaying) {
                // Data binding may fire this with an unchanged value; comparing with mIsPlaying
                // sends playStatusChanged only on a real change, as 1 for playing and 0 for not.
                if (mIsPlaying != playerModel.isIsPlaying()) {
                    mIsPlaying = playerModel.isIsPlaying();
                    singlePlayListenerObserver.playStatusChanged(playerModel.isIsPlaying() ? 1 : 0);
                }
            } else if (propertyId == BR.inLiveTimeShift) {
                singlePlayListenerObserver.onTimeShiftStatusChanged(playerModel.isInLiveTimeShift());
            } else if (propertyId == BR.status) {
                singlePlayListenerObserver.liveRoomStatusChanged(playerModel.getStatus().value);
            } else if (propertyId == BR.networkError) {
                singlePlayListenerObserver.playErrorStatusChanged(playerModel.isNetworkError());
            } else if (propertyId == BR.buffering) {
                singlePlayListenerObserver.stallingStatusChanged(playerModel.isBuffering());
            } else if (propertyId == BR.coverImageShow) {
                singlePlayListenerObserver.coverImageVisibleChanged(playerModel.isCoverImageShow());
            }
        }
    };

    private final Observable.OnPropertyChangedCallback resolutionChangedCallback = new Observable.OnPropertyChangedCallback() {
        // Fires only for the resolutions property and sends both the list and the current choice,
        // read from the player.
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            if (propertyId == BR.resolutions) {
                singlePlayListenerObserver.resolutionInfoChanged(mPlayer.getResolutions(), mPlayer.getCurrentResolution());
            }
        }
    };

    /**
     * 播放器对外回调的 Listener
     */
    private final IFusionPlayerListener playerListener = new FusionPlayListenerAdapter() {
        @Override
        public void onLiveCompletion() {
            singlePlayListenerObserver.liveCompletion();
        }

        @Override
        public void onLiveError(VeLivePlayerError error) {
            singlePlayListenerObserver.liveErrorOccurred(error);
        }

        @Override
        public void onLiveFirstFrame(boolean isFirstFrame) {
            singlePlayListenerObserver.liveFirstFrameRendered(isFirstFrame);
        }

        @Override
        public void onLivePrepareDowngrade(String curResolution, String toResolution, Consumer<Boolean> showDowngradeConsumer) {
            super.onLivePrepareDowngrade(curResolution, toResolution, showDowngradeConsumer);

            if (playerModel.isInSingleContainer() || isPortraitMode) {
                singlePlayListenerObserver.onLivePrepareDowngrade(curResolution, toResolution, showDowngradeConsumer);
                return;
            }

            DemoteResolutionTipTextLayout demoteResolutionLayout = findViewById(R.id.demote_resolution_layout);
            // When the tip layout is not in the tree, the consumer is not called by this method.
            if (demoteResolutionLayout != null) {
                demoteResolutionLayout.startShowAnim(toResolution, new DemoteResolutionTipTextLayout.DemoteResolutionClick() {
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


        @Override
        public void onLivePrepared() {
            singlePlayListenerObserver.livePrepared();
        }

        @Override
        public void onLiveSizeChanged(int width, int height) {
            displayMode.setVideoSize(width, height);
            Log.d(TAG, "onLiveSizeChanged " + width + "-" + height);
            PlayerView.this.onVideoSizeChanged(width, height);
        }

        @Override
        public void onVideoCompletion() {
            singlePlayListenerObserver.vodCompletion();
        }

        @Override
        public void onVideoError(Error error) {
            singlePlayListenerObserver.vodErrorOccurred(error);
        }

        @Override
        public void onVideoPrepared() {
            singlePlayListenerObserver.vodPrepared();
            singlePlayListenerObserver.vodDurationChanged(mPlayer.getDuration());
        }

        @Override
        public void onVideoRenderStart() {
            singlePlayListenerObserver.vodRenderStarted();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            displayMode.setVideoSize(width, height);
            Log.d(TAG, "onVideoSizeChanged " + width + "-" + height);
            PlayerView.this.onVideoSizeChanged(width, height);
        }

        @Override
        public void onVideoUpdateCurrentTime(int currentTime) {
            singlePlayListenerObserver.vodCurPlayTimeChanged(currentTime);
        }

        @Override
        public void onVodAutoSeekByHistory(int curSeekTime) {
            singlePlayListenerObserver.vodAutoSeekPreviousTime(curSeekTime);
        }

    };

    /**
     * Cover and video sizes share the stored pair and the portrait flag but use different observer
     * callbacks.
     */
    private void onCoverSizeChanged(int width, int height) {
        updateSizePair(width, height);
        singlePlayListenerObserver.coverImageSizeChanged(width, height);
    }

    private void onVideoSizeChanged(int width, int height) {
        updateSizePair(width, height);
        singlePlayListenerObserver.sizeChanged(width, height);
    }

    /**
     * 将容器的Context切换到Application上下文
     */
    public void changeSelfContextToAppContext() {
        try {
            ReflectUtils.reflect(this).field("mContext", getContext().getApplicationContext());
            Log.d(TAG, "changeSelfContextToAppContext success");
        } catch (Exception e) {
            Log.d(TAG, "changeSelfContextToAppContext fail:" + e.getMessage());
        }
    }

    /**
     * 更换TextureView
     */
    public void changeTextureView(TextureView.SurfaceTextureListener textureListener) {
        // The old view is looked up by id and destroyed with no null check, so a view with that id
        // must already be in the tree.
        TextureVideoView oldTextureView = getTextureView();
        // 注解1
        UIUtil.removeViewFromParent(oldTextureView);
        oldTextureView.destroy();

        TextureVideoView textureVideoView = new TextureVideoView(getContext());
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        textureVideoView.setId(R.id.textureView);
        textureVideoView.setSurfaceTextureListener(textureListener);
        textureVideoView.setVisibility(GONE);
        // Index 0 puts the new surface under every other child, so the overlays stay drawn on top.
        addView(textureVideoView, 0);

        /*
         * 注解1
         * displayMode 中，会有一个DisplayMode.mDisplayView，即存了上一次的View，因此需要更新最新的TextureView进去
         */
        displayMode.setDisplayView(getTextureView());
    }

    // ############################ Video、Cover size Related ##################################

    /**
     * 视频的宽高
     */
    private void updateSizePair(int width, int height) {
        videoSizePair = new Pair<>(width, height);
        playerModel.setPortraitVideo(isPortraitVideo());
    }

    /**
     * Maps layout mode 0 to DisplayMode mode 3, 1 to 0 and 2 to 4; any other value leaves
     * DisplayMode unchanged.
     */
    private void setVideoDisplayMode(int displayMode) {
        if (displayMode == 0) {
            this.displayMode.setDisplayMode(3);
        } else if (displayMode == 1) {
            this.displayMode.setDisplayMode(0);
        } else if (displayMode == 2) {
            this.displayMode.setDisplayMode(4);
        }
    }

    /**
     * 判断当前视频是否为竖屏视频
     *
     * @return 是否为竖屏视频
     */
    public boolean isPortraitVideo() {
        // Width not greater than height counts as portrait, so a square video and the initial 0x0
        // pair both give true.
        return videoSizePair.first <= videoSizePair.second;
    }

    // ############################ Getter、Setter  ##################################
    public Pair<Integer, Integer> getVideoSize() {
        return videoSizePair;
    }

    /**
     * Replaces only the reference; the cached binding and playerModel and the registered callbacks
     * still belong to the player made in initPlayer.
     */
    public void setPlayer(FusionPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    private void setEventBus(EventBus eventBus) {
        playerModel.setEventBus(eventBus);
    }

    public FusionPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Reads through mPlayer on each call, unlike the playerModel field cached at initPlayer.
     */
    public FusionPlayerModel getPlayerModel() {
        return mPlayer.getPlayerModel();
    }

    /**
     * Needs a non-null serviceApi and an inflated view, since playerViewLogic and playerModel are
     * dereferenced.
     */
    public void setServiceApi(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
        playerViewLogic.updateServiceApi(serviceApi);
        setEventBus(serviceApi.getEventBus());
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    public PlayerViewLogic getPlayerViewLogic() {
        return playerViewLogic;
    }

    public SinglePlayListenerObserver getListenerObserver() {
        return singlePlayListenerObserver;
    }

    public TextureVideoView getTextureView() {
        return findViewById(R.id.textureView);
    }

    /**
     * Returns null when there is no player; the speed getter below returns 0 in that case.
     */
    public String getCurResolution() {
        if (mPlayer != null) {
            return mPlayer.getSettingResolutionModel().getSelectedResolution();
        }

        return null;
    }

    public void setCurResolution(String curResolution) {
        if (mPlayer != null) {
            mPlayer.getSettingResolutionModel().setSelectedResolution(curResolution);
        }
    }

    public int getVodPlaySpeedIdx() {
        if (mPlayer != null) {
            return mPlayer.getSettingSpeedModel().getSelectedSpeedIdx();
        }

        return 0;
    }

    public void setVodPlaySpeedIdx(int idx) {
        if (mPlayer != null) {
            mPlayer.getSettingSpeedModel().setSpeedIdx(idx);
        }
    }

    public boolean isPortraitMode() {
        return isPortraitMode;
    }

    /**
     * The flag is always stored; the model update and layout change happen only when a player
     * exists, and otherwise onFinishInflate applies the flag through configDisplayMode.
     */
    public void setPortraitMode(boolean portraitMode) {
        isPortraitMode = portraitMode;

        if (mPlayer != null) {
            mPlayer.getPlayerModel().setPortraitMode(portraitMode);
            configDisplayMode();
        }
    }

    public void setPlayLayoutMode(int playLayoutMode) {
        setVideoDisplayMode(playLayoutMode);
    }


    /**
     * Floating forces layout mode 1 (DisplayMode 0); leaving floating restores the configured
     * mode. Needs playerModel, so it must run after inflation.
     */
    public void setIsFloating(boolean isFloating) {
        if (isFloating) {
            setVideoDisplayMode(1);
        } else {
            configDisplayMode();
        }
        playerModel.setInFloating(isFloating);
    }

    /**
     * Landscape forces layout mode 0 (DisplayMode 3); leaving it restores the configured portrait
     * or normal mode.
     */
    public void setIsLandScape(boolean isLandScape) {
        if (isLandScape) {
            setVideoDisplayMode(0);
        } else {
            configDisplayMode();
        }
        playerModel.setLandScape(isLandScape);
    }

    public void initByRoomData(ServiceApi serviceApi, ActivityResponse roomData) {
        playerViewLogic.initPlayer(serviceApi, roomData);
    }

    /**
     * 获取播放器的状态
     *
     * @return 播放状态
     */
    public int getPlayableStatus() {
        if (mPlayer != null) {
            return playerModel.getPlayableStatus();
        }

        return 0;
    }

    // ############################ Player控制播放  ##################################

    public void play() {
        // A no-op when already playing or when the player reports its end. pause uses the same
        // model calls, so the isIsPlaying check decides which way they act. VOD goes through
        // onClickPlayerView and live through playOrPauseVideo.
        if (mPlayer == null) return;
        FusionPlayerModel playerModel = mPlayer.getPlayerModel();
        if (playerModel.isIsPlaying() || mPlayer.isEnd()) {
            return;
        }
        //  这里重新播放了，结束标志位恢复初始
        playerModel.setVideoEnd(false);
        if (mPlayer.isVideo()) {
            playerModel.onClickPlayerView(null);
        } else {
            playerModel.playOrPauseVideo(null);
        }
    }

    public void pause() {
        if (mPlayer == null) return;
        FusionPlayerModel playerModel = mPlayer.getPlayerModel();
        // Only acts while playing. The control bar is made visible before the call that stops
        // playback.
        if (!playerModel.isIsPlaying()) return;
        boolean isVideo = mPlayer.isVideo();
        // 先显示一下Controller
        playerModel.setControlBarVisible(true);
        if (isVideo) {
            playerModel.onClickPlayerView(null);
        } else {
            playerModel.playOrPauseVideo(null);
        }
    }

    public void release() {
        // The isReleased check makes a second call return at once.
        if (playerModel == null || playerModel.isReleased()) return;
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            // The global room listener gets the activity id, or 0L when no ServiceApi was set.
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomFullDestroyed(serviceApi == null ? 0L : serviceApi.getActivityId());
        }
        // Observers get onRelease before the list is cleared, so they still receive that last
        // notice.
        singlePlayListenerObserver.onRelease();
        singlePlayListenerObserver.clearListeners();
        releaseAudioFocus();
        pause();
        // Every callback is removed before the player and model are released, so their teardown
        // cannot call back into this view or the observer.
        mPlayer.getPlayerObserver().removeListener(playerListener);
        mPlayer.getSettingResolutionModel().removeOnPropertyChangedCallback(resolutionChangedCallback);
        playerModel.removeOnPropertyChangedCallback(propertyChangedCallback);

        mPlayer.release();
        playerModel.release();
        playerViewLogic.release();
    }


    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
        audioFocusManager.releaseAudioFocus();
    }

    /**
     * 请求音频焦点
     */
    public void requestAudioFocus() {
        audioFocusManager.requestAudioFocus();
    }

    /**
     * 动画展示Loading
     */
    public void animateLoading() {
        // The floating spinner is used when the model is floating, the normal one otherwise; a
        // missing view ends the method.
        FusionPlayerModel playerModel = this.playerModel;
        ImageView loadingProgressView = findViewById(
                playerModel != null && playerModel.isInFloating()
                        ? R.id.floating_loading_progress_bar
                        : R.id.loading_progress_bar);
        if (loadingProgressView == null) return;
        // Clearing first means repeated calls, such as on each attach, restart one animation
        // instead of stacking them.
        loadingProgressView.clearAnimation();
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_loading_repeat);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingProgressView.startAnimation(rotateAnimation);
    }

    // ############################ installServerViews ##################################

    /**
     * 安装ServerView相关到View树中
     */
    public void installServerViews() {
        // Each container is emptied before its view is added, so repeated calls do not add
        // duplicates; a missing container is skipped.
        FrameLayout switchLineFL = findViewById(R.id.switch_line_view_container);
        if (switchLineFL != null) {
            switchLineFL.removeAllViews();
            LandSwitchLineView switchLineView = new LandSwitchLineView(getContext());
            switchLineFL.addView(switchLineView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        FrameLayout giftWrapperFL = findViewById(R.id.gift_anim_container_framelayout);
        if (giftWrapperFL != null) {
            giftWrapperFL.removeAllViews();
            View fanYuanView = LayoutInflater.from(getContext()).inflate(R.layout.tvu_gift_anim_tray_layout_fullscreen,
                    null, false);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.START;
            giftWrapperFL.addView(fanYuanView, params);
        }

        // The gift entry container is searched only inside the bottom control bar, not the whole
        // tree.
        View bottomControlBarRytView = this.findViewById(R.id.bottom_control_bar);
        FrameLayout giftConFL = bottomControlBarRytView != null
                ? bottomControlBarRytView.findViewById(R.id.gift_entry_container)
                : null;
        if (giftConFL != null) {
            giftConFL.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // 14dp end margin for the gift entry card; its menu view gets a transparent background
            // below.
            layoutParams.setMarginEnd(SizeUtils.dp2px(14));

            GiftEntryCardView giftEntryCard = new GiftEntryCardView(getContext());
            View giftPackageView = giftEntryCard.findViewById(R.id.gift_card_menu_cv);
            giftPackageView.setBackgroundColor(Color.TRANSPARENT);
            giftConFL.addView(giftEntryCard, layoutParams);
        }

        FrameLayout moreFuncWrapperFL = findViewById(R.id.show_more_function);
        if (moreFuncWrapperFL != null) {
            moreFuncWrapperFL.removeAllViews();
            LayoutParams layoutParams = new LayoutParams(
                    SizeUtils.dp2px(24), SizeUtils.dp2px(24));
            MoreFunctionViewLand moreFuncView = new MoreFunctionViewLand(getContext());
            moreFuncWrapperFL.addView(moreFuncView, layoutParams);
        }
    }

    /**
     * 解绑ServerViews
     */
    public void unInstallServerViews() {
        // Empties the same four containers filled by installServerViews.
        FrameLayout switchLineFL = findViewById(R.id.switch_line_view_container);
        if (switchLineFL != null) {
            switchLineFL.removeAllViews();
        }

        FrameLayout giftWrapperFL = findViewById(R.id.gift_anim_container_framelayout);
        if (giftWrapperFL != null) {
            giftWrapperFL.removeAllViews();
        }

        View bottomControlBarRytView = this.findViewById(R.id.bottom_control_bar);
        FrameLayout giftEntryFL = bottomControlBarRytView != null
                ? bottomControlBarRytView.findViewById(R.id.gift_entry_container)
                : null;
        if (giftEntryFL != null) {
            giftEntryFL.removeAllViews();
        }

        FrameLayout moreFuncWrapperFL = findViewById(R.id.show_more_function);
        if (moreFuncWrapperFL != null) {
            moreFuncWrapperFL.removeAllViews();
        }

        // The speed and resolution models also release their dialogs, skipped when there is no
        // player.
        if (mPlayer != null) {
            SettingSpeedModel speedModel = mPlayer.getSettingSpeedModel();
            SettingResolutionModel resolutionModel = mPlayer.getSettingResolutionModel();
            speedModel.releaseDialog();
            resolutionModel.releaseDialog();
        }
    }

    // ############################ Lifecycle ##################################
    @Override
    protected void onFinishInflate() {
        // Android calls this after XML inflation, so a PlayerView built in code has no player,
        // model or logic until it runs. DisplayMode gets the player before the mode is configured,
        // and the texture view last.
        super.onFinishInflate();
        initPlayer();
        displayMode.setPlayer(mPlayer);
        configDisplayMode();
        displayMode.setDisplayView(getTextureView());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loading spinner starts each time the view is attached.
        animateLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the display mode so the video scaling follows the new container size.
        displayMode.apply();
    }
}
