package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import app.bridge.LiveChannel

/**
 * Passes the Dart sink to LiveStreamingLogger; onCancel detaches it.
 */
class LiveStreamingLoggerHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        LiveChannel.INSTANCE.setListener(events)
    }

    override fun onCancel(arguments: Any?) {
        LiveChannel.INSTANCE.setListener(null)
    }

}
