/*
 * Implements RoomViewEventListener by handing each callback, with its arguments unchanged, to
 * BaseObserver.traverseListener. A host can therefore register this one object wherever a single
 * listener is accepted, and every listener registered with the observer receives the same event.
 * Adding a callback to the interface means adding one matching forwarding method here.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBinding;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;

/**
 * Passes each room view event on to every registered listener.
 */
public class RoomViewEventObserver extends BaseObserver<RoomViewEventListener> implements RoomViewEventListener {
    @Override
    public void onLandRoomViewBindingAvailable(TvuLivePlayerLayoutBinding binding) {
        traverseListener(listener -> listener.onLandRoomViewBindingAvailable(binding));
    }

    @Override
    public void onPortraitRoomViewBindingAvailable(TvuPortraitLiveRoomLayoutBinding binding) {
        traverseListener(listener -> listener.onPortraitRoomViewBindingAvailable(binding));
    }

    @Override
    public void onLiveRoomStatusChanged(long activityId, int status) {
        traverseListener(listener -> listener.onLiveRoomStatusChanged(activityId, status));
    }

    @Override
    public void onRoomViewDestroy() {
        traverseListener(RoomViewEventListener::onRoomViewDestroy);
    }
}
