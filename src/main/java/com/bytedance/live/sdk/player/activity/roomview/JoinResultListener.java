package com.bytedance.live.sdk.player.activity.roomview;

/**
 * Told once whether joining a room worked.
 */
public interface JoinResultListener {
    void onJoinSuccess();

    void onJoinFailed(int code, String msg);
}
