package com.bytedance.live.sdk.player.model.vo;

/**
 * The notification shown while the viewer is linked with the host in the background.
 */
public class NotificationInfo {
    private int smallIconResId;
    private String contentTitle;
    private String contentText;

    public NotificationInfo(int smallIconResId, String contentTitle, String contentText) {
        this.smallIconResId = smallIconResId;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getSmallIconResId() {
        return smallIconResId;
    }
}
