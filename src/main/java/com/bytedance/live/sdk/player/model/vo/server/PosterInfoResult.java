/*
 * Holds the text, image and link shown on a room's share poster, read only through getters; each
 * String stays null when not set.
 */
package com.bytedance.live.sdk.player.model.vo.server;

/**
 * The room's share poster; LiveStartTime is in seconds, ShareUrl the room's link its QR code holds.
 */
public class PosterInfoResult {
    private String ActivityAddress;
    private String ActivityDesc;
    private String CoverImage;
    /**
     * Seconds, not milliseconds: multiply by 1000 before passing it to millisecond time APIs.
     */
    private long LiveStartTime;
    private String Sponsor;
    private String Title;
    private String ShareUrl;

    public String getActivityAddress() {
        return ActivityAddress;
    }

    public String getActivityDesc() {
        return ActivityDesc;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public long getLiveStartTime() {
        return LiveStartTime;
    }

    public String getSponsor() {
        return Sponsor;
    }

    public String getTitle() {
        return Title;
    }

    public String getShareUrl() {
        return ShareUrl;
    }
}
