/*
 * Logs each deep-link URL and posts it to the main thread, where it goes to the one registered
 * event sink.
 */
package app.bridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import channel.MessageChannel

object DeepLinkChannel {
    private var listener: MessageChannel.EventSink? = null

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun setListener(eventSink: MessageChannel.EventSink?) {
        listener = eventSink
    }

    fun sendDeepLink(url: String?) {
        Log.d("DeepLinkChannel", url.orEmpty())
        mainHandler.post { dispatchUrl(url) }
    }

    private fun dispatchUrl(url: String?) {
        print("DeepLinkChannel url : $url")
        // With no listener the URL is dropped; null URLs are still sent, marked internal.
        listener?.send(
            mapOf(
                "url" to url,
                "isInternal" to true
            )
        )
    }
}
