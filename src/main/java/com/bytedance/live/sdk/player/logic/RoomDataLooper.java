/*
 * Polls room data on a background HandlerThread. The constructor starts the thread and queues the
 * first request at once, and each handled request queues the next one mTTL seconds later. Each
 * response reaches mCallback, which parses it into an ActivityResponse, stores it on the shared
 * TVULiveRoomServer, posts it on the event bus as POLLING_DATA and hands it to the listener.
 * pausePolling and continuePolling drop or restart the pending request, and destroy stops the
 * thread and clears the player and service references.
 */
package com.bytedance.live.sdk.player.logic;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RoomDataLooperListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;

import com.google.gson.JsonSyntaxException;

public class RoomDataLooper {
    private static final String TAG = "RoomDataLooper";
    private final long activityId;
    /**
     * Polling interval in seconds, never below 3.
     */
    private final int mTTL;

    private ServiceApi serviceApi;
    private FusionPlayer fusionPlayer;
    private HandlerThread handlerThread;
    private Handler workHandler;
    /**
     * Every poll is scheduled under this code, so removeMessages with it cancels whichever poll is
     * pending.
     */
    private final int MSG_GET_ROOM_DATA = 1000;

    private EventBus mEventBus;

    /**
     * Runs for each poll response. A response that parses to null or has no result returns
     * quietly, so the server, bus and listener only ever see a usable response. The server is
     * updated before the bus post, so subscribers that read server.getActivityResponse() get the
     * new data.
     */
    private final ServiceApi.ResultCallback<String> mCallback = new ServiceApi.ResultCallback<String>() {
        @Override
        public void onSuccess(String response) {
            Log.d(TAG, "Request room data success");
            try {
                ActivityResponse posterResponse = JSONUtil.parse(response, ActivityResponse.class);
                if (posterResponse == null || posterResponse.getResult() == null) {
                    return;
                }
                TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
                if (server != null) {
                    server.setActivityResponse(posterResponse);
                }
                if (mEventBus != null) {
                    mEventBus.post(
                            new MessageWrapper(MessageWrapper.Code.POLLING_DATA, posterResponse));
                }
                if (listener != null) {
                    listener.onGetDataSuccess(posterResponse);
                }
            } catch (JsonSyntaxException | IllegalStateException e) {
                // malformed response, ignored
            }
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            // Only code 200010 reaches the listener, and only when one is set; other failures are
            // just logged. Polling goes on either way, because the next request was already queued
            // when this one was sent.
            if (errorCode == 200010 && listener != null) {
                listener.onUserForceOffline();
            }
            Log.d(TAG, "Request room data error:" + errorCode + ": " + msg);
        }
    };

    private RoomDataLooperListener listener;

    public void setListener(RoomDataLooperListener listener) {
        this.listener = listener;
    }

    public RoomDataLooper(FusionPlayer fusionPlayer, int ttl, ServiceApi serviceApi) {
        // For example, ttl 1 becomes 3, while ttl 10 stays 10.
        mTTL = Math.max(ttl, 3);
        this.serviceApi = serviceApi;
        this.activityId = serviceApi.getActivityId();
        this.fusionPlayer = fusionPlayer;
        handlerThread = new HandlerThread("GetRoomData");
        // The thread is started before startPolling so that its looper exists when the handler is
        // built on it.
        handlerThread.start();
        startPolling();
    }

    private Message getMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    @SuppressLint("HandlerLeak")
    private void startPolling() {
        workHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The null checks make a message handled after destroy send no request.
                if (msg.what == MSG_GET_ROOM_DATA && fusionPlayer != null && serviceApi != null) {
                    // 获取最新的拉流地址
                    boolean isNeedPullStream = fusionPlayer.getPlayerModel().getRemotePullStreams() == null;
                    serviceApi.getRoomData(
                            activityId,
                            serviceApi.getToken(),
                            isNeedPullStream,
                            false,
                            mCallback);
                    // The next poll is queued right after sending, without waiting for the
                    // response, so with mTTL 5 a request goes out every 5000 ms.
                    workHandler.sendMessageDelayed(getMessage(MSG_GET_ROOM_DATA), mTTL * 1000);
                }
            }
        };
        // The first poll is not delayed.
        workHandler.sendMessage(getMessage(MSG_GET_ROOM_DATA));
    }

    public void continuePolling(){
        // Removing first keeps a single self-rescheduling chain; without it two chains would each
        // requeue themselves and poll twice as often.
        workHandler.removeMessages(MSG_GET_ROOM_DATA);
        workHandler.sendMessage(getMessage(MSG_GET_ROOM_DATA));
    }

    public void pausePolling(){
        workHandler.removeMessages(MSG_GET_ROOM_DATA);
    }

    public void destroy() {
        workHandler.removeMessages(MSG_GET_ROOM_DATA);
        // quit drops any queued poll; nulling the references then keeps a poll that is already
        // running from starting another request.
        handlerThread.quit();
        fusionPlayer = null;
        serviceApi = null;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public void setEventBus(EventBus eventBus) {
        this.mEventBus = eventBus;
    }
}
