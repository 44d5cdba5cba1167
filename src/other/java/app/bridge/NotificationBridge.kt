/*
 * Logs notification messages and posts them to the main thread for delivery to the registered
 * sink, if any.
 */
package app.bridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import channel.MessageChannel

object NotificationBridge {
    private var listener: MessageChannel.EventSink? = null

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun setListener(eventSink: MessageChannel.EventSink?) {
        listener = eventSink
    }

    fun sendNotification(message: String?) {
        // Null is logged as an empty string but still forwarded as null.
        Log.d("NotificationChannel", message.orEmpty())
        val busMessage = message
        mainHandler.post { dispatchNotification(busMessage) }
    }

    private fun dispatchNotification(message: String?) {
        listener?.send(message)
    }
}
