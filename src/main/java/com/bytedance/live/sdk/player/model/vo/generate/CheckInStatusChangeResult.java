package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * Push frame 27: a check-in changed status ("Export", "Deadline", "Retract", "Delete").
 */
public class CheckInStatusChangeResult {
    private String CheckInID;
    private String CheckInStatus;

    public String getCheckInID() {
        return CheckInID;
    }

    public String getCheckInStatus() {
        return CheckInStatus;
    }
}
