package com.bytedance.live.sdk.player.logic.link;

public interface IAudienceLinkEvent {
    AudienceLinkEventType getEventType();

    /**
     * false: the state machine ignores this event.
     */
    boolean shouldHandle();
}
