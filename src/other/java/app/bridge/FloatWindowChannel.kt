/*
 * Sends floating-window events to one registered sink, posting each to the main thread. All three
 * events reuse one mutable map: the visibility flag stays in it between sends, while an action key
 * is added, sent and removed again.
 */
package app.bridge

import android.os.Handler
import android.os.Looper
import channel.MessageChannel

object FloatWindowChannel {
    private var listener: MessageChannel.EventSink? = null

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun setListener(eventSink: MessageChannel.EventSink?) {
        listener = eventSink
    }

    fun openLiveRoom(activityId: String) {
        mainHandler.post { dispatchOpenLiveRoom(activityId) }
    }

    fun closeFloatingWindow(activityId: String) {
        mainHandler.post { dispatchCloseFloatingWindow(activityId) }
    }

    fun notifyFloatingVisible(visible: Boolean) {
        mainHandler.post { dispatchFloatingVisible(visible) }
    }

    private fun dispatchOpenLiveRoom(activityId: String) {
        // The sink gets this same map instance; removing the action key after send means later
        // visibility events no longer carry it.
        eventParams[FloatKey.OpenLiveRoom.key()] = activityId
        eventParams[FloatKey.IsFloatingWindowVisible.key()] = false
        listener?.send(eventParams)
        eventParams.remove(FloatKey.OpenLiveRoom.key())
    }

    private fun dispatchCloseFloatingWindow(activityId: String) {
        eventParams[FloatKey.CloseFloatingWindow.key()] = activityId
        eventParams[FloatKey.IsFloatingWindowVisible.key()] = false
        listener?.send(eventParams)
        eventParams.remove(FloatKey.CloseFloatingWindow.key())
    }

    private fun dispatchFloatingVisible(visible: Boolean) {
        eventParams[FloatKey.IsFloatingWindowVisible.key()] = visible
        listener?.send(eventParams)
    }

    /**
     * Touched only from main-thread posts, so dispatches never overlap on it.
     */
    private var eventParams = mutableMapOf<String,Any>()
}
