/*
 * Callback interface for a new check-in and for being forced offline during check-in.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;

public interface CheckInListener {
    void onNewCheckIn(CheckInContext checkInContext);

    void onCheckInOffline(BDLForceOfflineReason reason);
}
