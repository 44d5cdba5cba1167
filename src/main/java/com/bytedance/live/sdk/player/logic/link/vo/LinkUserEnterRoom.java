package com.bytedance.live.sdk.player.logic.link.vo;

/**
 * A linked user entered or left the RTC room.
 */
public class LinkUserEnterRoom {
    private String UserId;
    private boolean IsLeft;

    public String getUserId() {
        return UserId;
    }

    public boolean isLeft() {
        return IsLeft;
    }
}
