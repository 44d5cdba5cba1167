package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import app.bridge.LogChannel

/**
 * Passes the Dart sink to AppLogger; onCancel detaches it.
 */
class LoggerStreamHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        LogChannel.INSTANCE.setListener(events)
    }

    override fun onCancel(arguments: Any?) {
        LogChannel.INSTANCE.setListener(null)
    }

}
