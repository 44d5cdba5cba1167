package com.bytedance.live.sdk.player.logic.thumb;

import com.bytedance.live.common.interfaces.BaseObserver;

/**
 * Passes the like count on to every registered listener.
 */
public class ThumbObserver extends BaseObserver<IThumbListener> implements IThumbListener {
    @Override
    public void onGetThumbCount(int count) {
        traverseListener(listener -> listener.onGetThumbCount(count));
    }
}
