package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One prize of a lottery. WinnerInfoType lists the winner details to fill in, e.g. "1,2,3"
 * (1 address, 2 mobile, 3 name).
 */
public class AwardItemConfig {
    private long AwardId;
    private int AwardItemCount;
    private String AwardItemIcon;
    private String AwardItemName;
    private int AwardItemType;
    private String WinnerInfoType;

    public long getAwardId() {
        return AwardId;
    }

    public int getAwardItemCount() {
        return AwardItemCount;
    }

    public String getAwardItemIcon() {
        return AwardItemIcon;
    }

    public String getAwardItemName() {
        return AwardItemName;
    }

    public int getAwardItemType() {
        return AwardItemType;
    }

    public String getWinnerInfoType() {
        return WinnerInfoType;
    }
}
