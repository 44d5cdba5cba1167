package com.bytedance.live.sdk.player.logic.link;

/**
 * What happened to the link; the state machine's transitions are keyed by it.
 */
public enum AudienceLinkEventType {
    JOIN_RTC_ROOM_SUCCESS,
    UNLINK,
}
