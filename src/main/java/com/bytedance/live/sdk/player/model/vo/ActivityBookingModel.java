/*
 * Value object filled by the constructor with the activity and the booking user's identity; no
 * setters exist, and only the activity name and the start and end times are readable.
 */
package com.bytedance.live.sdk.player.model.vo;

/**
 * A booking of a coming live show, handed to the host's ActivityBookListener.
 */
public class ActivityBookingModel {
    private String activityName;
    private long activityId;
    private long startTimeMillis;
    private long endTimeMillis;
    private String nickName;
    private String externalUserId;
    private long userId;

    /**
     * All values are stored as given, with no check for null names or that the start comes before
     * the end.
     */
    public ActivityBookingModel(String activityName, long activityId, long startTimeMillis, long endTimeMillis,
                                String nickName, String externalUserId, long userId) {
        this.activityName = activityName;
        this.activityId = activityId;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.nickName = nickName;
        this.externalUserId = externalUserId;
        this.userId = userId;
    }

    public String getActivityName() {
        return activityName;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }
}
