/*
 * Declares four callbacks a room view raises: a landscape or a portrait layout binding is ready, a
 * room's status changed for an activity id, and the view was destroyed.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBinding;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;

/**
 * Events of a room view for its host activity.
 */
public interface RoomViewEventListener {
    void onLandRoomViewBindingAvailable(TvuLivePlayerLayoutBinding binding);

    void onPortraitRoomViewBindingAvailable(TvuPortraitLiveRoomLayoutBinding binding);

    void onLiveRoomStatusChanged(long activityId, int status);

    void onRoomViewDestroy();
}
