/*
 * Holds floating-window state process-wide: a caller-set flag plus a stored live id and token to
 * match incoming values against.
 */
package app.bridge

import android.text.TextUtils
import com.bytedance.live.sdk.player.logic.FloatManager

object FloatStatus {
    private var sdkFloating = false
    private var liveId: String? = null
    private var token: String? = null

    fun reset() {

        // Clears the id and token but leaves sdkFloating as it is.
        liveId = null
        token = null
    }

    fun isFloating(): Boolean = sdkFloating || FloatManager.sIsFloating

    fun isSdkFloating(): Boolean = sdkFloating

    /**
     * Null or empty on either side never matches, so after reset this is false.
     */
    fun isLiveIdMatch(id: String?): Boolean = !TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(id) && liveId == id

    fun isTokenMatch(t: String?): Boolean = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(t) && token == t

    fun setLiveId(id: String?) {
        liveId = id
    }

    fun setToken(t: String?) {
        token = t
    }

    fun setSdkFloating(floating: Boolean) {
        sdkFloating = floating
    }
}
