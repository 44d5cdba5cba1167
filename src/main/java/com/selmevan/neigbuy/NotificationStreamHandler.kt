package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import utils.NotificationStream

/**
 * Passes the Dart sink to NotificationStream; onCancel detaches nothing.
 */
class NotificationStreamHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        NotificationStream.attach(events)
    }

    override fun onCancel(arguments: Any?) {}

}
