/*
 * A data-free event for the LINK_ACCEPTED transition; shouldHandle always returns true, so every
 * instance reaches the state machine rather than being ignored.
 */
package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEvent;

/**
 * The host accepted the viewer's link application.
 */
public class LinkAcceptedEvent implements IAudienceLinkEvent {
    @Override
    public AudienceLinkEventType getEventType() {
        return AudienceLinkEventType.LINK_ACCEPTED;
    }

    @Override
    public boolean shouldHandle() {
        return true;
    }
}
