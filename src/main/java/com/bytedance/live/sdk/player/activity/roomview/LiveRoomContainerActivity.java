/*
 * Hosts one live room view at a time. It picks the portrait or landscape view from intent extras
 * and joins the room given by the activity id, token and auth mode. Join results go to
 * JoinResultListeners held in a public static map keyed by a request id carried in the intent;
 * each entry is removed once a result is delivered. A new intent for the same room and orientation
 * reports success at once, while any other intent fails the pending listener and replaces the
 * view. Configuration, key and focus events reach room listeners through ActivityRoomViewHelper,
 * and lifecycle events go to an optional status listener from CustomSettings.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBinding;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;

import java.util.HashMap;
import java.util.Map;

public class LiveRoomContainerActivity extends AppCompatActivity {
    /**
     * Static and shared by every instance of the activity, created on first use by
     * getJoinResultListenerMap. An entry lasts until a success or failure for its id removes it.
     */
    private static Map<String, JoinResultListener> joinResultListenerMap;
    final String TAG = getClass().getSimpleName();
    ActivityRoomViewHelper activityRoomViewHelper;
    /**
     * Request id of the room currently shown. It is reused to fail that room's listener if the
     * activity is destroyed, or the room is replaced, before a result is delivered.
     */
    String joinRoomRequestId;
    BaseLiveRoomView roomView;
    FrameLayout roomViewContainer;

    /**
     * Ids that StringUtils.isEmpty rejects are skipped, so no map lookup is made for them.
     */
    private static void clearJoinResultListener(String requestId) {
        if (!StringUtils.isEmpty(requestId)) {
            getJoinResultListenerMap().remove(requestId);
        }
    }

    /**
     * Closes any float window, destroys the current room view and empties the container, leaving
     * roomView null so initRoomView can add a fresh view.
     */
    private void destroyCurRoomView() {
        TVULiveRoom.destroyFloatWindow();
        BaseLiveRoomView baseLiveRoomView = this.roomView;
        if (baseLiveRoomView != null) {
            baseLiveRoomView.destroy();
            this.roomView = null;
        }
        this.roomViewContainer.removeAllViews();
    }

    private static JoinResultListener getJoinResultListener(String requestId) {
        if (StringUtils.isEmpty(requestId)) {
            return null;
        }
        return getJoinResultListenerMap().get(requestId);
    }

    public static Map<String, JoinResultListener> getJoinResultListenerMap() {
        if (joinResultListenerMap == null) {
            joinResultListenerMap = new HashMap<>();
        }
        return joinResultListenerMap;
    }

    /**
     * Reads the request id before anything else, so the join callbacks below report under this
     * intent's id. A missing activity id defaults to -1, and a missing portrait flag means
     * landscape.
     */
    private void initRoomView(Intent intent) {
        this.joinRoomRequestId = intent.getStringExtra("intent_bdlive_request_id");
        long activityId = intent.getLongExtra("intent_bdlive_pull_activity_id", -1);
        String token = intent.getStringExtra("intent_bdlive_pull_token");
        // The auth mode is read from the extras bundle by key and cast to the enum. getExtras()
        // returns null for an intent that carries no extras.
        TVULiveRoom.TVURoomAuthMode authMode = (TVULiveRoom.TVURoomAuthMode) intent.getExtras().get("intent_bdlive_auth_mode");
        boolean isPortrait = intent.getBooleanExtra("intent_bdlive_is_portrait_liveroom", false);
        JoinRoomConfig joinRoomConfig = new JoinRoomConfig(activityId, token, authMode);
        // These callbacks read joinRoomRequestId when they fire, not when they are created, so
        // after a later initRoomView they report under the newer id.
        joinRoomConfig.joinResultListener = new JoinResultListener() {
            public void onJoinFailed(int code, String msg) {
                LiveRoomContainerActivity.invokeJoinRoomFail(LiveRoomContainerActivity.this.joinRoomRequestId, code, msg);
            }

            public void onJoinSuccess() {
                LiveRoomContainerActivity.invokeJoinRoomSuccess(LiveRoomContainerActivity.this.joinRoomRequestId);
            }
        };
        // The default with no flag is the landscape view. The portrait room is held in portrait;
        // the landscape room starts unspecified, as the activity's manifest entry leaves it.
        setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // The view type follows the same flag as the orientation request above, which LandRoomView
        // reads back when it places the player.
        this.roomView = isPortrait ? new PortraitLiveRoomView(this) : new LandRoomView(this);
        this.roomView.setShowRetryPageWhenJoinRoomFail(CustomSettings.Holder.mSettings.isShowRetryPageWhenJoinRoomFail());
        this.roomView.getRoomViewEventObserver().addListener(new RoomViewEventListener() {
            public void onLandRoomViewBindingAvailable(TvuLivePlayerLayoutBinding tvuLivePlayerLayoutBinding) {
                if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
                    CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLandLiveRoomBindingAvailable(tvuLivePlayerLayoutBinding, LiveRoomContainerActivity.this.roomView.getRoomServer().getLanguageManager());
                }
            }

            public void onLiveRoomStatusChanged(long activityId, int status) {
                if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
                    CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomStatusChanged(LiveRoomContainerActivity.this, activityId, status);
                }
            }

            public void onPortraitRoomViewBindingAvailable(TvuPortraitLiveRoomLayoutBinding tvuPortraitLiveRoomLayoutBinding) {
                if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
                    CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onPortraitLiveRoomBindingAvailable(tvuPortraitLiveRoomLayoutBinding, LiveRoomContainerActivity.this.roomView.getRoomServer().getLanguageManager());
                }
            }

            public void onRoomViewDestroy() {
            }
        });
        // The view is added to the container before joining, so joinLiveRoom runs on a view that
        // is already in the hierarchy.
        this.roomViewContainer.addView(this.roomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.roomView.joinLiveRoom(this.activityRoomViewHelper, joinRoomConfig);
    }

    /**
     * Delivers the failure to the listener for this id, if there is one, and then removes the
     * entry, so a second call for the same id finds nothing.
     */
    private static void invokeJoinRoomFail(String requestId, int code, String msg) {
        JoinResultListener joinResultListener = getJoinResultListener(requestId);
        if (joinResultListener != null) {
            joinResultListener.onJoinFailed(code, msg);
        }
        clearJoinResultListener(requestId);
    }

    private static void invokeJoinRoomSuccess(String requestId) {
        JoinResultListener joinResultListener = getJoinResultListener(requestId);
        if (joinResultListener != null) {
            joinResultListener.onJoinSuccess();
        }
        clearJoinResultListener(requestId);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onActivityConfigurationChanged(this, configuration);
        }
        // Forwarded to the helper's extra-action listeners after the status listener has seen it.
        this.activityRoomViewHelper.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BarUtils.setNavBarColor(this, CustomSettings.Holder.mSettings.getActivityBottomNavBarColor());
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.tvu_activity_live_room_container);
        this.roomViewContainer = findViewById(R.id.roomView_container);
        // The helper must exist before initRoomView, which passes it to joinLiveRoom.
        this.activityRoomViewHelper = new ActivityRoomViewHelper(this);
        initRoomView(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fails the pending join only if its listener is still in the map. After a result has been
        // delivered, the entry is gone and this call does nothing.
        invokeJoinRoomFail(this.joinRoomRequestId, -1, "Quit Activity when liveRoom not loaded");
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            Log.d(this.TAG, "onDestroy: custom onLiveRoomDestroy");
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomActivityDestroy(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // If any extra-action listener handles the key, the activity's default key handling is
        // skipped.
        if (this.activityRoomViewHelper.onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BaseLiveRoomView baseLiveRoomView = this.roomView;
        if (baseLiveRoomView != null) {
            // The shown room is kept only when both the activity id and the portrait flag match
            // the new intent; otherwise the view is torn down and rebuilt.
            long activityId = baseLiveRoomView.mRoomServer.getActivityId();
            boolean isPortrait = this.roomView instanceof PortraitLiveRoomView;
            long newActivityId = intent.getLongExtra("intent_bdlive_pull_activity_id", -1);
            boolean newIsPortrait = intent.getBooleanExtra("intent_bdlive_is_portrait_liveroom", false);
            if (activityId == newActivityId && isPortrait == newIsPortrait) {
                // Success goes to the new intent's request id, while joinRoomRequestId keeps the
                // id of the room already shown.
                invokeJoinRoomSuccess(intent.getStringExtra("intent_bdlive_request_id"));
                return;
            }
        }
        // Fails the current room's pending listener before the view is torn down and the new
        // intent is loaded, because initRoomView overwrites joinRoomRequestId.
        invokeJoinRoomFail(this.joinRoomRequestId, -1, "Room replaced when liveRoom not loaded");
        destroyCurRoomView();
        initRoomView(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            Log.d(this.TAG, "onResume: custom onLiveRoomResume");
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomActivityPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            Log.d(this.TAG, "onResume: custom onLiveRoomResume");
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onLiveRoomActivityResume(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarded to the helper's extra-action listeners after the default handling.
        this.activityRoomViewHelper.onWindowFocusChanged(hasFocus);
    }
}
