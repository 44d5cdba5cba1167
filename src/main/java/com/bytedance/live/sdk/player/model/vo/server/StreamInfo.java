/*
 * One stream a co-host publishes: its type, using LayoutUser's camera 0 and screen 1 values, and
 * whether audio and video are on; setters let local state be sent back.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class StreamInfo {
    private boolean EnableAudio;
    private boolean EnableVideo;
    private int StreamType;

    public int getStreamType() {
        return StreamType;
    }

    public boolean isEnableAudio() {
        return EnableAudio;
    }

    public boolean isEnableVideo() {
        return EnableVideo;
    }

    public void setEnableAudio(boolean EnableAudio) {
        this.EnableAudio = EnableAudio;
    }

    public void setEnableVideo(boolean EnableVideo) {
        this.EnableVideo = EnableVideo;
    }

    public void setStreamType(int StreamType) {
        this.StreamType = StreamType;
    }
}
