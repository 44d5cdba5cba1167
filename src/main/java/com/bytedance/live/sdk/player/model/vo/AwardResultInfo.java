package com.bytedance.live.sdk.player.model.vo;

/**
 * The viewer's result in a lottery: AwardResult is one of the Status_ values; the prize won and the
 * winner's contact details.
 */
public class AwardResultInfo {
    private String AwardAddress;
    private long AwardItemId;
    private String AwardLotteryTicketAddr;
    private int AwardResult;
    private String AwardTel;
    private String ReceiverName;

    public static final int Status_Not_Participate = 0;
    public static final int Status_Participated = 1;
    public static final int Status_Win = 2;

    public String getAwardAddress() {
        return AwardAddress;
    }

    public long getAwardItemId() {
        return AwardItemId;
    }

    public String getAwardLotteryTicketAddr() {
        return AwardLotteryTicketAddr;
    }

    public int getAwardResult() {
        return AwardResult;
    }

    public String getAwardTel() {
        return AwardTel;
    }

    public String getReceiverName() {
        return ReceiverName;
    }
}
