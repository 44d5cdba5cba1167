/*
 * Static entry points let a host app open, close and control the live room. Joining builds an
 * intent for LiveRoomContainerActivity. Leaving, the exit actions and the permission dialog send
 * local broadcasts with fixed action strings to a room that is already open. Float-window calls
 * reach the current FloatManager only when one exists, and clicks only while it is floating. A
 * join result listener reaches the activity through a static map keyed by a random request id
 * carried in the intent.
 */
package com.bytedance.live.sdk.player;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;

import com.bytedance.live.common.env.BDLiveStorage;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.sdk.player.activity.roomview.JoinRoomConfig;
import com.bytedance.live.sdk.player.activity.roomview.LiveRoomContainerActivity;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.PrefUtil;

import java.util.UUID;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TVULiveRoom {

    public enum TVURoomAuthMode {
        /**
         * Each mode carries a fixed int value: 1 for a public room and 2 for a custom room.
         */
        PUBLIC(1), // 公共直播间
        CUSTOM(2), // 自定义直播间
        ;

        public final int value;

        TVURoomAuthMode(int value) {
            this.value = value;
        }
    }

    public static void clearCache(Context context) {
        // Preferences are cleared first. Running components are then notified through a
        // CLEAR_CACHE message, which is posted only if a server and its EventBus exist.
        PrefUtil.clearCache(context);

        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server != null) {
            EventBus eventBus = server.getEventBus();
            if (eventBus != null) {
                eventBus.post(new MessageWrapper(MessageWrapper.Code.CLEAR_CACHE, null));
            }
        }
    }

    public static void destroyFloatWindow() {
        if (FloatManager.getCurInstance() != null) {
            FloatManager.getCurInstance().destroyFloatWindow();
        }
    }

    public static String getCookieId(Context context) {
        // AppContextUtil.init runs first so the context is set before BDLiveStorage reads the
        // cookie.
        AppContextUtil.init(context);
        return BDLiveStorage.getCookie();
    }

    /**
     * 该接口已弃用
     * @param context
     * @param activityId  活动id
     * @param token       token值
     * @param authMode    直播间模式
     */
    @Deprecated
    public static void joinLiveRoom(Context context, long activityId, String token, TVURoomAuthMode authMode, boolean isPortraitLiveRoom) {
        // This wraps the old argument list into a JoinRoomConfig and delegates, so both overloads
        // share the double-click guard and intent building.
        joinLiveRoom(context, new JoinRoomConfig(activityId, token, authMode, isPortraitLiveRoom));
    }

    /**
     * 进入直播间
     *
     * @param context
     * @param config 直播间配置
     */
    public static void joinLiveRoom(Context context, JoinRoomConfig config){
        // A second call with the same key within 1000 ms returns silently. For example, taps at 0
        // ms and 600 ms open the room only once.
        if (ClickUtil.isFastDoubleClick("TVULiveRoom-joinLiveRoom", 1000L)) {
            return;
        }

        // A request id is made on every call, but it is used only when a listener is present.
        String requestId = UUID.randomUUID().toString();
        Intent intent = new Intent(context, LiveRoomContainerActivity.class);
        // NEW_TASK is required by Android when the given context is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_bdlive_pull_activity_id", config.activityId);
        intent.putExtra("intent_bdlive_pull_token", config.token);
        intent.putExtra("intent_bdlive_auth_mode", config.authMode);
        intent.putExtra("intent_bdlive_is_portrait_liveroom", config.isPortraitLiveRoom);
        // The listener is registered in the static map before the activity starts, so the activity
        // can look it up by the request id in its intent.
        if (config.joinResultListener != null) {
            intent.putExtra("intent_bdlive_request_id", requestId);
            LiveRoomContainerActivity.getJoinResultListenerMap().put(requestId, config.joinResultListener);
        }
        context.startActivity(intent);
    }

    /**
     * 离开直播间
     *
     * @param context
     */
    public static void leaveLiveRoom(Context context) {
        Intent intent = new Intent("ByteLive_CloseLiveRoom");
        // LocalBroadcastManager delivers only to receivers in this process. The float window is
        // destroyed afterwards, so nothing of the room stays on screen.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        destroyFloatWindow();
    }

    /** 模拟点击悬浮窗
     */
    public static void manualClickFloatWindow() {
        FloatManager floatManager = FloatManager.getCurInstance();
        // Both checks are needed: an instance can exist while its window is not floating, and then
        // the click is ignored.
        if (floatManager != null && FloatManager.sIsFloating) {
            floatManager.manualClickWindow();
        }
    }

    /** 模拟点击悬浮窗退出按钮
     */
    public static void manualClickFloatWindowExitBtn() {
        FloatManager floatManager = FloatManager.getCurInstance();
        if (floatManager != null && FloatManager.sIsFloating) {
            floatManager.onClickExit();
        }
    }

    /**
     * 直播间退出，保留悬浮窗
     */
    public static void manualClickLiveRoomExitBtn(Context context){
        // Unlike leaveLiveRoom, this does not destroy the float window, so the window can keep
        // showing after the room closes.
        Intent intent = new Intent("ByteLive_CloseLiveRoomKeepFloat");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** 显示悬浮窗权限管理窗口
     */
    public static void showFloatPermissionDialogInLiveRoom(Context context){
        // Only a room that is open and registered for this action will show the dialog.
        Intent intent = new Intent("ByteLive_ActionShowFloatPermissionDialog");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public enum MODULE {
        /**
         * Each module carries a fixed int value: 1 for the player and 2 for comments.
         */
        PLAYER(1), // 播放器
        COMMENT(2); // 评论

        public final int value;

        MODULE(int value) {
            this.value = value;
        }
    }
}
