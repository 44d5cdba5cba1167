/*
 * Relays every event of the room's player to the listeners held by BaseObserver. Each override
 * passes its arguments unchanged to traverseListener, using a method reference where the event
 * carries no data and a capturing lambda where it does. Every IFusionPlayerListener method is
 * overridden here, which matters because the interface's defaults are empty: an event left out
 * would reach no listener. An observer instance can therefore be handed to the player as its one
 * IFusionPlayerListener.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.interfaces.Consumer;
import com.ss.ttvideoengine.utils.Error;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

/**
 * Hands each event of the room's player to every listener added, on the caller's thread (the
 * player reports on the main thread).
 */
public class FusionPlayListenerObserver extends BaseObserver<IFusionPlayerListener> implements IFusionPlayerListener {
    /**
     * No-argument events pass a method reference as the action to run for each listener.
     */
    @Override
    public void onLiveCompletion() {
        traverseListener(IFusionPlayerListener::onLiveCompletion);
    }

    /**
     * The same VeLivePlayerError object is shared by all listeners; it is not copied here.
     */
    @Override
    public void onLiveError(VeLivePlayerError error) {
        traverseListener(listener -> listener.onLiveError(error));
    }

    @Override
    public void onLiveFirstFrame(boolean isFirstFrame) {
        traverseListener(listener -> listener.onLiveFirstFrame(isFirstFrame));
    }

    /**
     * Each listener receives the same showDowngradeConsumer, so with several listeners more than
     * one of them may answer through it.
     */
    @Override
    public void onLivePrepareDowngrade(String curResolution, String toResolution, Consumer<Boolean> showDowngradeConsumer) {
        traverseListener(listener -> listener.onLivePrepareDowngrade(curResolution, toResolution, showDowngradeConsumer));
    }

    @Override
    public void onLivePrepared() {
        traverseListener(IFusionPlayerListener::onLivePrepared);
    }

    /**
     * sei is passed on as the string the player gave, with no parsing here.
     */
    @Override
    public void onLiveSeiUpdate(String sei) {
        traverseListener(listener -> listener.onLiveSeiUpdate(sei));
    }

    @Override
    public void onLiveSizeChanged(int width, int height) {
        traverseListener(listener -> listener.onLiveSizeChanged(width, height));
    }

    @Override
    public void onLiveStallEnd() {
        traverseListener(IFusionPlayerListener::onLiveStallEnd);
    }

    @Override
    public void onLiveStallStart() {
        traverseListener(IFusionPlayerListener::onLiveStallStart);
    }

    @Override
    public void onLiveStateResponse(int state) {
        traverseListener(listener -> listener.onLiveStateResponse(state));
    }

    @Override
    public void onVideoBufferEnd(int code) {
        traverseListener(listener -> listener.onVideoBufferEnd(code));
    }

    /**
     * reason, afterFirstFrame and action keep their order and values; nothing is checked or
     * translated.
     */
    @Override
    public void onVideoBufferStart(int reason, int afterFirstFrame, int action) {
        traverseListener(listener -> listener.onVideoBufferStart(reason, afterFirstFrame, action));
    }

    @Override
    public void onVideoBufferingUpdate(int percent) {
        traverseListener(listener -> listener.onVideoBufferingUpdate(percent));
    }

    @Override
    public void onVideoCompletion() {
        traverseListener(IFusionPlayerListener::onVideoCompletion);
    }

    /**
     * Error is the replay engine's error type, distinct from the live player's VeLivePlayerError
     * above.
     */
    @Override
    public void onVideoError(Error error) {
        traverseListener(listener -> listener.onVideoError(error));
    }

    @Override
    public void onVideoLoadStateChanged(int loadState) {
        traverseListener(listener -> listener.onVideoLoadStateChanged(loadState));
    }

    @Override
    public void onVideoPrepare() {
        traverseListener(IFusionPlayerListener::onVideoPrepare);
    }

    @Override
    public void onVideoPrepared() {
        traverseListener(IFusionPlayerListener::onVideoPrepared);
    }

    @Override
    public void onVideoRenderStart() {
        traverseListener(IFusionPlayerListener::onVideoRenderStart);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        traverseListener(listener -> listener.onVideoSizeChanged(width, height));
    }

    @Override
    public void onVideoStateChanged(int playbackState) {
        traverseListener(listener -> listener.onVideoStateChanged(playbackState));
    }

    @Override
    public void onVideoStatusException(int status) {
        traverseListener(listener -> listener.onVideoStatusException(status));
    }

    /**
     * type is forwarded as is; no mapping to a stream kind happens here.
     */
    @Override
    public void onVideoStreamChanged(int type) {
        traverseListener(listener -> listener.onVideoStreamChanged(type));
    }

    /**
     * Relayed as a raw int; any unit or range check is left to the listeners.
     */
    @Override
    public void onVideoUpdateCurrentTime(int currentTime) {
        traverseListener(listener -> listener.onVideoUpdateCurrentTime(currentTime));
    }

    @Override
    public void onVideoUpdateProgress(int progress) {
        traverseListener(listener -> listener.onVideoUpdateProgress(progress));
    }

    @Override
    public void onVodAutoSeekByHistory(int seekTime) {
        traverseListener(listener -> listener.onVodAutoSeekByHistory(seekTime));
    }
}
