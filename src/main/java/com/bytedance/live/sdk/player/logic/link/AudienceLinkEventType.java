package com.bytedance.live.sdk.player.logic.link;

/**
 * What happened to the link; the state machine's transitions are keyed by it.
 */
public enum AudienceLinkEventType {
    APPLY_LINK_SUCCESS,
    LINK_ACCEPTED,
    JOIN_RTC_ROOM_SUCCESS,
    UNLINK,
}
