package com.bytedance.live.sdk.player.logic.link.vo;

/**
 * The host asks a linked user to open (Control 1) or closes their media: Media 1 audio, 2 video,
 * 3 both; Time orders the requests.
 */
public class UserMediaControl {
    private String UserId;
    private long Time;
    private int Control;
    private int Media;

    public String getUserId() {
        return UserId;
    }

    public long getTime() {
        return Time;
    }

    public int getControl() {
        return Control;
    }

    public int getMedia() {
        return Media;
    }
}
