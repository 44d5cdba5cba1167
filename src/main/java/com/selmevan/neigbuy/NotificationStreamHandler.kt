/*
 * Connects the notification event channel: on listen it hands Dart's sink to the
 * NotificationChannel2 singleton, and on cancel it replaces that sink with null.
 */
package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import app.bridge.NotificationChannel2

/**
 * Passes the Dart sink to NotificationStream; onCancel detaches it.
 */
class NotificationStreamHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        NotificationChannel2.INSTANCE.setListener(events)
    }

    override fun onCancel(arguments: Any?) {
        NotificationChannel2.INSTANCE.setListener(null)
    }

}
