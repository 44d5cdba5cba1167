package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * Push frame 97: the viewer's check-in is done.
 */
public class CheckInNotifyResult {
    private String CheckInId;

    public String getCheckInId() {
        return CheckInId;
    }
}
