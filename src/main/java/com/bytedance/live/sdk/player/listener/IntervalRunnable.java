package com.bytedance.live.sdk.player.listener;

/**
 * A job run again every getIntervalSeconds() seconds.
 */
public interface IntervalRunnable extends Runnable {
    int getIntervalSeconds();
}
