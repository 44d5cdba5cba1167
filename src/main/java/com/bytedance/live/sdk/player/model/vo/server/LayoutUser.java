package com.bytedance.live.sdk.player.model.vo.server;

import java.util.Objects;

/**
 * One picture in the co-host layout: a user's camera or shared screen, and where it sits. Two
 * entries are equal when they show the same stream in the same place.
 */
public class LayoutUser {
    public static final int STREAM_TYPE_CAMERA = 0;
    public static final int STREAM_TYPE_SCREEN = 1;
    private LinkRegion Region;
    private int StreamType;
    private long UserId;
    private LinkUserInfo UserInfo;

    public LinkRegion getRegion() {
        return Region;
    }

    public int getStreamType() {
        return StreamType;
    }

    public long getUserId() {
        return UserId;
    }

    public LinkUserInfo getUserInfo() {
        return UserInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayoutUser)) {
            return false;
        }
        LayoutUser other = (LayoutUser) o;
        return UserId == other.UserId && StreamType == other.StreamType && Objects.equals(Region, other.Region);
    }

    @Override
    public int hashCode() {
        return Objects.hash(UserId, StreamType, Region);
    }
}
