package com.bytedance.live.sdk.player.logic.data;

/**
 * Where a room page (activity) is in its lifecycle.
 */
public enum PageState {
    CREATED, RESUMED, PAUSED, DESTROYED
}
