/*
 * Carries no data: the link state machine keys its JOIN_RTC_ROOM_SUCCESS transition on the type
 * alone, and shouldHandle always returns true, so it is never skipped.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEvent;

/**
 * The viewer is in the RTC room.
 */
public class JoinRtcRoomSuccessEvent implements IAudienceLinkEvent {
    @Override
    public AudienceLinkEventType getEventType() {
        return AudienceLinkEventType.JOIN_RTC_ROOM_SUCCESS;
    }

    @Override
    public boolean shouldHandle() {
        return true;
    }
}
