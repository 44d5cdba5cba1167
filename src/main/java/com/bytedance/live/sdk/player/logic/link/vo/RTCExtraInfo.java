package com.bytedance.live.sdk.player.logic.link.vo;

/**
 * The extra info of an RTC room state change: join_type 0 first join, 1 rejoin.
 */
public class RTCExtraInfo {
    private int join_type;

    public int getJoin_type() {
        return join_type;
    }
}
