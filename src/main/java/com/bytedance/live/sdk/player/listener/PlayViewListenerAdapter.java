/*
 * Gives empty bodies for the eight abstract PlayViewListener methods only. The
 * SinglePlayerListener events keep PlayViewListener's bridging defaults, so they still land in
 * these empty methods unless overridden.
 */
package com.bytedance.live.sdk.player.listener;

import android.util.Pair;

import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;

import java.util.List;

/**
 * Ignores every event; override the ones wanted.
 */
public class PlayViewListenerAdapter implements PlayViewListener {
    @Override
    public void onLineIdChanged() {
    }

    @Override
    public void onLiveDataChanged(List<PullStreamUrl> pullStreamUrls) {
    }

    @Override
    public void onPlayableStatusChanged(int preStatus) {
    }

    @Override
    public void onPlayingStatusChanged(boolean isPlay) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReplayDataChanged(List<Replay> replays) {
    }

    @Override
    public void onVidChanged() {
    }

    /**
     * Receives sizeChanged's width and height as size.first and size.second.
     */
    @Override
    public void onVideoSizeChanged(Pair<Integer, Integer> size) {
    }
}
