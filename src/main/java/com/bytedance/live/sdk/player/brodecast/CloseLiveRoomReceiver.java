/*
 * Turns two broadcast actions into listener calls: the plain close action goes to onForceClose and
 * the keep-float action goes to onCloseKeepFloat. The owner registers the receiver with
 * getIntentFilter, which lists exactly those two actions, and then sets the listener. Any
 * broadcast that arrives while no listener is set is dropped, not queued.
 */
package com.bytedance.live.sdk.player.brodecast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hears the host's requests to close the live-room activity (TVULiveRoom.leaveLiveRoom,
 * manualClickLiveRoomExitBtn).
 */
public class CloseLiveRoomReceiver extends BroadcastReceiver {
    public static final String ACTION_CLOSE = "ByteLive_CloseLiveRoom";
    /**
     * FullLiveRoomReceiver reuses both action strings, so changing them changes what both
     * receivers hear.
     */
    public static final String ACTION_CLOSE_KEEP_FLOAT = "ByteLive_CloseLiveRoomKeepFloat";

    public interface CloseLiveRoomListener {
        void onCloseKeepFloat();

        void onForceClose();
    }

    private CloseLiveRoomListener listener;

    public void setCloseLiveRoomListener(CloseLiveRoomListener listener) {
        this.listener = listener;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        filter.addAction(ACTION_CLOSE_KEEP_FLOAT);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if (ACTION_CLOSE.equals(intent.getAction())) {
            listener.onForceClose();
        } else if (ACTION_CLOSE_KEEP_FLOAT.equals(intent.getAction())) {
            listener.onCloseKeepFloat();
        }
    }
}
