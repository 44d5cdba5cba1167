/*
 * Fans out single-player events to SinglePlayerListener instances by implementing that listener
 * interface itself, so a player can report every event to this one object. Each override wraps the
 * matching listener call in a lambda or method reference. It hands that action, together with one
 * Handler bound to the main looper, to the inherited traverseListenerByHandler. Beyond that
 * handler, this class keeps no state of its own.
 */
package com.bytedance.live.sdk.player.view.tvuSinglePlay;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import java.util.List;

/**
 * Because the class is concrete, adding an abstract method to SinglePlayerListener needs a
 * matching forwarding override here or the class stops compiling.
 */
public class TVUSinglePlayViewObserver extends BaseObserver<SinglePlayerListener> implements SinglePlayerListener {
    /**
     * Created once per instance, this handler is bound to the main thread's message queue
     * whichever thread builds it. Every forward below passes this same handler, whichever thread
     * raised the event.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void coverImageVisibleChanged(boolean visible) {
        // The lambda captures visible by value, so a primitive argument like this one cannot
        // change between this call and the listener's invocation.
        traverseListenerByHandler(mainHandler, (listener) -> listener.coverImageVisibleChanged(visible));
    }

    @Override
    public void liveCompletion() {
        // Events without arguments use a method reference, which expresses the same per-listener
        // action as the lambdas used elsewhere.
        traverseListenerByHandler(mainHandler, SinglePlayerListener::liveCompletion);
    }

    @Override
    public void liveErrorOccurred(VeLivePlayerError error) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.liveErrorOccurred(error));
    }

    @Override
    public void liveFirstFrameRendered(boolean start) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.liveFirstFrameRendered(start));
    }

    @Override
    public void livePrepared() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::livePrepared);
    }

    @Override
    public void liveRoomStatusChanged(int status) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.liveRoomStatusChanged(status));
    }

    @Override
    public void onCurLiveLineIdChanged(long id) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.onCurLiveLineIdChanged(id));
    }

    @Override
    public void onCurLiveLineListChanged(List<PullStreamUrl> lines) {
        // The list reference is captured as is and no copy is made here. A caller that changes the
        // list after this call may affect what listeners see if they run later through the
        // handler.
        traverseListenerByHandler(mainHandler, (listener) -> listener.onCurLiveLineListChanged(lines));
    }

    @Override
    public void onCurReplayListChanged(List<Replay> replayList) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.onCurReplayListChanged(replayList));
    }

    @Override
    public void onCurVodVidChanged(String vid) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.onCurVodVidChanged(vid));
    }

    @Override
    public void playErrorStatusChanged(boolean playError) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.playErrorStatusChanged(playError));
    }

    @Override
    public void playStatusChanged(int status) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.playStatusChanged(status));
    }

    @Override
    public void playableStatusChanged(int status) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.playableStatusChanged(status));
    }

    @Override
    public void resolutionInfoChanged(String[] vids, String curVid) {
        // vids is an array captured by reference, just like the lists above.
        traverseListenerByHandler(mainHandler, (listener) -> listener.resolutionInfoChanged(vids, curVid));
    }

    @Override
    public void sizeChanged(int width, int height) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.sizeChanged(width, height));
    }

    @Override
    public void stallingStatusChanged(boolean stalling) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.stallingStatusChanged(stalling));
    }

    @Override
    public void vodAutoSeekPreviousTime(int autoSeekTime) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.vodAutoSeekPreviousTime(autoSeekTime));
    }

    @Override
    public void vodCompletion() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::vodCompletion);
    }

    @Override
    public void vodCurPlayTimeChanged(int curPlayTime) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.vodCurPlayTimeChanged(curPlayTime));
    }

    @Override
    public void vodDurationChanged(int duration) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.vodDurationChanged(duration));
    }

    /**
     * The type is written fully qualified because an unqualified Error would resolve to
     * java.lang.Error.
     */
    @Override
    public void vodErrorOccurred(com.ss.ttvideoengine.utils.Error error) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.vodErrorOccurred(error));
    }

    @Override
    public void vodPrepared() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::vodPrepared);
    }

    @Override
    public void vodRenderStarted() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::vodRenderStarted);
    }
}
