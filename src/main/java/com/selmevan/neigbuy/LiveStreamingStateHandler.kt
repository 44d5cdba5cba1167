package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import app.bridge.LiveRoomEvents

/**
 * Passes the Dart sink to LiveStreamingState; onCancel detaches it.
 */
class LiveStreamingStateHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        LiveRoomEvents.INSTANCE.setListener(events)
    }

    override fun onCancel(arguments: Any?) {
        LiveRoomEvents.INSTANCE.setListener(null)
    }

}
