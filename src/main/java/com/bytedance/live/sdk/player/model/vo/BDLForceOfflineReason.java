package com.bytedance.live.sdk.player.model.vo;

/**
 * Why the viewer was put out of the room.
 */
public enum BDLForceOfflineReason {
    BDLiveForceOfflineReasonMultiLogin,
    BDLiveForceOfflineReasonUnCheckIn,
}
