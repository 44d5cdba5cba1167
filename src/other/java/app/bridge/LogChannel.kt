/*
 * Logs each message and forwards it, on the main thread, to the one registered sink.
 */
package app.bridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import channel.MessageChannel

object LogChannel {
    private var listener: MessageChannel.EventSink? = null

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun setListener(eventSink: MessageChannel.EventSink?) {
        listener = eventSink
    }

    fun sendLog(message: String?) {
        Log.d("Logger", message.orEmpty())
        mainHandler.post { dispatchLog(message) }
    }

    private fun dispatchLog(message: String?) {
        // The listener is read when the post runs, so a sink cleared meanwhile misses the message.
        listener?.send(message)
    }
}
