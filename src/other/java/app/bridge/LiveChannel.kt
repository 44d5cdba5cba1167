/*
 * Packs the live id, token and optional user id into a JSON string and posts it to the main thread
 * for the single registered sink.
 */
package app.bridge

import android.os.Handler
import android.os.Looper
import channel.MessageChannel
import org.json.JSONObject

object LiveChannel {
    private var listener: MessageChannel.EventSink? = null

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun setListener(eventSink: MessageChannel.EventSink?) {
        listener = eventSink
    }

    fun sendLiveInfo(liveId: String, token : String, userUniqueId : String?) {
        val event = mapOf("liveId" to liveId , "token" to token , "userUniqueId" to userUniqueId)
        mainHandler.post { dispatchMessage(event) }
    }

    private fun dispatchMessage(message: Map<String, Any?>) {
        // Dropped silently when no listener is set at dispatch time.
        listener?.send(JSONObject(message). toString())
    }
}
