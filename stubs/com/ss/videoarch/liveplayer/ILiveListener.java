// Stand-in for the vendor live player's listener (the player is not served): the events the
// stand-in VideoLiveManager reports, always on the main thread.
package com.ss.videoarch.liveplayer;

public interface ILiveListener {
    void onPrepared();

    void onFirstFrame(boolean isFirstFrame);

    void onPlayStateChanged(int state);

    void onStallStart();

    void onStallEnd();

    void onVideoSizeChanged(int width, int height);

    void onError(VeLivePlayerError error);
}
