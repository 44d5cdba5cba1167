package com.bytedance.live.sdk.player.logic.thumb;

/**
 * Told the room's like count whenever it changes.
 */
public interface IThumbListener {
    void onGetThumbCount(int count);
}
