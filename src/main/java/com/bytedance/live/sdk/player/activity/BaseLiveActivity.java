/*
 * Base screen for a live room that turns the launch intent (room id, start token, user JSON, auth
 * mode) into a TVULiveRoomServer, then subscribes to that server's event bus. Each bus message
 * first goes through shared handling for ad clicks, user registration and watermark toggles, and
 * is then passed to the subclass. Lifecycle callbacks move the player between this screen and
 * FloatManager's floating window: onStart resumes playback and takes the view back, onStop may
 * start a keep-alive service, open the floating window or pause, and onDestroy closes the room.
 * Static FloatManager flags such as sIsCloseLiveRoom, sIsFloating and sIsTransOtherPage are shared
 * state that the exit path, onStop and onDestroy set and read. Subclasses supply the root view,
 * player view placement and reactions to room data and keyboard height.
 */
package com.bytedance.live.sdk.player.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.brodecast.CloseLiveRoomReceiver;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.dialog.linking.LinkingQuitDialog;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.listener.LiveRoomActionListener;
import com.bytedance.live.sdk.player.listener.PlayViewListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.data.PageShowState;
import com.bytedance.live.sdk.player.logic.data.PageState;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.net.NetUtil;
import com.bytedance.live.sdk.player.service.KeepLiveService;
import com.bytedance.live.sdk.player.view.HeightProvider;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.Watermark;
import com.bytedance.live.sdk.player.view.dialog.OverlayPermissionDialog;
import com.bytedance.live.sdk.util.IntentUtil;
import com.bytedance.live.sdk.util.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLiveActivity extends AppCompatActivity implements CloseLiveRoomReceiver.CloseLiveRoomListener {
    /**
     * Serves both as the log tag and as the key for PageShowState, so each subclass records its
     * lifecycle under its own simple class name.
     */
    public final String TAG = this.getClass().getSimpleName();
    protected Handler mainHandler;

    /**
     * True only when createRoomServer returned true; the event bus is registered only in that
     * case, so mEventBus stays null otherwise.
     */
    protected boolean createServerSuccess;
    protected PlayViewListener playViewListener;
    protected CloseLiveRoomReceiver closeLiveRoomReceiver;
    /**
     * Read inside createRoomServer during onCreate, so a subclass must set it before calling
     * super.onCreate for the orientation argument to be right.
     */
    protected boolean isPortraitRoomActivity;
    /**
     * Set on every onPause and cleared 150 ms after the user confirms the overlay permission
     * request; onStart uses it to decide whether to offer the permission dialog again.
     */
    protected boolean mOnPauseForFloat;

    /**
     * Stops the keep-alive service. onStart posts it with a 200 ms delay, onStop removes it before
     * starting the service again, and onDestroy runs it at once.
     */
    protected final Runnable closeServiceRunnable = () -> stopService(new Intent(getApplicationContext(), KeepLiveService.class));
    protected OverlayPermissionDialog mExitOverlayPermissionDialog;
    /**
     * Records whether the reused permission dialog was last opened from the exit flow, because its
     * cancel handler finishes the activity only in that case.
     */
    private boolean mOverlayDialogForExit;
    protected HeightProvider heightProvider;
    /**
     * Last keyboard height passed on, so the height listener reacts only when the value changes.
     */
    protected int curInputHeight;

    protected EventBus mEventBus;
    /**
     * Stays null when createRoomServer returns before constructing it, which is why most lifecycle
     * paths check it first.
     */
    TVULiveRoomServer mRoomServer;

    /**
     * Set by onForceClose so the onStop that follows finishing does not open a floating window.
     */
    protected boolean forceClose;
    protected LiveUser liveUser;
    /**
     * Null means not measured yet; the first window focus fills it in once and adaptNavBar relies
     * on that value.
     */
    protected Boolean isNavbarVisible;
    protected int navbarHeight;

    protected PlayerView mPlayerView;
    protected FloatManager mFloatManager;
    protected Watermark mWatermark;
    protected ShareModel mShareModel;

    /**
     * Called at the end of onReceiveMessage for every message, after the base handling for that
     * code has run.
     */
    protected abstract void onReceiveEventbusMessage(MessageWrapper message);

    /**
     * Chooses whether an ad page opens in an in-app bottom dialog or through an external view
     * intent; the value is also passed to a custom redirect listener.
     */
    protected abstract boolean isAdPageFloatingEnable();

    /**
     * Called only when the keyboard height differs from the last value, and before
     * INPUT_HEIGHT_CHANGED is posted.
     */
    protected abstract void onInputHeightChanged(int keyboardHeight);

    protected abstract void onGetRoomDataSuccess(ActivityResult data);

    /**
     * Called from onStart when the player returns from the floating window, and after each
     * rotation, to reattach mPlayerView.
     */
    protected abstract void addPlayerView();

    /**
     * Used for navigation bar padding; a null return skips that padding.
     */
    protected abstract View getRootView();

    /**
     * Runs on the main thread for the room server's bus. Three codes get base handling here, then
     * every message, including those, is forwarded to the subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper msg) {
        switch (msg.mCode) {
            case CLICK_AD:
                // Assumes CLICK_AD messages carry a SingleAdModel.
                SingleAdModel model = (SingleAdModel) msg.mData;
                String url = model.getUrl();
                // A click with an empty URL is dropped without logging or opening anything.
                if (!TextUtils.isEmpty(url)) {
                    mRoomServer.sendAdClickEventLog(model);
                    boolean isRedirectFloat = isAdPageFloatingEnable();
                    // Precedence: a custom redirect listener wins, then the in-app dialog when
                    // floating is enabled, otherwise the URI is handed to an external viewer.
                    if (CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
                        RedirectPageListener.invokeListener(this,
                                RedirectPageListener.Entrance.BANNER_ADVERTISEMENT.value, url, isRedirectFloat);
                    } else if (isRedirectFloat) {
                        new CommonWebViewDialog(this, url, R.style.TvuLiveBottomDialog).show();
                    } else {
                        Uri uri = Uri.parse(url);
                        IntentUtil.attemptViewUri(this, uri);
                    }
                }
                break;
            case USER_REGISTERED:
                //注册成功隐藏邀请token
                if (TVULiveRoom.TVURoomAuthMode.CUSTOM == mRoomServer.getRoomAuthMode()) {
                    LiveUser liveUser = (LiveUser) msg.mData;
                    mWatermark = new Watermark
                            .Builder(liveUser.getNickname())
                            .build();
                    if (mRoomServer.getPlayerModel().isPlayPageWatermarkEnable()) {
                        mWatermark.show(this);
                    }
                    mPlayerView.getPlayerModel().setWatermarkText(liveUser.getNickname());
                }
                // Registration makes the invite token in the share model unnecessary, so it is
                // cleared whatever the auth mode.
                if (mShareModel != null) {
                    mShareModel.clearInviteToken();
                }
                break;
            case PLAY_PAGE_WATERMARK_ENABLE_CHANGED:
                // Acts only after a watermark has been built, so toggles that arrive before
                // registration are ignored.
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

        onReceiveEventbusMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtil.initScale(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mainHandler = new Handler(Looper.getMainLooper());

        PageShowState.setPageShowState(TAG, PageState.CREATED);
        mFloatManager = FloatManager.createInstance();

        closeLiveRoomReceiver = new CloseLiveRoomReceiver();
        closeLiveRoomReceiver.setCloseLiveRoomListener(this);
        // The flags overload of registerReceiver is used from O upward; the not-exported flag
        // keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(closeLiveRoomReceiver, closeLiveRoomReceiver.getIntentFilter(), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeLiveRoomReceiver, closeLiveRoomReceiver.getIntentFilter());
        }

        // On failure the activity keeps running with no bus registration and possibly no room
        // server; only a later error path or the user closes it.
        createServerSuccess = createRoomServer();
        if (createServerSuccess) {
            this.mEventBus = mRoomServer.getEventBus();
            BusHelper.register(this.mEventBus, this);
        }
    }

    /**
     * Returns false when activityId is missing, or when there is no start token and no user token.
     * Example: activityId 5, empty token, liveUser with token "x" builds the server; the same with
     * liveUser null returns false.
     */
    protected boolean createRoomServer() {
        Intent intent = getIntent();
        //要加入的房间id
        long activityId = intent.getLongExtra("activityId", -1);
        //start_token
        String startToken = intent.getStringExtra("token");
        //用户信息
        String userInfoStr = intent.getStringExtra("liveUser");
        // Parsed before the id check, so liveUser is set even when creation fails; getPlayerView
        // later needs it to reuse the floating view.
        liveUser = JSONUtil.parse(userInfoStr, LiveUser.class);
        int roomAuthModeValue = intent.getIntExtra("roomAuthModeValue", -1);
        if (activityId != -1) {
            if (TextUtils.isEmpty(startToken)) {
                Log.d(TAG, "initLiveRoomServer:  startToken null");
                if (liveUser == null || StringUtils.isEmpty(liveUser.getToken())) {
                    Log.d(TAG, "initLiveRoomServer:  exchangedToken null");
                    return false;
                }
            }

            TVULiveRoom.TVURoomAuthMode roomAuthMode = (TVULiveRoom.TVURoomAuthMode) intent.getExtras().get("roomAuthMode");
            // The last argument is 2 for a portrait room activity and 1 otherwise.
            mRoomServer = new TVULiveRoomServer(this, activityId, startToken, isPortraitRoomActivity ? 2 : 1);
            if (roomAuthMode != null) {
                mRoomServer.setRoomAuthMode(roomAuthMode);
            }
            // The integer extra is a 1-based index into the enum and is applied after the enum
            // extra, so it wins when both are present. Example: value 2 selects values()[1]; a
            // value above the enum count throws.
            if (roomAuthModeValue > 0) {
                mRoomServer.setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.values()[roomAuthModeValue - 1]);
            }
            if (liveUser != null) {
                mRoomServer.setStartLiveUser(liveUser);
            }
            // Only the data success and failure callbacks are wired; the player and button
            // callbacks are left empty.
            mRoomServer.setListener(new ITVULiveRoomServerListener() {
                @Override
                public void playerStatusChange(int status) {
                }

                @Override
                public void liveRoomStatusChange(int status) {
                }

                @Override
                public void onGetRoomDataFailed(int code, String message) {
                    // A data failure opens the error page (unless the room is closed) and finishes
                    // this screen.
                    onError(code);
                }

                @Override
                public void onGetRoomDataSuccess(ActivityResult result) {
                    BaseLiveActivity.this.onGetRoomDataSuccess(result);
                }

                @Override
                public void onFullScreenChange() {
                }

                @Override
                public void onReplayButtonDidTouch() {

                }

                @Override
                public void onSpeedButtonDidTouch() {
                }
            });
        } else {
            Log.d(TAG, "initLiveRoomServer:  activityId null");
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRoomServer != null) {
            mRoomServer.getAttentionManager().onTouchEventsDispatched();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                // Both the field bounds and getRawX/getRawY are in screen coordinates. Example: a
                // field at (100, 800) sized 500x120 gives a rect of 100..600 by 800..920, so a tap
                // at (300, 500) falls outside it.
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationOnScreen(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int right = left + v.getMeasuredWidth();
                int bottom = top + v.getMeasuredHeight();
                Rect rect = new Rect(left, top, right, bottom);
                // 点击输入框外部时收起软键盘
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The height provider lives from onResume to onPause, so keyboard height is tracked only
        // while this screen is in front.
        initHeightProvider();
        PageShowState.setPageShowState(TAG, PageState.RESUMED);

        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            Log.d(TAG, "onResume: custom onLiveRoomResume");
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomActivityResume(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onActivityConfigurationChanged(this, newConfig);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        destroyHeightProvider();
        PageShowState.setPageShowState(TAG, PageState.PAUSED);

        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            Log.d(TAG, "onPause: custom onLiveRoomPause");
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomActivityPause(this);
        }
        // Every pause marks that onStart should offer the overlay permission dialog again.
        mOnPauseForFloat = true;
    }

    @Override
    protected void onStart() {
        // Clears the closing flag, schedules the keep-alive service stop, then, when a room server
        // exists, decides on auto-play and takes the player back from the floating window.
        super.onStart();
        FloatManager.sIsCloseLiveRoom = false;
        mainHandler.postDelayed(closeServiceRunnable, 200);
        if (mRoomServer != null) {
            FusionPlayerModel playerModel = mRoomServer.getPlayerModel();
            mPlayerView.setIsFloating(false);
            // Auto-play needs no network error, a player model, a video that has not ended and an
            // empty forbidAutoPlayList, then the setting for the current status. Example: PLAYBACK
            // with isPlayBackAutoPlay false does not play, and any status other than the three
            // listed never auto-plays.
            boolean shouldAutoPlay = !mRoomServer.isNetError() && (playerModel != null) && !playerModel.isVideoEnd() && TVULiveRoomServer.forbidAutoPlayList.isEmpty();
            if (shouldAutoPlay) {
                FusionPlayerModel.PlayStatus status = playerModel.getStatus();
                shouldAutoPlay = (status == FusionPlayerModel.PlayStatus.LIVE && CustomSettings.Holder.mSettings.isLiveAutoPlay())
                        || (status == FusionPlayerModel.PlayStatus.PLAYBACK && CustomSettings.Holder.mSettings.isPlayBackAutoPlay())
                        || (status == FusionPlayerModel.PlayStatus.FORE_SHOW && CustomSettings.Holder.mSettings.isForceShowAutoPlay());
            }

            if (shouldAutoPlay) {
                mPlayerView.play();
            }

            // When returning from a floating window, or after it was closed, the view is
            // reattached here. The closed case also makes the texture visible again.
            if (FloatManager.sIsFloating || FloatManager.sIsFloatViewClose) {
                if (mPlayerView != null) {
                    addPlayerView();

                    if (FloatManager.sIsFloatViewClose) {
                        FloatManager.sIsFloatViewClose = false;
                        mPlayerView.getTextureView().setVisibility(View.VISIBLE);
                    }
                }
            }
            // Stopped whether or not a floating window is showing, so the player is never shown in
            // both places.
            mFloatManager.stopFloatWindow();
            mPlayerView.getPlayerModel().setInBackground(false);
            IAudienceLinkManager linkManager = mRoomServer.getAudienceLinkManager();
            // After a pause the permission dialog is offered again unless the audience is linked;
            // showOverlayPermissionDialog applies its own further checks.
            if (mOnPauseForFloat && linkManager.getCurAudienceLinkState() != AudienceLinkState.LINKED) {
                showOverlayPermissionDialog(false);
            }
        }
    }

    /**
     * Opens ErrorPageActivity with the code only when there is no room server or the room is not
     * closed; the activity finishes either way.
     */
    private void onError(int errCode) {
        boolean isFinish = mRoomServer == null || !mRoomServer.isIsCloseRoom();
        if (isFinish) {
            Intent intent = new Intent(this, ErrorPageActivity.class);
            intent.putExtra("ErrorType", errCode);
            startActivity(intent);
        }
        doFinish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        //连麦中切到后台时启动前台服务
        if (isInAudienceLinked() && !FloatManager.sIsCloseLiveRoom && notificationsEnabled) {
            mainHandler.removeCallbacks(closeServiceRunnable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), KeepLiveService.class));
            } else {
                startService(new Intent(getApplicationContext(), KeepLiveService.class));
            }
        }
        boolean isNetworkUnAvailable = false;
        boolean shouldPause = true;
        if (mRoomServer != null) {
            mRoomServer.getAttentionManager().onShiftScreen();
            mPlayerView.getPlayerModel().setInBackground(true);
            isNetworkUnAvailable = mRoomServer.isNetError();
        }
        // A floating window needs: no force close, no room network error, overlay permission,
        // canShowFloatWindow, and an available network.
        if (!forceClose && !isNetworkUnAvailable && (FloatManager.checkPermission(this) && canShowFloatWindow()) && NetUtil.isNetworkAvailable()) {
            PowerManager manager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
            boolean isAwake = manager.isScreenOn();
            //房间已关闭且亮屏时直接开启悬浮窗
            if (FloatManager.sIsCloseLiveRoom && isAwake) {
                startFloatWindow();
                return;
            }
            // When moving to another page, the floating window opens only if
            // checkPermissionBeforeM passes; otherwise shouldPause stays true.
            if (!FloatManager.sIsTransOtherPage || FloatManager.checkPermissionBeforeM(this)) {
                startFloatWindow();
                shouldPause = false;
            }
        }

        // Pauses only when no floating window was started and the pause-in-background setting is
        // on.
        if (shouldPause && CustomSettings.Holder.mSettings.isPauseBackGround()) {
            if (mRoomServer != null) {
                mRoomServer.pause();
            }
        }

        // One-shot flag: each stop consumes it, so a later stop is treated as a plain background
        // move.
        FloatManager.sIsTransOtherPage = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageShowState.setPageShowState(TAG, PageState.DESTROYED);
        // Set before closing the room so code that checks it treats the room as closing.
        FloatManager.sIsCloseLiveRoom = true;
        if (mRoomServer != null) {
            if (mPlayerView != null) {
                if (playViewListener != null) {
                    mPlayerView.getListenerObserver().removeListener(playViewListener);
                }
            }
            // A room still floating keeps its player alive through closeRoomKeepFloat; otherwise
            // it is fully closed.
            if (FloatManager.sIsFloating) {
                mRoomServer.closeRoomKeepFloat();
            } else {
                mRoomServer.closeRoom();
            }
        }
        // Runs the stop synchronously, because a posted copy could run after the activity is gone.
        closeServiceRunnable.run();
        destroyHeightProvider();
        // The listener is detached before unregistering so the receiver keeps no reference to this
        // activity.
        closeLiveRoomReceiver.setCloseLiveRoomListener(null);
        unregisterReceiver(closeLiveRoomReceiver);
        BusHelper.unRegister(mEventBus, this);

        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            Log.d(TAG, "onDestroy: custom onLiveRoomDestroy");
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomActivityDestroy(this);
        }
    }

    @Override
    public void onCloseKeepFloat() {
        onExit();
    }

    @Override
    public void onForceClose() {
        FloatManager.sIsCloseLiveRoom = true;
        forceClose = true;
        if (isInAudienceLinked()) {
            mRoomServer.getAudienceLinkManager().manualUnLink();
        }
        doFinish();
    }

    /**
     * A custom action listener replaces the default exit completely; it receives the activityId
     * extra, or -1 when absent.
     */
    protected void onClickExitBtn() {
        LiveRoomActionListener liveRoomActionListener = CustomSettings.Holder.mSettings.getLiveRoomActionListener();
        if (liveRoomActionListener != null) {
            liveRoomActionListener.onClickExitLiveRoom(this, getIntent().getLongExtra("activityId", -1));
        } else {
            onExit();
        }
    }

    /**
     * While linked, the user must confirm the quit; confirming dismisses the dialog and force
     * closes. Otherwise the normal exit work runs.
     */
    private void onExit() {
        if (isInAudienceLinked()) {
            LinkingQuitDialog dialog = new LinkingQuitDialog(this);
            dialog.setListener(dialog1 -> {
                dialog1.dismiss();
                onForceClose();
            });
            dialog.show();
        } else {
            doExitWork();
        }
    }

    private void doExitWork() {
        // Sets the closing flag before the dialog, so a stop while the dialog is up sees the room
        // as closing.
        FloatManager.sIsCloseLiveRoom = true;
        try {
            boolean isCancel = showOverlayPermissionDialog(true);
            // When the dialog is shown, finishing is left to its cancel handler; confirming the
            // permission request does not finish here.
            if (isCancel) {
                return;
            }
        } catch (Exception e) {
            // Any exception while showing the dialog is logged and falls through to finish.
            Log.e(TAG, "onKeyDown: ", e);
        }
        doFinish();
    }

    /**
     * Example: LIVE status, a nonzero playable status and isOpenLiveFloatWindow true return true.
     * Preview and playback statuses read the VOD setting, and a playable status of 0 always
     * returns false.
     */
    private boolean canShowFloatWindow() {
        if (mPlayerView == null
                || mPlayerView.getPlayerModel() == null) {
            return false;
        }

        // Requires the user manager to be initialised, because startFloatWindow hands its live
        // user to FloatManager.
        if (mRoomServer == null || !mRoomServer.getUserManager().hasInit()) {
            return false;
        }

        if (isInAudienceLinked()) {
            return false;
        }

        //播放有问题时不支持悬浮窗
        FusionPlayerModel playerModel = mPlayerView.getPlayerModel();
        if (playerModel.getPlayableStatus() == 0) {
            return false;
        }

        //根据直播预告、直播、回放来区分，采用不同的配置项
        boolean isShowFloatWindow = false;
        FusionPlayerModel.PlayStatus status = playerModel.getStatus();
        if (status == FusionPlayerModel.PlayStatus.LIVE) {
            isShowFloatWindow = CustomSettings.Holder.mSettings.isOpenLiveFloatWindow();
        } else {
            isShowFloatWindow = CustomSettings.Holder.mSettings.isOpenVodFloatWindow();
        }
        return isShowFloatWindow;
    }

    /**
     * Null-safe link check; false whenever no room server exists.
     */
    private boolean isInAudienceLinked() {
        if (mRoomServer == null) {
            return false;
        }
        IAudienceLinkManager linkManager = mRoomServer.getAudienceLinkManager();
        return linkManager.getCurAudienceLinkState() == AudienceLinkState.LINKED;
    }

    private boolean showOverlayPermissionDialog(boolean isExit) {
        // Shown only when a floating window is allowed, the dialog was not cancelled earlier (a
        // static flag kept across screens) and overlay permission is missing. Returns true only
        // when it is shown.
        if (canShowFloatWindow() && !FloatManager.sHasShowPermissionDialog && !FloatManager.checkPermission(this)) {
            // The dialog is built once and reused; its cancel handler reads the isExit of the
            // latest call.
            mOverlayDialogForExit = isExit;
            if (mExitOverlayPermissionDialog == null) {
                mExitOverlayPermissionDialog = new OverlayPermissionDialog(this) {
                    @Override
                    protected void onConfirmRequestPermission() {
                        // Clears mOnPauseForFloat 150 ms later on the room server's handler.
                        mRoomServer.getHandler().postDelayed(()-> mOnPauseForFloat = false, 150);
                    }

                    @Override
                    protected void onCancelRequestPermission() {
                        // A cancel stops the dialog from being offered again through the static
                        // flag; it finishes only for the exit flow.
                        FloatManager.sHasShowPermissionDialog = true;
                        if (mOverlayDialogForExit) {
                            doFinish();
                        }
                    }
                };
            }

            // Pushes the current language into the dialog text, then registers it for later
            // language changes.
            mRoomServer.notifyLanguageManagerListener(mExitOverlayPermissionDialog.getOverlayPermissionTextModel());
            mRoomServer.addLanguageManagerListener(mExitOverlayPermissionDialog.getOverlayPermissionTextModel());

            mExitOverlayPermissionDialog.show();
            return true;
        }
        return false;
    }

    private void doFinish() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (isNavbarVisible == null) {
                // Runs once, on the first focus while isNavbarVisible is null; the result and nav
                // bar height are cached for adaptNavBar.
                isNavbarVisible = BarUtils.isNavBarVisible(getWindow());
                navbarHeight = BarUtils.getNavBarHeight();

                //初始化statusBar 背景颜色为transparent
                BarUtils.setStatusBarColor(this, 0);
                if (BarUtils.isNavBarVisible(getWindow())) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                    getWindow().setNavigationBarColor(Color.TRANSPARENT);
                    // Same system UI flag value that adaptNavBar applies when called with true.
                    getWindow().getDecorView().setSystemUiVisibility(0x700);
                    View rootView = getRootView();
                    if (rootView != null) {
                        // Bottom padding equal to the nav bar height keeps content above the now
                        // transparent navigation bar.
                        rootView.setPadding(0, 0, 0, BarUtils.getNavBarHeight());
                    }
                }
            }
        }
    }

    /**
     * Toggles orientation: exactly PORTRAIT becomes LANDSCAPE, anything else becomes PORTRAIT.
     * Going to landscape calls adaptNavBar(false) and hides the status bar; going to portrait
     * calls adaptNavBar(true) and shows it. The height provider is rebuilt around the change and
     * the player view is reattached.
     */
    protected void rotateLandOrPortrait() {
        destroyHeightProvider();
        int currentOrientation = getRequestedOrientation();
        int newOrientation;
        boolean isPortrait = false;
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == currentOrientation) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            isPortrait = true;
        } else {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        adaptNavBar(!isPortrait);
        BarUtils.setStatusBarVisibility(this, !isPortrait);
        setRequestedOrientation(newOrientation);
        initHeightProvider();
        addPlayerView();
    }

    protected void adaptNavBar(boolean isLand) {
        View rootView = getRootView();
        // Does nothing unless the nav bar was seen as visible on first focus and a root view
        // exists.
        if (isNavbarVisible != null && isNavbarVisible && rootView != null) {
            if (isLand) {
                getWindow().getDecorView().setSystemUiVisibility(0x700);
                // Restores the bottom padding cached at first focus; the other branch removes it.
                rootView.setPadding(0, 0, 0, navbarHeight);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0x1706);
                rootView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Nulling the field turns repeated calls into no-ops, since onPause, onDestroy and rotation
     * all call it.
     */
    protected void destroyHeightProvider() {
        if (heightProvider != null) {
            heightProvider.destroySelf();
            heightProvider = null;
        }
    }

    protected void initHeightProvider() {
        // Each call creates a new provider bound to the empty_full_view view; callers destroy the
        // old one first.
        heightProvider = new HeightProvider(this, findViewById(R.id.empty_full_view));
        heightProvider.init();
        heightProvider.setHeightListener(keyboardHeight -> {
            Log.d("HeightProvider", "HeightListener: " + keyboardHeight);
            // Heights are ignored until the bus exists. Only changes are posted: the sequence 0,
            // 830, 830, 0 posts two events.
            if (mEventBus == null) {
                return;
            }
            if (curInputHeight != keyboardHeight) {
                onInputHeightChanged(keyboardHeight);
                curInputHeight = keyboardHeight;
                mEventBus.post(new MessageWrapper(MessageWrapper.Code.INPUT_HEIGHT_CHANGED, keyboardHeight));
            }
        });
    }

    protected PlayerView getPlayerView() {
        // Inflates a fresh view on every call, then stops any floating window. It relies on
        // mRoomServer being non-null.
        mPlayerView = (PlayerView) getLayoutInflater().inflate(R.layout.tvu_player_layout, null, false);
        mFloatManager.stopFloatWindow();
        // 如果是悬浮窗,并且是同一个房间进入，则使用悬浮窗的view
        if (mRoomServer.getActivityId() == mFloatManager.getActivityId()
                && mFloatManager.getPlayerView() != null
                && mFloatManager.getPlayerView().isPortraitMode() == isPortraitRoomActivity
                && liveUser != null) {
            mPlayerView = mFloatManager.getPlayerView();
            mRoomServer.setPlayerViewFromFloatWindow(mPlayerView);
        } else {
            mFloatManager.destroyPlayer();
            mRoomServer.setPlayerView(mPlayerView);
        }

        return mPlayerView;
    }

    public void startFloatWindow() {
        // FloatManager receives the view, live user, activity id, auth mode and current language
        // before it starts, so getPlayerView can later match the room and reuse the view.
        Log.d(TAG, "startFloatWindow: ");
        mFloatManager.setPlayerView(mPlayerView);
        mFloatManager.setLiveUser(mRoomServer.getUserManager().getLiveUser());
        mFloatManager.setActivityId(mRoomServer.getActivityId());
        mFloatManager.setRoomAuthMode(mRoomServer.mRoomAuthMode);// 添加roomAuthMode
        mFloatManager.setLastTimeLanguage(mRoomServer.getLanguageManager().getCurrentLanguage());
        mFloatManager.startFloatWindow();
    }
}
