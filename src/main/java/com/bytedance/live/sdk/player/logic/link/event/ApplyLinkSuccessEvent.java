package com.bytedance.live.sdk.player.logic.link.event;

import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventType;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEvent;

/**
 * The server took the viewer's link application; the host has yet to answer it.
 */
public class ApplyLinkSuccessEvent implements IAudienceLinkEvent {
    @Override
    public AudienceLinkEventType getEventType() {
        return AudienceLinkEventType.APPLY_LINK_SUCCESS;
    }

    @Override
    public boolean shouldHandle() {
        return true;
    }
}
