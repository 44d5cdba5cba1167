package com.bytedance.live.sdk.player.logic;

import android.os.SystemClock;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.AttentionDetectDialog;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.AttentionDetectionConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The attention checks the room turns on (AttentionDetectionConfigs of each room poll, IsOpen 1):
 * when the viewer leaves the room's screen (TYPE_SHIFTED_SCREEN), or has touched nothing for
 * NO_INTERACT_MILLIS at a room poll (TYPE_NO_INTERACT), a notice with the check's ReminderCopy asks
 * them to keep watching.
 */
public class AttentionManager {
    private static final long NO_INTERACT_MILLIS = 10 * 60 * 1000;

    private final TVULiveRoomServer server;
    private final EventBus eventBus;
    private List<AttentionDetectionConfig> configs;
    private long lastTouchTime = SystemClock.elapsedRealtime();

    public AttentionManager(TVULiveRoomServer server) {
        this.server = server;
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
    }

    public void destroy() {
        BusHelper.unRegister(eventBus, this);
    }

    public void onTouchEventsDispatched() {
        lastTouchTime = SystemClock.elapsedRealtime();
    }

    public void onShiftScreen() {
        showNotice(AttentionDetectionConfig.TYPE_SHIFTED_SCREEN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode != MessageWrapper.Code.POLLING_DATA) {
            return;
        }
        configs = ((ActivityResponse) wrapper.mData).getResult().getAttentionDetectionConfigs();
        if (SystemClock.elapsedRealtime() - lastTouchTime > NO_INTERACT_MILLIS) {
            lastTouchTime = SystemClock.elapsedRealtime();
            showNotice(AttentionDetectionConfig.TYPE_NO_INTERACT);
        }
    }

    private void showNotice(int type) {
        if (configs == null) {
            return;
        }
        for (AttentionDetectionConfig config : configs) {
            if (config.getAttentionDetectionType() == type && config.getIsOpen() == 1) {
                new AttentionDetectDialog(server).setDialogTip(LanguageManager.getLanguageString(config.getReminderCopy())).show();
                return;
            }
        }
    }
}
