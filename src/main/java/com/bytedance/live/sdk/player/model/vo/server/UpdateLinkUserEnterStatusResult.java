/*
 * Holds the server's repeat intervals for co-host heartbeats, layout fetches, link status queries
 * and MediaUpdateIntervalError; each reads as 0 when not set.
 */
package com.bytedance.live.sdk.player.model.vo.server;

/**
 * How often, in seconds, each co-host request repeats.
 */
public class UpdateLinkUserEnterStatusResult {
    private int HeartBeatInterval;
    private int LayoutGetInterval;
    private int LinkStatusQueryInterval;
    private int MediaUpdateIntervalError;

    public int getHeartBeatInterval() {
        return HeartBeatInterval;
    }

    public int getLayoutGetInterval() {
        return LayoutGetInterval;
    }

    public int getLinkStatusQueryInterval() {
        return LinkStatusQueryInterval;
    }

    public int getMediaUpdateIntervalError() {
        return MediaUpdateIntervalError;
    }
}
