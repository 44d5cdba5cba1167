/*
 * Bridges six SinglePlayerListener events onto the earlier abstract methods through default
 * overrides, so a PlayViewListener receives them whenever those SinglePlayerListener methods are
 * called. The remaining SinglePlayerListener events keep their empty defaults.
 */
package com.bytedance.live.sdk.player.listener;

import android.util.Pair;

import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;

import java.util.List;

/**
 * The earlier form of SinglePlayerListener. A PlayViewListener is added to the same player view
 * observer; the events both forms know are handed on to the earlier methods.
 */
public interface PlayViewListener extends SinglePlayerListener {
    void onLineIdChanged();

    void onLiveDataChanged(List<PullStreamUrl> pullStreamUrls);

    void onPlayableStatusChanged(int preStatus);

    /**
     * onPlayingStatusChanged and onRelease have no SinglePlayerListener counterpart bridged here.
     */
    void onPlayingStatusChanged(boolean isPlay);

    void onRelease();

    void onReplayDataChanged(List<Replay> replays);

    void onVidChanged();

    void onVideoSizeChanged(Pair<Integer, Integer> size);

    @Override
    default void onCurLiveLineIdChanged(long lineId) {
        // lineId is not passed on; onLineIdChanged only signals that it changed.
        onLineIdChanged();
    }

    @Override
    default void onCurLiveLineListChanged(List<PullStreamUrl> lines) {
        onLiveDataChanged(lines);
    }

    @Override
    default void onCurReplayListChanged(List<Replay> replays) {
        onReplayDataChanged(replays);
    }

    @Override
    default void onCurVodVidChanged(String vid) {
        // vid is dropped in the same way as lineId above.
        onVidChanged();
    }

    @Override
    default void playableStatusChanged(int status) {
        // The current status reaches the earlier method as its preStatus argument.
        onPlayableStatusChanged(status);
    }

    @Override
    default void sizeChanged(int width, int height) {
        // width becomes the Pair's first and height its second, both boxed to Integer.
        onVideoSizeChanged(new Pair<>(width, height));
    }
}
