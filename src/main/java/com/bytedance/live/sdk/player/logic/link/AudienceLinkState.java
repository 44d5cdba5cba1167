package com.bytedance.live.sdk.player.logic.link;

/**
 * Where the viewer stands in a co-host link.
 */
public enum AudienceLinkState {
    UNKNOWN,
    UNLINKED,
    RINGING,
    LINKING,
    LINKED,
}
