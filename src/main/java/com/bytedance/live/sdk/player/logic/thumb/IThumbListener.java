package com.bytedance.live.sdk.player.logic.thumb;

/**
 * The room's like total changed.
 */
public interface IThumbListener {
    void onGetThumbCount(int count);
}
