package com.bytedance.live.sdk.player.model;

/**
 * A viewer's report of a comment: which comment, the reason chosen (TipOffType) and the text typed
 * (TipOffReason). The fields are sent as they are named.
 */
public class CommentReportModel {
    private long TipOffMsgID;
    private String TipOffReason;
    private int TipOffType;

    public void setTipOffMsgID(long tipOffMsgID) {
        this.TipOffMsgID = tipOffMsgID;
    }

    public void setTipOffReason(String tipOffReason) {
        this.TipOffReason = tipOffReason;
    }

    public void setTipOffType(int tipOffType) {
        this.TipOffType = tipOffType;
    }
}
