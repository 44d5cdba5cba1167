/*
 * Describes one co-host with the streams they publish; findMatchedStreamInfo pairs a layout
 * picture's stream type with that user's audio and video state.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import java.util.List;

/**
 * A co-host. Role 1 is the room's host. LinkVersion 0 marks users whose media state comes from the RTC
 * engine only.
 */
public class LinkUserInfo {
    private boolean IsPresenter;
    private int LinkVersion;
    private String Nickname;
    private int Role;
    private List<StreamInfo> StreamInfos;
    private long UserId;

    public int getLinkVersion() {
        return LinkVersion;
    }

    public String getNickname() {
        return Nickname;
    }

    public long getUserId() {
        return UserId;
    }

    public boolean isPresenter() {
        return IsPresenter;
    }

    /**
     * Linear scan returning the first match, e.g. streamType 1 gives the screen stream; null when
     * StreamInfos is null or has no entry of that type.
     */
    public StreamInfo findMatchedStreamInfo(int streamType) {
        if (StreamInfos != null) {
            for (StreamInfo info : StreamInfos) {
                if (info.getStreamType() == streamType) {
                    return info;
                }
            }
        }
        return null;
    }

    public boolean resolveIsHost() {
        return Role == 1;
    }
}
