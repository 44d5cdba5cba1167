/*
 * Callbacks from the room's server to its screen; every method but onUserForceOffline is abstract.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;

/**
 * What the room's server tells the room screen.
 */
public interface ITVULiveRoomServerListener {
    void onGetRoomDataSuccess(ActivityResult result);

    /**
     * A failure carries an int code and a message, not an exception.
     */
    void onGetRoomDataFailed(int errorCode, String errorMsg);

    void liveRoomStatusChange(int roomStatus);

    void playerStatusChange(int playerStatus);

    void onFullScreenChange();

    void onSpeedButtonDidTouch();

    void onReplayButtonDidTouch();

    /**
     * This is the only default, so implementers that ignore force-offline need not override it.
     */
    default void onUserForceOffline(BDLForceOfflineReason reason) {
    }
}
