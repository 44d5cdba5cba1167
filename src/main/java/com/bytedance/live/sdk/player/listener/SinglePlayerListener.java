/*
 * Describes a player view's events to the room as default no-op methods, so an implementer
 * overrides only what it needs and a method added later breaks no existing implementer. live*
 * events, vod* events and the onCur* list and id changes sit side by side. PlayViewListener
 * overrides six of them to forward into its earlier abstract methods. onLivePrepareDowngrade
 * matches IFusionPlayerListener's signature, so a view can pass the same consumer straight
 * through.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.ss.ttvideoengine.utils.Error;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import java.util.List;

/**
 * What a player view tells the room: the lines and replays it offers, which one plays, sizes,
 * states and errors. Every event is ignored unless overridden.
 */
public interface SinglePlayerListener {
    default void coverImageSizeChanged(int width, int height) {
    }

    default void coverImageVisibleChanged(boolean visible) {
    }

    default void liveCompletion() {
    }

    default void liveErrorOccurred(VeLivePlayerError error) {
    }

    default void liveFirstFrameRendered(boolean start) {
    }

    default void livePrepared() {
    }

    default void liveRoomStatusChanged(int status) {
    }

    /**
     * PlayViewListener forwards this as onLineIdChanged, dropping lineId.
     */
    default void onCurLiveLineIdChanged(long lineId) {
    }

    default void onCurLiveLineListChanged(List<PullStreamUrl> lines) {
    }

    default void onCurReplayListChanged(List<Replay> replays) {
    }

    /**
     * PlayViewListener likewise forwards this as onVidChanged, without the vid.
     */
    default void onCurVodVidChanged(String vid) {
    }

    /**
     * See IFusionPlayerListener.onLivePrepareDowngrade.
     */
    default void onLivePrepareDowngrade(String curResolution, String toResolution, Consumer<Boolean> showDowngradeConsumer) {
    }

    default void onTimeShiftStatusChanged(boolean shiftLive) {
    }

    default void playErrorStatusChanged(boolean playError) {
    }

    /**
     * This is distinct from playableStatusChanged below; only the latter is bridged by
     * PlayViewListener.
     */
    default void playStatusChanged(int status) {
    }

    default void playableStatusChanged(int status) {
    }

    default void resolutionInfoChanged(String[] resolutions, String curResolution) {
    }

    /**
     * PlayViewListener wraps width and height into a Pair for onVideoSizeChanged.
     */
    default void sizeChanged(int width, int height) {
    }

    default void stallingStatusChanged(boolean stalling) {
    }

    default void vodAutoSeekPreviousTime(int autoSeekTime) {
    }

    default void vodCompletion() {
    }

    default void vodCurPlayTimeChanged(int curPlayTime) {
    }

    default void vodDurationChanged(int duration) {
    }

    default void vodErrorOccurred(Error error) {
    }

    default void vodPrepared() {
    }

    default void vodRenderStarted() {
    }
}
