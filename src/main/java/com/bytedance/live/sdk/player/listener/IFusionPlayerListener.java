package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.Consumer;
import com.ss.ttvideoengine.utils.Error;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

/**
 * Events of the room's player: onLive* from the live player, onVideo* and onVod* from the replay
 * engine. Every event is ignored unless overridden.
 */
public interface IFusionPlayerListener {
    default void onLiveCompletion() {
    }

    default void onLiveError(VeLivePlayerError error) {
    }

    default void onLiveFirstFrame(boolean isFirstFrame) {
    }

    /**
     * The live stalls and could step down from curResolution to toResolution; the listener answers,
     * through the consumer, whether to step down.
     */
    default void onLivePrepareDowngrade(String curResolution, String toResolution, Consumer<Boolean> showDowngradeConsumer) {
    }

    default void onLivePrepared() {
    }

    default void onLiveSeiUpdate(String sei) {
    }

    default void onLiveSizeChanged(int width, int height) {
    }

    default void onLiveStallEnd() {
    }

    default void onLiveStallStart() {
    }

    default void onLiveStateResponse(int state) {
    }

    default void onVideoBufferEnd(int code) {
    }

    default void onVideoBufferStart(int reason, int afterFirstFrame, int action) {
    }

    default void onVideoBufferingUpdate(int percent) {
    }

    default void onVideoCompletion() {
    }

    default void onVideoError(Error error) {
    }

    default void onVideoLoadStateChanged(int loadState) {
    }

    default void onVideoPrepare() {
    }

    default void onVideoPrepared() {
    }

    default void onVideoRenderStart() {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onVideoStateChanged(int playbackState) {
    }

    default void onVideoStatusException(int status) {
    }

    default void onVideoStreamChanged(int type) {
    }

    default void onVideoUpdateCurrentTime(int currentTime) {
    }

    default void onVideoUpdateProgress(int progress) {
    }

    default void onVodAutoSeekByHistory(int seekTime) {
    }
}
