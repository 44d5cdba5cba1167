/*
 * Unlike the other link events, it carries a payload: reason is public and fixed at construction,
 * and may be any string, null included. It maps to UNLINK and is always handled.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEvent;

/**
 * The link ends; reason says why ("kickoff", "audienceLinkClose", "joinRoomFail" ...).
 */
public class UnlinkEvent implements IAudienceLinkEvent {
    public final String reason;

    public UnlinkEvent(String reason) {
        this.reason = reason;
    }

    @Override
    public AudienceLinkEventType getEventType() {
        return AudienceLinkEventType.UNLINK;
    }

    @Override
    public boolean shouldHandle() {
        return true;
    }
}
