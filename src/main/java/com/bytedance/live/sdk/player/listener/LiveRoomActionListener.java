package com.bytedance.live.sdk.player.listener;

import android.app.Activity;

/**
 * The host's hook on the room's exit button. Returning true means the host handles the exit
 * itself.
 */
public interface LiveRoomActionListener {
    boolean onClickExitLiveRoom(Activity activity, long activityId);
}
