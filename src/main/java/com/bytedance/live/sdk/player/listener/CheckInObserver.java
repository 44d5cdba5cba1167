/*
 * Relays check-in events through BaseObserver's traverseListener, so one CheckInObserver can stand
 * in as the single CheckInListener a source reports to. Each lambda captures the event argument
 * and passes it on unchanged.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;

/**
 * Hands each check-in event to every listener added.
 */
public class CheckInObserver extends BaseObserver<CheckInListener> implements CheckInListener {
    @Override
    public void onNewCheckIn(CheckInContext checkInContext) {
        // The same CheckInContext object is shared by all listeners, not copied per listener.
        traverseListener(listener -> listener.onNewCheckIn(checkInContext));
    }

    @Override
    public void onCheckInOffline(BDLForceOfflineReason reason) {
        traverseListener(listener -> listener.onCheckInOffline(reason));
    }
}
