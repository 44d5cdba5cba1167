package com.bytedance.live.sdk.player.logic.link.vo;

/**
 * A linked user's microphone and camera on one stream; null: not known. fromRTC: read from the
 * RTC engine, not from the host's room message.
 */
public class LinkUserMediaStatus {
    private boolean fromRTC;
    private String UserId;
    private Integer StreamType;
    private Boolean EnableAudio;
    private Boolean EnableVideo;

    public LinkUserMediaStatus(boolean fromRTC, String userId, int streamType, Boolean enableAudio, Boolean enableVideo) {
        this.fromRTC = fromRTC;
        this.UserId = userId;
        this.StreamType = streamType;
        this.EnableAudio = enableAudio;
        this.EnableVideo = enableVideo;
    }

    public boolean isFromRTC() {
        return fromRTC;
    }

    public void setFromRTC(boolean fromRTC) {
        this.fromRTC = fromRTC;
    }

    public String getUserId() {
        return UserId;
    }

    public Integer getStreamType() {
        return StreamType;
    }

    public Boolean getEnableAudio() {
        return EnableAudio;
    }

    public void setEnableAudio(Boolean enableAudio) {
        EnableAudio = enableAudio;
    }

    public Boolean getEnableVideo() {
        return EnableVideo;
    }

    public void setEnableVideo(Boolean enableVideo) {
        EnableVideo = enableVideo;
    }
}
