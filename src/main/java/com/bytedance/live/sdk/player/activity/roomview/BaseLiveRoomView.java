/*
 * Provides the shared base for a live-room screen hosted inside an activity. joinLiveRoom binds to
 * an ActivityRoomViewBridge, registers key, lifecycle and local-broadcast listeners, and builds a
 * room server from the join config; on success it hands that server to the subclass UI, starts
 * keyboard-height tracking, subscribes to the server's event bus and starts the server. Lifecycle
 * callbacks filtered to the bound activity then move the player into a floating window on stop and
 * back on start, and run a keep-alive service while the audience is linked. Exit passes through
 * link-quit and overlay-permission dialogs before finishing the activity, and destroy undoes the
 * registrations.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuForceOfflineTipLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.brodecast.FullLiveRoomReceiver;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.dialog.linking.LinkingQuitDialog;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.listener.LiveRoomActionListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.net.NetUtil;
import com.bytedance.live.sdk.player.service.KeepLiveService;
import com.bytedance.live.sdk.player.view.HeightProvider;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.Watermark;
import com.bytedance.live.sdk.player.view.dialog.OverlayPermissionDialog;
import com.bytedance.live.sdk.util.UIUtil;

import org.greenrobot.eventbus.ThreadMode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseLiveRoomView extends FrameLayout implements FullLiveRoomReceiver.FullLiveRoomBroadcast {
    /**
     * Uses the runtime class's simple name, so log lines show the concrete subclass rather than
     * this base class.
     */
    final String TAG = this.getClass().getSimpleName();
    /**
     * Error code given to the join-failure listener when the failure is detected locally, before
     * any server response, such as a missing activity id or token.
     */
    final int DEFAULT_ERR_CODE = -1;

    protected TVULiveRoomServer mRoomServer;
    protected PlayerView mPlayerView;
    protected Handler mainHandler;
    /**
     * Holds the result of createRoomServer as recorded in joinLiveRoom.
     */
    protected boolean createServerSuccess;
    protected SinglePlayerListener playViewListener;
    /**
     * Set once the activity is finishing or being destroyed; canShowFloatWindow then allows a
     * floating window only if settings open one on exit, and onActivityStop no longer starts the
     * keep-alive service.
     */
    protected boolean willCloseRoom = false;
    /**
     * Defaults to true, so a failed join adds a full-size error page unless a caller turns it off
     * before joining.
     */
    private boolean showRetryPageWhenJoinRoomFail = true;
    protected LiveUser liveUser;
    /**
     * The same instance is added to the bridge in joinLiveRoom and removed in destroy, which is
     * why it is a single final field rather than a fresh listener per call.
     */
    protected final ActivityExtraActionListener extraActionListener = new ActivityExtraActionListener() {
        @Override
        public boolean onKeyDown(int code, KeyEvent action) {
            return onActionKeyDown(code, action);
        }

        @Override
        public void onWindowFocusChanged(Activity activity, boolean fou) {
            onActivityWindowFocusChanged(fou);
        }

        @Override
        public void onConfigurationChanged(Activity activity, Configuration newConfig) {
            onActivityConfigurationChanged(newConfig);
        }
    };

    /**
     * Set by onForceClose; onActivityStop checks it so a forced exit never hands playback to a
     * floating window.
     */
    protected boolean forceClose;
    /**
     * Posted with a 200 ms delay on every start and run directly in destroy; onActivityStop
     * removes the pending post before starting the service, so a late run cannot stop the service
     * it just started.
     */
    protected final Runnable closeServiceRunnable = () -> getBindActivity().stopService(new Intent(getBindActivity().getApplicationContext(), KeepLiveService.class));
    protected Activity bindActivity;
    /**
     * Set on every pause and cleared only 150 ms after the user confirms the overlay-permission
     * request; while set, onActivityStart offers the permission dialog again.
     */
    protected boolean mOnPauseForFloat;
    protected JoinRoomConfig joinRoomConfig;
    protected EventBus mEventBus;
    protected FloatManager mFloatManager;
    protected FullLiveRoomReceiver fullLiveRoomReceiver;
    protected ShareModel mShareModel;
    protected Watermark mWatermark;
    /**
     * Last soft-keyboard height reported; the height listener compares against it so repeated
     * reports of the same height post nothing.
     */
    protected int curInputHeight;
    protected HeightProvider heightProvider;
    protected ActivityRoomViewBridge roomViewBridge;
    /**
     * Each callback compares the activity to bindActivity, so lifecycle events of any other
     * activity in the app are ignored.
     */
    protected SimpleActivityLifeCycleCallback activityLifecycleCallback = new SimpleActivityLifeCycleCallback() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == bindActivity)
                onActivityDestroy();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == bindActivity)
                onActivityStop();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == bindActivity)
                onActivityPause();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity == bindActivity)
                onActivityStart();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == bindActivity)
                onActivityResume();
        }
    };
    protected RoomViewEventObserver roomViewEventObserver;
    /**
     * Decided once in the constructor from the subclass type; it picks player mode 2 rather than 1
     * for the room server and must match a floating player's portrait mode for that player to be
     * reused.
     */
    protected boolean isPortraitRoomActivity;
    /**
     * Inflated once and kept detached; showOfflineView attaches it only when the user is forced
     * offline.
     */
    TvuForceOfflineTipLayoutBinding forceOfflineTipLayoutBinding;

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public BaseLiveRoomView(@NonNull Context context) {
        this(context, null);
    }

    public BaseLiveRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppContextUtil.init(context); // 初始化appContext
        roomViewEventObserver = new RoomViewEventObserver();
        isPortraitRoomActivity = this instanceof PortraitLiveRoomView;

        // attachToRoot is false, so the tip layout gets this view's layout params but does not
        // appear until showOfflineView adds it.
        forceOfflineTipLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_force_offline_tip_layout, this, false);
    }

    /**
     * Runs its checks in order and returns false at the first one that fails: missing player,
     * model or server, uninitialised user manager, released player, time-shift playback, an active
     * audience link, any entry in the auto-play forbid list, closing without the exit setting, or
     * a playable status of 0. Only then does the play status pick the setting; for example a
     * non-live status with nonzero playable status returns isOpenVodFloatWindow.
     */
    private boolean canShowFloatWindow() {
        if (mPlayerView == null || mPlayerView.getPlayerModel() == null || mRoomServer == null || !mRoomServer.getUserManager().hasInit()) {
            return false;
        }
        if (mPlayerView.getPlayerModel().isReleased()) {
            return false;
        }
        if (mPlayerView.getPlayerModel().isInLiveTimeShift()) {
            return false;
        }
        if (isInAudienceLinked())
            return false;
        // The forbid list is a static on TVULiveRoomServer, so any entry blocks floating windows
        // for every room view.
        if (!TVULiveRoomServer.forbidAutoPlayList.isEmpty()) {
            return false;
        }
        if (willCloseRoom && !CustomSettings.Holder.mSettings.isOpenFloatWindowWhenExit()) {
            return false;
        } else {
            FusionPlayerModel playerStatus = mPlayerView.getPlayerModel();
            if (playerStatus.getPlayableStatus() == 0) {
                return false;
            } else {
                if (playerStatus.getStatus() == FusionPlayerModel.PlayStatus.LIVE) {
                    // Every status other than LIVE, including playback and preview, falls to the
                    // VOD setting below.
                    return CustomSettings.Holder.mSettings.isOpenLiveFloatWindow();
                } else {
                    return CustomSettings.Holder.mSettings.isOpenVodFloatWindow();
                }
            }
        }
    }


    /**
     * Calls the subclass hook first while all state is still in place. Server-related teardown
     * runs only if a server was built, but the receiver and bridge listeners are removed on their
     * own checks because joinLiveRoom registers them before it creates the server.
     */
    public void destroy() {
        onRoomDestroy();
        if (mRoomServer != null) {
            if (mPlayerView != null && playViewListener != null) {
                mPlayerView.getListenerObserver().removeListener(playViewListener);
            }
            // While a floating window is showing, the server closes the room but keeps the
            // floating player.
            if (FloatManager.sIsFloating) {
                mRoomServer.closeRoomKeepFloat();
            } else {
                mRoomServer.closeRoom();
            }
            // Stops the keep-alive service at once instead of waiting for a delayed post.
            closeServiceRunnable.run();
            destroyHeightProvider();
            BusHelper.unRegister(mEventBus, this);
        }
        if (fullLiveRoomReceiver != null) {
            // Detaches this view from the receiver before unregistering it, so the receiver no
            // longer holds a callback into a destroyed view.
            fullLiveRoomReceiver.setCloseLiveRoomListener(null);
            LocalBroadcastManager.getInstance(getBindActivity()).unregisterReceiver(fullLiveRoomReceiver);
        }
        if (roomViewBridge != null) {
            roomViewBridge.removeExtraActionListener(extraActionListener);
            roomViewBridge.removeActivityLifeCycleCallback(activityLifecycleCallback);
        }
        // Observers get the destroy notification before their listeners are cleared; swapping
        // these two lines would drop that notification.
        roomViewEventObserver.onRoomViewDestroy();
        roomViewEventObserver.clearListeners();
    }

    protected void destroyHeightProvider() {
        if (heightProvider != null) {
            heightProvider.destroySelf();
            heightProvider = null;
        }
    }

    /**
     * Reports every touch to the attention manager. On a down press outside the focused EditText
     * it clears focus, hides the keyboard and returns false, so children never see that press.
     * Example: an EditText at screen (0,1000) measuring 1080x120 gives Rect(0,1000,1080,1120); a
     * touch at y=500 falls outside and the keyboard closes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRoomServer != null) {
            mRoomServer.getAttentionManager().onTouchEventsDispatched();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getBindActivity().getCurrentFocus();
            if (v instanceof EditText) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int left = location[0], top = location[1], right = left + v.getMeasuredWidth(),
                    bottom = top + v.getMeasuredHeight();

                Rect rect = new Rect(left, top, right, bottom);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getBindActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns null until joinLiveRoom has stored the bridge; most callers dereference the result
     * directly, so they must run after joining.
     */
    protected Activity getBindActivity() {
        if (roomViewBridge != null) {
            return roomViewBridge.getActivity();
        }
        return null;
    }

    /**
     * Always inflates a new player and stops any floating window, then reuses the floating
     * window's player only when it belongs to the same activity id, has the same portrait mode and
     * a live user was parsed; in that case the new inflation is dropped. Otherwise the floating
     * player is destroyed and the new view is installed on the server.
     */
    protected PlayerView getPlayerView() {
        mPlayerView = (PlayerView) getBindActivity().getLayoutInflater().inflate(R.layout.tvu_player_layout, null, false);
        mFloatManager.stopFloatWindow();
        // floatWindow使用之前创建的不重新创建
        if (mRoomServer.getActivityId() == mFloatManager.getActivityId() && mFloatManager.getPlayerView() != null && mFloatManager.getPlayerView().isPortraitMode() == isPortraitRoomActivity && liveUser != null) {
            mPlayerView = mFloatManager.getPlayerView();
            mRoomServer.setPlayerViewFromFloatWindow(mPlayerView);
        } else {
            mFloatManager.destroyPlayer();
            mRoomServer.setPlayerView(mPlayerView);
        }
        return mPlayerView;
    }

    public TVULiveRoomServer getRoomServer() {
        return mRoomServer;
    }

    public RoomViewEventObserver getRoomViewEventObserver() {
        return roomViewEventObserver;
    }

    /**
     * Destroys any previous provider first, so at most one height listener is active; the provider
     * measures against the empty_full_view child.
     */
    protected void initHeightProvider() {
        destroyHeightProvider();
        heightProvider = new HeightProvider(getBindActivity(), findViewById(R.id.empty_full_view));
        heightProvider.init();
        heightProvider.setHeightListener(height -> {
            Log.d("HeightProvider", "HeightListener: " + height);
            // Reports that arrive before joinLiveRoom has taken the event bus are dropped, and
            // curInputHeight stays unchanged.
            if (mEventBus == null) {
                return;
            }
            if (curInputHeight != height) {
                // The subclass is notified before curInputHeight is updated, so inside
                // onInputHeightChanged the field still holds the previous height.
                onInputHeightChanged(height);
                curInputHeight = height;
                mEventBus.post(
                        new MessageWrapper(MessageWrapper.Code.INPUT_HEIGHT_CHANGED, height));
            }
        });
    }

    /**
     * Places mPlayerView in the subclass layout; called when returning from a floating window and
     * after each rotation.
     */
    protected abstract void addPlayerView();

    /**
     * Needs a positive activity id plus either a start token or a live user that carries its own
     * token, the user being parsed from the activity intent's JSON extra. Any failure reports a
     * join failure with DEFAULT_ERR_CODE and returns false. Returning true means only that the
     * server was built; join success is reported later, once room data arrives.
     */
    protected boolean createRoomServer() {
        final Intent intent = getBindActivity().getIntent();
        long activityId = joinRoomConfig.activityId;
        String startToken = joinRoomConfig.token;
        liveUser = JSONUtil.parse(intent.getStringExtra("intent_bdlive_live_user"), com.bytedance.live.sdk.player.model.vo.generate.LiveUser.class);
        // The auth mode's numeric value, or 0 when the config has none.
        int authModeSelected = joinRoomConfig.authMode == null ? 0 : joinRoomConfig.authMode.value;
        if (activityId > 0) {
            if (TextUtils.isEmpty(startToken)) {
                Log.d(TAG, "initLiveRoomServer:  startToken null");
                if (liveUser == null || StringUtils.isEmpty(liveUser.getToken())) {
                    Log.d(TAG, "initLiveRoomServer:  exchangedToken null");
                    notifyJoinResult(false, DEFAULT_ERR_CODE, "activityId null");
                    return false;
                }
            }

            TVULiveRoom.TVURoomAuthMode authMode = joinRoomConfig.authMode;
            mRoomServer = new TVULiveRoomServer(getBindActivity(), activityId,
                    startToken, isPortraitRoomActivity ? 2 : 1);
            if (authMode != null) {
                mRoomServer.setRoomAuthMode(authMode);
            }
            // Maps a value n above 0 to the enum constant at index n-1, overriding the mode set
            // just above; for example value 2 selects values()[1].
            if (authModeSelected > 0) {
                mRoomServer.setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.values()[authModeSelected -
                        1]);
            }
            if (liveUser != null) {
                mRoomServer.setStartLiveUser(liveUser);
            }
            mRoomServer.setListener(new ITVULiveRoomServerListener() {
                @Override
                public void onFullScreenChange() {

                }

                @Override
                public void onSpeedButtonDidTouch() {

                }

                @Override
                public void onReplayButtonDidTouch() {

                }

                @Override
                public void onGetRoomDataSuccess(ActivityResult activity) {
                    // The subclass handles the room data first, then success is reported; the
                    // retry-page step inside notifyJoinResult does nothing on success.
                    BaseLiveRoomView.this.onGetRoomDataSuccess(activity);
                    notifyJoinResult(true, 0, "");
                }

                @Override
                public void onGetRoomDataFailed(int errorCode, String errorMsg) {
                    notifyJoinResult(false, errorCode, errorMsg);
                }

                @Override
                public void playerStatusChange(int playerStatus) {

                }

                @Override
                public void liveRoomStatusChange(int roomStatus) {
                    // Forwards the status together with the activity id captured from the join
                    // config.
                    roomViewEventObserver.onLiveRoomStatusChanged(activityId, roomStatus);
                }

                @Override
                public void onUserForceOffline(BDLForceOfflineReason offlineReason) {
                    // A landscape screen is turned back to portrait before the full-size offline
                    // overlay is shown.
                    if (getBindActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        rotateLandOrPortrait();
                    }
                    showOfflineView(offlineReason);
                }
            });
            return true;
        } else {
            Log.d(TAG, "initLiveRoomServer:  activityId null");
            notifyJoinResult(false, DEFAULT_ERR_CODE, "activityId null");
            return false;
        }
    }

    protected abstract void initUIWithServer(TVULiveRoomServer mRoomServer);

    protected abstract boolean isAdFloatingEnable(int pageAdType);

    public boolean isShowRetryPageWhenJoinRoomFail() {
        return showRetryPageWhenJoinRoomFail;
    }

    /**
     * The order matters: the bridge is stored first because getBindActivity reads it during
     * receiver registration and createRoomServer. The event bus is taken from the server before
     * initHeightProvider, since the height listener ignores reports while it is null, and
     * subscription happens before start(), so messages the server posts once started can reach
     * onReceiveMessage.
     */
    public void joinLiveRoom(ActivityRoomViewBridge viewBridge,
                             JoinRoomConfig joinRoomConfig) {
        roomViewBridge = viewBridge;
        this.joinRoomConfig = joinRoomConfig;
        bindActivity = viewBridge.getActivity();
        viewBridge.addExtraActionListener(extraActionListener);
        viewBridge.addActivityLifeCycleCallback(activityLifecycleCallback);
        mainHandler = new Handler(Looper.getMainLooper());
        mFloatManager = FloatManager.createInstance();
        fullLiveRoomReceiver = new FullLiveRoomReceiver();
        fullLiveRoomReceiver.setCloseLiveRoomListener(this);
        LocalBroadcastManager.getInstance(getBindActivity()).registerReceiver(fullLiveRoomReceiver, FullLiveRoomReceiver.getIntentFilter());

        createServerSuccess = createRoomServer();
        if (createServerSuccess) {
            mEventBus = mRoomServer.getEventBus();
            initUIWithServer(mRoomServer);
            initHeightProvider();
            BusHelper.register(mEventBus, this);

            mRoomServer.start();
        }
    }

    /**
     * Consumes the back key only while a room server exists and its room is not closed: landscape
     * rotates to portrait, otherwise the exit flow runs. Every other key, or back after the room
     * has closed, returns false and is left to the activity.
     */
    public boolean onActionKeyDown(int keyCode, KeyEvent event) {
        if (mRoomServer != null && !mRoomServer.isIsCloseRoom() && keyCode == KeyEvent.KEYCODE_BACK) {
            if (getBindActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                rotateLandOrPortrait();
            } else {
                onClickExitBtn();
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the activity's configuration change to this view's own handler.
     */
    public void onActivityConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Marks the room as closing before teardown, so any float-window check made during destroy
     * respects the exit setting.
     */
    protected void onActivityDestroy() {
        willCloseRoom = true;
        destroy();
    }

    /**
     * Keyboard tracking stops while paused and is rebuilt on resume; the pause flag feeds the
     * permission-dialog check in onActivityStart.
     */
    protected void onActivityPause() {
        destroyHeightProvider();
        mOnPauseForFloat = true;
    }

    protected void onActivityResume() {
        initHeightProvider();
    }

    /**
     * Schedules the keep-alive service stop 200 ms later, then, if the room is still open, decides
     * on auto-play, brings the player back from any floating window, stops that window, clears the
     * background flag and may offer the overlay-permission dialog.
     */
    protected void onActivityStart() {
        mainHandler.postDelayed(closeServiceRunnable, 200);
        if (mRoomServer != null && !mRoomServer.isIsCloseRoom()) {
            FusionPlayerModel playStatus = mRoomServer.getPlayerModel();
            mPlayerView.setIsFloating(false);
            boolean netError = mRoomServer.isNetError();

            // Auto-play needs no network error, a known player model, video not ended and an empty
            // forbid list; then the play status picks the setting. Example: PLAYBACK with
            // isPlayBackAutoPlay true plays, while any status other than LIVE, PLAYBACK or
            // FORE_SHOW never auto-plays.
            boolean shouldAutoPlay = !netError && playStatus != null
                                     && !(playStatus.isVideoEnd()) && (TVULiveRoomServer.forbidAutoPlayList).isEmpty();
            if (shouldAutoPlay) {
                FusionPlayerModel.PlayStatus status = playStatus.getStatus();
                shouldAutoPlay =
                        (status == FusionPlayerModel.PlayStatus.LIVE && CustomSettings.Holder.mSettings.isLiveAutoPlay())
                        || (status == FusionPlayerModel.PlayStatus.PLAYBACK && CustomSettings.Holder.mSettings.isPlayBackAutoPlay())
                        || (status == FusionPlayerModel.PlayStatus.FORE_SHOW && CustomSettings.Holder.mSettings.isForceShowAutoPlay());
            }
            if (shouldAutoPlay) {
                mPlayerView.play();
            }

            // Returning from a floating window, or after it was closed: a floating player from a
            // different activity id has its window destroyed, then this view's player is placed
            // back in the layout.
            if ((FloatManager.sIsFloating || FloatManager.sIsFloatViewClose) && mPlayerView != null) {
                PlayerView playerView = mFloatManager.getPlayerView();
                if (playerView != null &&
                    playerView.getServiceApi().getActivityId() != mPlayerView.getServiceApi().getActivityId()) {
                    mFloatManager.destroyFloatWindow();
                }
                addPlayerView();
                // The closed-float flag is reset here and the texture view made visible again for
                // the restored player.
                if (FloatManager.sIsFloatViewClose) {
                    FloatManager.sIsFloatViewClose = false;
                    mPlayerView.getTextureView().setVisibility(VISIBLE);
                }
            }
            // Called on every start, whether or not a window was floating.
            mFloatManager.stopFloatWindow();
            mPlayerView.getPlayerModel().setInBackground(false);

            IAudienceLinkManager audienceLinkManager =
                    mRoomServer.getAudienceLinkManager();
            // Offers the permission dialog after a pause, unless the audience is linked;
            // showOverlayPermissionDialog still requires a possible float window and missing
            // permission.
            if (mOnPauseForFloat && audienceLinkManager.getCurAudienceLinkState() !=
                                    AudienceLinkState.LINKED) {
                showOverlayPermissionDialog(false);
            }
        }
    }

    /**
     * Starts the keep-alive service when linked, not closing and notifications are enabled, then
     * marks the player as in background. It opens a floating window when every condition holds;
     * otherwise the server is paused if the pause-in-background setting is on. Example: no force
     * close, no network error, permission granted, float allowed, network up and no page hand-off
     * starts the window and skips the pause.
     */
    protected void onActivityStop() {
        boolean canKeepAlive = NotificationManagerCompat.from(getBindActivity()).areNotificationsEnabled();
        boolean isPlayStopped = true;
        boolean noNetError = true;

        if (isInAudienceLinked() && !willCloseRoom && canKeepAlive) {
            // Removes the stop posted by onActivityStart so it cannot stop the service started
            // just below.
            mainHandler.removeCallbacks(closeServiceRunnable);
            // Uses startForegroundService from API 26 and plain startService below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getBindActivity().startForegroundService(new Intent(
                        getBindActivity().getApplicationContext(),
                        KeepLiveService.class));
            } else {
                getBindActivity().startService(new Intent(getBindActivity().getApplicationContext(),
                        KeepLiveService.class));
            }
        }
        if (mRoomServer != null) {
            mRoomServer.getAttentionManager().onShiftScreen();
            // mPlayerView is dereferenced whenever a server exists, so a player must have been
            // installed by then.
            mPlayerView.getPlayerModel().setInBackground(true);
            noNetError = !mRoomServer.isNetError();
        }
        // When sIsTransOtherPage is set, the extra checkPermissionBeforeM check must also pass.
        if (!forceClose && noNetError && FloatManager.checkPermission(getBindActivity()) && canShowFloatWindow() && NetUtil.isNetworkAvailable() && (!FloatManager.sIsTransOtherPage || FloatManager.checkPermissionBeforeM(getBindActivity()))) {
            startFloatWindow();
            isPlayStopped = false;
        }
        if (isPlayStopped && CustomSettings.Holder.mSettings.isPauseBackGround()) {
            if (mRoomServer != null) {
                mRoomServer.pause();
            }
        }

        // Reset on every stop, so a page hand-off flag affects only one stop.
        FloatManager.sIsTransOtherPage = false;
    }

    protected abstract void onGetRoomDataSuccess(ActivityResult activity);

    public void onActivityWindowFocusChanged(boolean fou) {
        super.onWindowFocusChanged(fou);
    }

    protected abstract void onInputHeightChanged(int height);

    /**
     * A host listener gets the first chance; returning true means the host handles the exit
     * itself. The activity id passed is 0 when no join config exists.
     */
    protected void onClickExitBtn() {
        LiveRoomActionListener liveRoomActionListener = CustomSettings.Holder.mSettings.getLiveRoomActionListener();
        if (liveRoomActionListener != null && liveRoomActionListener.onClickExitLiveRoom(getBindActivity(), joinRoomConfig == null ? 0 : joinRoomConfig.activityId)) {
            // do right thing by yourself
            return;
        }
        onExit();
    }

    @Override
    public void onCloseKeepFloat() {
        // The broadcast asks this view to run the same exit flow as the exit button, without
        // consulting the host listener.
        onExit();
    }

    /**
     * When the overlay-permission dialog is shown, finishing is left to its cancel path; an
     * exception from showing it is logged and the activity finishes anyway.
     */
    private void doExitWork() {
        try {
            if (showOverlayPermissionDialog(true)) {
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "onKeyDown: ", e);
        }
        doFinish();
    }

    /**
     * willCloseRoom is set before finish so the stop and destroy callbacks that follow see the
     * room as closing.
     */
    private void doFinish() {
        willCloseRoom = true;
        getBindActivity().finish();
    }

    /**
     * Skips the permission dialog: records a forced close, unlinks any active audience link, then
     * finishes.
     */
    @Override
    public void onForceClose() {
        forceClose = true;
        if (isInAudienceLinked()) {
            mRoomServer.getAudienceLinkManager().manualUnLink();
        }
        doFinish();
    }

    protected abstract void onReceiveEventbusMessage(MessageWrapper wrapper);

    /**
     * Delivered on the main thread. Handles three codes here, then every message, including those
     * three, is passed to the subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper wrapper) {
        switch (wrapper.mCode) {
            case CLICK_AD:
                // ad click
                SingleAdModel adModel = (SingleAdModel) wrapper.mData;
                String adUrl = adModel.getUrl();
                // An empty ad URL does nothing here. Otherwise the click is logged, and
                // RedirectPageListener gets the first chance; if it did not handle the URL, a
                // floating-enabled ad opens in an in-app web dialog and any other ad goes to an
                // external view intent.
                if (!TextUtils.isEmpty(adUrl)) {
                    mRoomServer.sendAdClickEventLog(adModel);
                    boolean adFloatingEnable = isAdFloatingEnable(adModel.getPageAdType());
                    boolean processed = RedirectPageListener.invokeListener(bindActivity, RedirectPageListener.Entrance.BANNER_ADVERTISEMENT.value, adUrl, adFloatingEnable);
                    if (processed) break;

                    if (adFloatingEnable) {
                        CommonWebViewDialog webViewDialog = new CommonWebViewDialog(getBindActivity(), adUrl, R.style.TvuLiveBottomDialog);
                        webViewDialog.show();
                    } else {
                        IntentUtils.attemptViewUri(getBindActivity(), Uri.parse(adUrl));
                    }
                }
                break;
            case USER_REGISTERED:
                // Only in CUSTOM auth mode is a nickname watermark built, shown if the play page
                // enables it, and set as the player's watermark text; the invite token is cleared
                // in every mode.
                if (TVULiveRoom.TVURoomAuthMode.CUSTOM == mRoomServer.getRoomAuthMode()) {
                    LiveUser liveUser = (LiveUser) wrapper.mData;
                    mWatermark = new Watermark.Builder(liveUser.getNickname()).build();
                    if (mRoomServer.getPlayerModel().isPlayPageWatermarkEnable()) {
                        mWatermark.show(this);
                    }
                    mPlayerView.getPlayerModel().setWatermarkText(liveUser.getNickname());
                }
                if (mShareModel != null) {
                    mShareModel.clearInviteToken();
                }
                break;
            case PLAY_PAGE_WATERMARK_ENABLE_CHANGED:
                // Toggles the watermark only after a registration in CUSTOM mode has built it.
                if (TVULiveRoom.TVURoomAuthMode.CUSTOM == mRoomServer.getRoomAuthMode()
                    && mWatermark != null) {
                    if (mRoomServer.getPlayerModel().isPlayPageWatermarkEnable()) {
                        mWatermark.show(this);
                    } else {
                        mWatermark.hide(this);
                    }
                }
                break;
        }
        onReceiveEventbusMessage(wrapper);
    }

    protected abstract void onRoomDestroy();

    /**
     * Shows the retry page on failure before telling the listener; joinRoomConfig must be set, as
     * joinLiveRoom does first.
     */
    private void notifyJoinResult(boolean isSuccess, int errorCode, String errorMsg) {
        retryPageWhenJoinRoomFail(isSuccess);
        JoinResultListener listener = joinRoomConfig.joinResultListener;
        if (listener != null) {
            if (isSuccess) {
                listener.onJoinSuccess();
            } else {
                listener.onJoinFailed(errorCode, errorMsg);
            }
        }
    }

    /**
     * Does nothing on success or when disabled. With a server it shows a network error whose
     * refresh button restarts the server and removes the page; without one it shows a parameter
     * error listing the config's activity id and token and hides the button. Example: activityId 0
     * fails before any server is built, so the parameter-error version appears.
     */
    private void retryPageWhenJoinRoomFail(boolean isSuccess) {
        if (!showRetryPageWhenJoinRoomFail || isSuccess) {
            return;
        }
        LanguageManager languageManager = LanguageManager.getInstance();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tvu_login_network_error_layout, null, false);
        TextView networkError = inflate.findViewById(R.id.network_error);
        TextView retryText = inflate.findViewById(R.id.network_retry_text);
        Button retryPage = inflate.findViewById(R.id.retry_pull_avstream);
        if (mRoomServer != null) {
            retryPage.setVisibility(VISIBLE);
            networkError.setText(languageManager.getI18nString("network_error"));
            retryText.setText(languageManager.getI18nString("retry_after_network_error"));
            retryPage.setText(languageManager.getI18nString("refresh_after_network_error"));
            retryPage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRoomServer.start();
                    UIUtil.removeViewFromParent(inflate);
                }
            });
        } else {
            networkError.setText(languageManager.getI18nString("parameter_error"));
            retryText.setText("activityId:" + joinRoomConfig.activityId + "\ntoken:" + joinRoomConfig.token);
            retryPage.setVisibility(View.GONE);
        }
        // Added full-size as the newest child, so it covers the room UI.
        addView(inflate, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only a requested PORTRAIT becomes LANDSCAPE with status and navigation bars hidden; any
     * other value, including unspecified, becomes PORTRAIT with both bars shown. The height
     * provider is dropped before the change and rebuilt after it, and the player is placed again.
     */
    protected void rotateLandOrPortrait() {
        destroyHeightProvider();
        final int curOrientation = getBindActivity().getRequestedOrientation();
        int expectRequestOrientation;
        boolean isLandscape;
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == curOrientation) {
            expectRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            isLandscape = true;
        } else {
            expectRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            isLandscape = false;
        }
        BarUtils.setStatusBarVisibility(getBindActivity(), !isLandscape);
        BarUtils.setNavBarVisibility(getBindActivity(), !isLandscape);
        getBindActivity().setRequestedOrientation(expectRequestOrientation);
        initHeightProvider();
        addPlayerView();
    }

    public void setShowRetryPageWhenJoinRoomFail(boolean showRetryPageWhenJoinRoomFail) {
        this.showRetryPageWhenJoinRoomFail = showRetryPageWhenJoinRoomFail;
    }

    /**
     * Cancel sets a static flag that stops showOverlayPermissionDialog from offering the dialog
     * again and finishes the activity when exiting. Confirm clears mOnPauseForFloat 150 ms later
     * on the server's handler; the language manager fills the dialog text before it is shown.
     */
    @Override
    public void showPermissionDialog(boolean isExit) {
        OverlayPermissionDialog overlayPermissionDialog = new OverlayPermissionDialog(getBindActivity()) {
            @Override
            protected void onCancelRequestPermission() {
                FloatManager.sHasShowPermissionDialog = true;
                if (isExit) {
                    doFinish();
                }
            }

            @Override
            protected void onConfirmRequestPermission() {
                mRoomServer.getHandler().postDelayed(() -> mOnPauseForFloat = false, 150);
            }
        };

        mRoomServer.notifyLanguageManagerListener(overlayPermissionDialog.getOverlayPermissionTextModel());

        overlayPermissionDialog.show();
    }

    /**
     * Hands the player to FloatManager and writes activity id, user JSON and auth mode into the
     * activity's intent, letting the floating window reopen the room with the same extras
     * createRoomServer reads; the bridge may replace that intent before it is used.
     */
    public void startFloatWindow() {
        Log.d(TAG, "startFloatWindow: ");
        mFloatManager.setPlayerView(mPlayerView);

        Intent intent = bindActivity.getIntent();
        intent.putExtra("intent_bdlive_pull_activity_id", mRoomServer.getActivityId());
        LiveUser liveUser = mRoomServer.getUserManager().getLiveUser();
        if (liveUser != null)
            intent.putExtra("intent_bdlive_live_user", JSONUtil.toJson(liveUser));

        intent.putExtra("intent_bdlive_auth_mode", mRoomServer.getRoomAuthMode());

        intent = roomViewBridge.processEnterRoomIntent(intent);

        mFloatManager.setActivityId(mRoomServer.getActivityId());
        mFloatManager.setLastTimeLanguage(mRoomServer.getLanguageManager().getCurrentLanguage());
        mFloatManager.startFloatWindow(bindActivity, intent);
    }

    private boolean isInAudienceLinked() {
        // With no server there can be no audience link.
        if (mRoomServer == null) {
            return false;
        }
        return mRoomServer.getAudienceLinkManager().getCurAudienceLinkState() ==
               AudienceLinkState.LINKED;
    }

    private void onExit() {
        // 退出前，需要先退出连麦
        if (isInAudienceLinked()) {
            LinkingQuitDialog quitLinkingDialog = new LinkingQuitDialog(getBindActivity());
            // Confirming goes through onForceClose, so this path never shows the
            // overlay-permission dialog; without a link the normal exit work runs.
            quitLinkingDialog.setListener(dialog -> {
                dialog.dismiss();
                // 连麦情况下沉浸式退出时，还需要先将连麦退出，然后关闭直播间
                onForceClose();
            });
            quitLinkingDialog.show();
        } else {
            doExitWork();
        }
    }

    /**
     * Offers the dialog only when a floating window could be shown, permission is missing and no
     * earlier cancel set the static flag; returns true when shown so the caller defers finishing.
     */
    private boolean showOverlayPermissionDialog(boolean isExit) {
        if (canShowFloatWindow() && !FloatManager.sHasShowPermissionDialog && !FloatManager.checkPermission(getBindActivity())) {
            showPermissionDialog(isExit);
            return true;
        }
        return false;
    }

    /**
     * Fills the texts for the two known reasons; any other reason keeps the title but leaves tip
     * texts from an earlier call. The close button leaves the room through
     * TVULiveRoom.leaveLiveRoom.
     */
    private void showOfflineView(BDLForceOfflineReason offlineReason) {
        LanguageManager languageManager = LanguageManager.getInstance();
        View forceOfflineTipLayoutBindingRoot = forceOfflineTipLayoutBinding.getRoot();

        forceOfflineTipLayoutBinding.closeBtn.setOnClickListener(v -> {
            TVULiveRoom.leaveLiveRoom(getBindActivity());
        });

        forceOfflineTipLayoutBinding.forceOfflineTitle.setText(
                languageManager.getI18nString("removed_from_activity"));
        if (offlineReason == BDLForceOfflineReason.BDLiveForceOfflineReasonMultiLogin) {
            forceOfflineTipLayoutBinding.llForceOfflineTipContainer2.setVisibility(GONE);
            forceOfflineTipLayoutBinding.forceOfflineTip1.setText(
                    languageManager.getI18nString("account_login_elsewhere"));
            forceOfflineTipLayoutBinding.forceOfflineTip2.setText(languageManager.getI18nString("reopen_offline_liveroom_tip"));
        } else if (offlineReason == BDLForceOfflineReason.BDLiveForceOfflineReasonUnCheckIn) {
            forceOfflineTipLayoutBinding.llForceOfflineTipContainer2.setVisibility(VISIBLE);
            forceOfflineTipLayoutBinding.forceOfflineTip1.setText(
                    languageManager.getI18nString("live_room_offline_tip"));
            forceOfflineTipLayoutBinding.forceOfflineTip2.setText(languageManager.getI18nString("live_room_offline_reopen_failed"));
        }

        if (forceOfflineTipLayoutBindingRoot.getParent() != null &&
            forceOfflineTipLayoutBindingRoot.getParent() == this) {
            // 已添加无需重复添加
            bringChildToFront(forceOfflineTipLayoutBindingRoot);
        } else {
            // A root attached elsewhere is detached first, since a view can have only one parent,
            // then added full-size on top.
            UIUtil.removeViewFromParent(forceOfflineTipLayoutBindingRoot);
            addView(forceOfflineTipLayoutBindingRoot,
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));
        }
    }
}
