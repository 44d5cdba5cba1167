package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import utils.LiveStreamingLogger

/**
 * Passes the Dart sink to LiveStreamingLogger; onCancel detaches nothing.
 */
class LiveStreamingLoggerHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        LiveStreamingLogger.attach(events)
    }

    override fun onCancel(arguments: Any?) {}

}
