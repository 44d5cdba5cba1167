/*
 * Carries a comment's ids: the numeric MsgId can be read, while H5MsgId can be set but not read
 * back.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentCommon {
    private String H5MsgId;
    private long MsgId;

    public long getMsgId() {
        return MsgId;
    }

    public void setH5MsgId(String H5MsgId) {
        this.H5MsgId = H5MsgId;
    }

    public void setMsgId(long MsgId) {
        this.MsgId = MsgId;
    }
}
