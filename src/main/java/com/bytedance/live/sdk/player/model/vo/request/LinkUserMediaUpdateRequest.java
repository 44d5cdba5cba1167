package com.bytedance.live.sdk.player.model.vo.request;

import com.bytedance.live.sdk.player.model.vo.server.StreamInfo;

import java.util.List;

/**
 * The viewer's microphone and camera state while linked with the host. IsFromRTC tells whether the
 * state was read from the RTC engine.
 */
public class LinkUserMediaUpdateRequest {
    public long ActivityId;
    public long UserId;
    public boolean IsFromRTC;
    public List<StreamInfo> StreamInfos;

    public LinkUserMediaUpdateRequest(long activityId, long userId, boolean isFromRTC, List<StreamInfo> streamInfos) {
        this.ActivityId = activityId;
        this.UserId = userId;
        this.IsFromRTC = isFromRTC;
        this.StreamInfos = streamInfos;
    }
}
