package com.selmevan.neigbuy

import io.flutter.plugin.common.EventChannel

import utils.LiveStreamingState

/**
 * Passes the Dart sink to LiveStreamingState; onCancel detaches nothing.
 */
class LiveStreamingStateHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        LiveStreamingState.attach(events)
    }

    override fun onCancel(arguments: Any?) {}

}
