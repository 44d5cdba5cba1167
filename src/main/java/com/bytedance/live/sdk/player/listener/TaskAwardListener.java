package com.bytedance.live.sdk.player.listener;

/**
 * Progress of the watch-time task award; taskAwardItemId names one rule of it.
 */
public interface TaskAwardListener {
    void onWinAwardUsersUpdate();

    void onServerCreatedTimeChanged();

    void onWatchedTimeChanged(long watchedSecs);

    void onChildTaskCountDown(String taskAwardItemId, int leftSecs);

    void onChildTaskAwardStatusChanged(String taskAwardItemId, int status);

    void onTaskAwardStartRunning(String taskAwardId);

    void onTaskAwardStopRunning(String taskAwardId);

    void onTaskCountDownToMax(String taskAwardId);
}
