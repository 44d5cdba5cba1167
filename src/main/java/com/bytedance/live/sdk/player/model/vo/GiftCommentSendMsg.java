package com.bytedance.live.sdk.player.model.vo;

/**
 * A gift sent with a comment, pushed as system message type 2.
 */
public class GiftCommentSendMsg {
    private GiftExtraInfo Extra;

    public GiftExtraInfo getExtra() {
        return Extra;
    }
}
