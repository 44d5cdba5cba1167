package com.bytedance.live.sdk.player.logic.thumb;

import com.bytedance.live.common.interfaces.BaseObserver;

/**
 * Hands the like total to every listener added.
 */
public class ThumbObserver extends BaseObserver<IThumbListener> implements IThumbListener {
    @Override
    public void onGetThumbCount(int count) {
        traverseListener(listener -> listener.onGetThumbCount(count));
    }
}
