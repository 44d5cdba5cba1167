package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;

/**
 * Hands each task-award event to every listener added.
 */
public class TaskAwardObserver extends BaseObserver<TaskAwardListener> implements TaskAwardListener {
    @Override
    public void onWinAwardUsersUpdate() {
        traverseListener(TaskAwardListener::onWinAwardUsersUpdate);
    }

    @Override
    public void onServerCreatedTimeChanged() {
        traverseListener(TaskAwardListener::onServerCreatedTimeChanged);
    }

    @Override
    public void onWatchedTimeChanged(long watchedSecs) {
        traverseListener(listener -> listener.onWatchedTimeChanged(watchedSecs));
    }

    @Override
    public void onChildTaskCountDown(String taskAwardItemId, int leftSecs) {
        traverseListener(listener -> listener.onChildTaskCountDown(taskAwardItemId, leftSecs));
    }

    @Override
    public void onChildTaskAwardStatusChanged(String taskAwardItemId, int status) {
        traverseListener(listener -> listener.onChildTaskAwardStatusChanged(taskAwardItemId, status));
    }

    @Override
    public void onTaskAwardStartRunning(String taskAwardId) {
        traverseListener(listener -> listener.onTaskAwardStartRunning(taskAwardId));
    }

    @Override
    public void onTaskAwardStopRunning(String taskAwardId) {
        traverseListener(listener -> listener.onTaskAwardStopRunning(taskAwardId));
    }

    @Override
    public void onTaskCountDownToMax(String taskAwardId) {
        traverseListener(listener -> listener.onTaskCountDownToMax(taskAwardId));
    }
}
