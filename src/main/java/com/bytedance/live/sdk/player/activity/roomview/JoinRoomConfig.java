package com.bytedance.live.sdk.player.activity.roomview;

import com.bytedance.live.sdk.player.TVULiveRoom;

/**
 * What TVULiveRoom.joinLiveRoom needs to open a room: activity id, token, auth mode, orientation,
 * and an optional listener told whether the join worked.
 */
public class JoinRoomConfig {
    public long activityId;
    public String token;
    public TVULiveRoom.TVURoomAuthMode authMode;
    public boolean isPortraitLiveRoom;
    public JoinResultListener joinResultListener;

    public JoinRoomConfig(long activityId, String token, TVULiveRoom.TVURoomAuthMode authMode) {
        this(activityId, token, authMode, false);
    }

    public JoinRoomConfig(long activityId, String token, TVULiveRoom.TVURoomAuthMode authMode, boolean isPortraitLiveRoom) {
        this.activityId = activityId;
        this.token = token;
        this.authMode = authMode;
        this.isPortraitLiveRoom = isPortraitLiveRoom;
    }
}
