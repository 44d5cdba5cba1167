/*
 * Fans out play-view events to every listener registered on the BaseObserver base. Each override
 * passes traverseListener a lambda that repeats the same call, with the same argument, on a
 * listener. Because the class is itself a PlayViewListener, one instance can be handed to an event
 * source in place of a single listener.
 */
package com.bytedance.live.sdk.player.listener;

import android.util.Log;
import android.util.Pair;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;

import java.util.List;

public class PlayViewListenerObserver extends BaseObserver<PlayViewListener> implements PlayViewListener {
    /**
     * The log tag is taken from the runtime class, so a subclass logs under its own simple name.
     */
    String TAG = getClass().getSimpleName();

    @Override
    public void onLineIdChanged() {
        // Only the three argument-free events (line id, vid and release) are logged before being
        // forwarded; the others pass through silently.
        Log.d(TAG, "onLineIdChanged");
        traverseListener(PlayViewListener::onLineIdChanged);
    }

    @Override
    public void onLiveDataChanged(List<PullStreamUrl> pullStreamUrls) {
        traverseListener(playViewListener -> playViewListener.onLiveDataChanged(pullStreamUrls));
    }

    @Override
    public void onPlayableStatusChanged(int preStatus) {
        traverseListener(playViewListener -> playViewListener.onPlayableStatusChanged(preStatus));
    }

    @Override
    public void onPlayingStatusChanged(boolean isPlay) {
        traverseListener(playViewListener -> playViewListener.onPlayingStatusChanged(isPlay));
    }

    @Override
    public void onRelease() {
        Log.d(TAG, "onRelease");
        traverseListener(PlayViewListener::onRelease);
    }

    @Override
    public void onReplayDataChanged(List<Replay> replays) {
        traverseListener(playViewListener -> playViewListener.onReplayDataChanged(replays));
    }

    @Override
    public void onVidChanged() {
        Log.d(TAG, "onVidChanged");
        traverseListener(PlayViewListener::onVidChanged);
    }

    @Override
    public void onVideoSizeChanged(Pair<Integer, Integer> size) {
        traverseListener(playViewListener -> playViewListener.onVideoSizeChanged(size));
    }
}
