package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import utils.AppLogger

/**
 * Passes the Dart sink to AppLogger; onCancel detaches nothing.
 */
class LoggerStreamHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        AppLogger.attach(events)
    }

    override fun onCancel(arguments: Any?) {}

}
