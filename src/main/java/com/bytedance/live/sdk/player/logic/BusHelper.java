package com.bytedance.live.sdk.player.logic;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the room's bus; a missing bus or a repeated call does nothing.
 */
public class BusHelper {

    public static void register(EventBus bus, Object subscriber) {
        if (bus != null && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unRegister(EventBus bus, Object subscriber) {
        if (bus != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
