/*
 * Holds one award rule of a watch-time task: server-supplied award details plus locally kept flags
 * for winning, big award and a status. updateLocalAwardStatus is the guarded way to move that
 * status. STATUS_ENDED is final, and STATUS_OPENED may only advance to STATUS_ENDED. The method
 * reports whether the stored value really changed. resolveWatchTimeSecs turns the minute count in
 * WatchTime into seconds.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class TaskAwardRule {

    public static final int TYPE_REAL_OBJECT = 1;
    public static final int TYPE_ABSTRACT_AWARD = 2;
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_TICKETS = 4;

    /**
     * Status codes for localAwardStatus. updateLocalAwardStatus treats only STATUS_ENDED and
     * STATUS_OPENED specially, so moves among the other codes, including backwards ones, are
     * accepted.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_CAN_OPEN = 1;
    public static final int STATUS_IN_PROGRESS = 2;
    public static final int STATUS_READY_START = 3;
    public static final int STATUS_OPENED = 4;
    public static final int STATUS_ENDED = 5;

    private int AwardCount;
    private String AwardItemIcon;
    private String AwardItemName;
    private int AwardItemType;
    private String AwardLotteryTicketAddr;
    private int AwardParticipantLimit;
    public static final String INFO_ADDRESS = "1";
    public static final String INFO_PHONE = "2";
    public static final String INFO_USER_NAME = "3";
    private String TaskAwardItemId;
    private String WinnerInfoType;
    //观看时长
    private int WatchTime;
    //当前看了多长时间
    private int CurPeriodWatchTime;

    private boolean localHasWon;
    private boolean localIsBigAward;
    /**
     * Starts at STATUS_INIT (0). setLocalAwardStatus writes it without the transition checks, so
     * status updates that must respect ENDED and OPENED should go through updateLocalAwardStatus.
     */
    private int localAwardStatus = 0;

    public int getAwardCount() {
        return AwardCount;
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

    public String getAwardLotteryTicketAddr() {
        return AwardLotteryTicketAddr;
    }

    public int getAwardParticipantLimit() {
        return AwardParticipantLimit;
    }

    public int getCurPeriodWatchTime() {
        return CurPeriodWatchTime;
    }

    public int getLocalAwardStatus() {
        return localAwardStatus;
    }

    public String getTaskAwardItemId() {
        return TaskAwardItemId;
    }

    public int getWatchTime() {
        return WatchTime;
    }

    public String getWinnerInfoType() {
        return WinnerInfoType;
    }

    public boolean isLocalHasWon() {
        return localHasWon;
    }

    public boolean isLocalIsBigAward() {
        return localIsBigAward;
    }

    /**
     * WatchTime is taken as minutes, e.g. 5 gives 300 seconds. The product is a plain int, so
     * WatchTime above 35791394 would overflow.
     */
    public int resolveWatchTimeSecs() {
        return getWatchTime() * 60;
    }

    public void setAwardCount(int AwardCount) {
        this.AwardCount = AwardCount;
    }

    public void setAwardItemIcon(String AwardItemIcon) {
        this.AwardItemIcon = AwardItemIcon;
    }

    public void setAwardItemName(String AwardItemName) {
        this.AwardItemName = AwardItemName;
    }

    public void setAwardItemType(int AwardItemType) {
        this.AwardItemType = AwardItemType;
    }

    public void setAwardLotteryTicketAddr(String AwardLotteryTicketAddr) {
        this.AwardLotteryTicketAddr = AwardLotteryTicketAddr;
    }

    public void setAwardParticipantLimit(int AwardParticipantLimit) {
        this.AwardParticipantLimit = AwardParticipantLimit;
    }

    public void setCurPeriodWatchTime(int CurPeriodWatchTime) {
        this.CurPeriodWatchTime = CurPeriodWatchTime;
    }

    public void setLocalAwardStatus(int localAwardStatus) {
        this.localAwardStatus = localAwardStatus;
    }

    public void setLocalHasWon(boolean localHasWon) {
        this.localHasWon = localHasWon;
    }

    public void setLocalIsBigAward(boolean localIsBigAward) {
        this.localIsBigAward = localIsBigAward;
    }

    public void setTaskAwardItemId(String TaskAwardItemId) {
        this.TaskAwardItemId = TaskAwardItemId;
    }

    public void setWatchTime(int WatchTime) {
        this.WatchTime = WatchTime;
    }

    public void setWinnerInfoType(String WinnerInfoType) {
        this.WinnerInfoType = WinnerInfoType;
    }

    /**
     * Rejects the change and returns false when the current status is ENDED, or when it is OPENED
     * and the new value is not ENDED. For example, OPENED with newValue CAN_OPEN stays OPENED and
     * returns false, while OPENED with ENDED is stored and returns true.
     */
    public boolean updateLocalAwardStatus(int newValue) {
        if (localAwardStatus == STATUS_ENDED) {
            return false;
        }
        if (localAwardStatus == STATUS_OPENED) {
            if (newValue != STATUS_ENDED) {
                return false;
            }
        }
        int oldValue = getLocalAwardStatus();
        setLocalAwardStatus(newValue);
        // Setting the status it already has returns false, so a caller can use the result to skip
        // work when nothing changed.
        return oldValue == localAwardStatus ? false : true;
    }
}
