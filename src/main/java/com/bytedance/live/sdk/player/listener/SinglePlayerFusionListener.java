/*
 * Adapts the fusion player's callback set onto the single-play view observer, so the view gets one
 * method per event it uses. Live callbacks and on-demand video callbacks are routed to separate
 * observer methods, while both size callbacks land in the same sizeChanged call. Callbacks with
 * empty bodies are dropped here and reach no one. The player reference is held only to read the
 * duration once on-demand preparation finishes.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.view.tvuSinglePlay.TVUSinglePlayViewObserver;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

/**
 * Both collaborators come from the constructor, and every forwarding call uses the observer
 * without a null check, so it must not be null.
 */
public class SinglePlayerFusionListener implements IFusionPlayerListener {
    TVUSinglePlayViewObserver tvuSinglePlayViewObserver;
    FusionPlayer fusionPlayer;

    public SinglePlayerFusionListener(TVUSinglePlayViewObserver tvuSinglePlayViewObserver, FusionPlayer fusionPlayer) {
        this.tvuSinglePlayViewObserver = tvuSinglePlayViewObserver;
        this.fusionPlayer = fusionPlayer;
    }

    @Override
    public void onLiveCompletion() {
        tvuSinglePlayViewObserver.liveCompletion();
    }

    @Override
    public void onLiveError(VeLivePlayerError error) {
        tvuSinglePlayViewObserver.liveErrorOccurred(error);
    }

    @Override
    public void onLiveFirstFrame(boolean isFirstFrame) {
        tvuSinglePlayViewObserver.liveFirstFrameRendered(isFirstFrame);
    }

    @Override
    public void onLivePrepared() {
        tvuSinglePlayViewObserver.livePrepared();
    }

    @Override
    public void onLiveSeiUpdate(String sei) {

    }

    @Override
    public void onLiveSizeChanged(int width, int height) {
        tvuSinglePlayViewObserver.sizeChanged(width, height);
    }

    @Override
    public void onLiveStallEnd() {

    }

    @Override
    public void onLiveStallStart() {

    }

    @Override
    public void onLiveStateResponse(int state) {

    }

    @Override
    public void onVideoBufferEnd(int code) {

    }

    @Override
    public void onVideoBufferStart(int reason, int afterFirstFrame, int action) {

    }

    @Override
    public void onVideoBufferingUpdate(int percent) {

    }

    @Override
    public void onVideoCompletion() {
        tvuSinglePlayViewObserver.vodCompletion();
    }

    @Override
    public void onVideoError(com.ss.ttvideoengine.utils.Error error) {
        tvuSinglePlayViewObserver.vodErrorOccurred(error);
    }

    @Override
    public void onVideoLoadStateChanged(int loadState) {

    }

    @Override
    public void onVideoPrepare() {

    }

    @Override
    public void onVideoPrepared() {
        tvuSinglePlayViewObserver.vodPrepared();
        // The duration is read from the player only after it reports prepared, and it is passed on
        // right after vodPrepared, so the observer sees preparation first.
        tvuSinglePlayViewObserver.vodDurationChanged(fusionPlayer.getDuration());
    }

    @Override
    public void onVideoRenderStart() {
        tvuSinglePlayViewObserver.vodRenderStarted();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Uses the same observer method as the live size callback, so the view handles both
        // sources alike.
        tvuSinglePlayViewObserver.sizeChanged(width, height);
    }

    @Override
    public void onVideoStateChanged(int playbackState) {

    }

    @Override
    public void onVideoStatusException(int status) {

    }

    @Override
    public void onVideoStreamChanged(int type) {

    }

    @Override
    public void onVideoUpdateCurrentTime(int curPlayTime) {
        // The current playback time is passed through unchanged, in whatever unit the player
        // reports.
        tvuSinglePlayViewObserver.vodCurPlayTimeChanged(curPlayTime);
    }

    @Override
    public void onVideoUpdateProgress(int progress) {

    }

    @Override
    public void onVodAutoSeekByHistory(int autoSeekTime) {
        // Forwards the position the player seeked to automatically from playback history.
        tvuSinglePlayViewObserver.vodAutoSeekPreviousTime(autoSeekTime);
    }
}
