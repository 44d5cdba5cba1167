// Stand-in for the vendor video engine's listener (the engine is not served): the events the
// stand-in TTVideoEngine reports, always on the main thread.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineListener {
    void onPrepared(TTVideoEngine engine);

    void onRenderStart(TTVideoEngine engine);

    void onPlaybackStateChanged(TTVideoEngine engine, int playbackState);

    void onLoadStateChanged(TTVideoEngine engine, int loadState);

    void onVideoSizeChanged(TTVideoEngine engine, int width, int height);

    void onCompletion(TTVideoEngine engine);

    void onError(Error error);
}
