package com.bytedance.live.sdk.player.model.vo;

/**
 * One system message pushed to the room. SendMsg is JSON whose kind SendType gives: 1 a viewer joined,
 * 2 a gift comment, 3 a lottery result, 6 a custom notice.
 */
public class SystemMessage {
    private String SendMsg;
    private int SendType;

    public String getSendMsg() {
        return SendMsg;
    }

    public int getSendType() {
        return SendType;
    }
}
