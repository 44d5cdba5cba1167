/*
 * Both methods are abstract, so implementers must handle success and force-offline alike.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;

public interface RoomDataLooperListener {
    void onGetDataSuccess(ActivityResponse response);

    void onUserForceOffline();
}
