package com.bytedance.live.sdk.player.model.vo.request;

/**
 * Public fields are sent as they are.
 */
public class CheckInRequest {
    public String CheckInId;
    public String PersonInfo;

    public CheckInRequest(String checkInId) {
        this.CheckInId = checkInId;
    }
}
