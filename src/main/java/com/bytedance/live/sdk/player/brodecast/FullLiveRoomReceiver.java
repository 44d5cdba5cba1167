/*
 * Dispatches the same two close actions as CloseLiveRoomReceiver and adds a third that asks for
 * the float-window permission dialog. getIntentFilter is static, so the filter can be built before
 * any instance exists. It combines CloseLiveRoomReceiver's two actions with
 * ACTION_SHOW_FLOAT_PERMISSION. While no listener is set, every broadcast is ignored.
 */
package com.bytedance.live.sdk.player.brodecast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hears the host's requests to the room view (TVULiveRoom's local broadcasts): close, close
 * keeping the float window, show the float-window permission dialog.
 */
public class FullLiveRoomReceiver extends BroadcastReceiver {
    public static final String ACTION_SHOW_FLOAT_PERMISSION = "ByteLive_ActionShowFloatPermissionDialog";

    public interface FullLiveRoomBroadcast {
        void onCloseKeepFloat();

        void onForceClose();

        void showPermissionDialog(boolean isExit);
    }

    private FullLiveRoomBroadcast listener;

    public void setCloseLiveRoomListener(FullLiveRoomBroadcast listener) {
        this.listener = listener;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(CloseLiveRoomReceiver.ACTION_CLOSE);
        filter.addAction(CloseLiveRoomReceiver.ACTION_CLOSE_KEEP_FLOAT);
        filter.addAction(ACTION_SHOW_FLOAT_PERMISSION);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        if (CloseLiveRoomReceiver.ACTION_CLOSE.equals(action)) {
            listener.onForceClose();
        } else if (CloseLiveRoomReceiver.ACTION_CLOSE_KEEP_FLOAT.equals(action)) {
            listener.onCloseKeepFloat();
        } else if (ACTION_SHOW_FLOAT_PERMISSION.equals(action)) {
            // A broadcast always requests the non-exit form of the dialog. On this path isExit is
            // always false.
            listener.showPermissionDialog(false);
        }
    }
}
