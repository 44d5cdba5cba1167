package com.bytedance.live.sdk.player.logic.link.vo;

/**
 * Where the viewer stands with the server: IsLinkEnable, the room takes link applications;
 * LinkStatus 0 none, 1 applied, 2 accepted by the host, 3 in the link.
 */
public class LinkSelfStatus {
    private boolean IsLinkEnable;
    private int LinkStatus;

    public boolean isLinkEnable() {
        return IsLinkEnable;
    }

    public int getLinkStatus() {
        return LinkStatus;
    }
}
