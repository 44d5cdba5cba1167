/*
 * Acts as a short-lived launcher screen that reads a live room id, a token and two avatar URLs
 * from its Intent, then loads both avatars with Glide. The two load callbacks share the hostLoaded
 * and viewerLoaded flags. tryStartLiveRoom goes further only once both are set, then configures
 * the live SDK's shared settings and joins the room. Joining goes through leaveThenJoin, which
 * asks the user in a dialog when a floating window for a different room is showing. Back, cancel
 * and a join all close through finishWithResult, which reports in EXTRA_IS_OPENED_LIVE whether a
 * room was entered.
 */
package com.selmevan.neigbuy

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.bridge.FloatStatus
import app.bridge.FloatWindowChannel
import app.bridge.LiveChannel
import app.bridge.LogChannel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.live.sdk.player.CustomSettings
import com.bytedance.live.sdk.player.TVULiveRoom
import com.bytedance.live.sdk.player.activity.roomview.JoinRoomConfig
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener
import com.bytedance.live.sdk.player.listener.RedirectPageListener
import com.bytedance.live.sdk.player.logic.FloatManager
import com.bytedance.live.sdk.player.model.vo.SimpleLayoutParams

class LiveStreamingActivity : AppCompatActivity() {

    /**
     * Set to the SDK's live room Activity when the status listener reports its creation.
     */
    private var liveRoomActivity: Activity? = null
    /**
     * Avatars from Glide; each stays null if its load fails, and applyLiveSettings then uses the
     * bundled default drawable instead.
     */
    private var hostAvatar: Drawable? = null
    private var viewerAvatar: Drawable? = null
    /**
     * Set when the matching avatar load ends, whether it succeeded or failed; tryStartLiveRoom
     * needs both to be true.
     */
    private var hostLoaded = false
    private var viewerLoaded = false
    /**
     * Cached builder reused by later showJoinDialog calls; every button and the cancel listener
     * reset it to null.
     */
    private var joinDialog: AlertDialog.Builder? = null

    /**
     * Filled from Intent extras in onCreate; activityId must be a decimal number, because
     * enterRoom converts it with toLong, which throws NumberFormatException otherwise, including
     * for the empty default.
     */
    private var activityId: String = ""
    private var token: String = ""
    private var hostIconLink: String = ""
    private var viewerIconLink: String = ""

    /**
     * The result code is always RESULT_OK, so callers must read the boolean extra to learn whether
     * a room was opened; the no_change animation replaces the default close transition.
     */
    private fun finishWithResult(isLiveOpened: Boolean) {
        val result = Intent()
        result.putExtra(EXTRA_IS_OPENED_LIVE, isLiveOpened)
        setResult(RESULT_OK, result)
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.no_change)
    }

    /**
     * Changes the SDK's shared settings object CustomSettings.Holder.mSettings in place, so it
     * must run before leaveThenJoin, which is the order tryStartLiveRoom uses.
     */
    private fun applyLiveSettings() {
        val defaultHostAvatar = ContextCompat.getDrawable(this, R.drawable.icon_default_host)
        val defaultViewerAvatar = ContextCompat.getDrawable(this, R.drawable.icon_default_viewer)

        // Sets the SDK's static flag as though the floating-window permission dialog had already
        // been shown.
        FloatManager.sHasShowPermissionDialog = true
        val settings = CustomSettings.Holder.mSettings.apply {
            setNetErrorText(getString(R.string.network_error_text))
            setPageCenterAdWidth(200)
            setPageCenterAdHeight(50)
            setCenterAdRotationInterval(8000)
            setPortraitRoomClearScreenEnable(true)
            setPortraitPlayerLayoutMode(0)
            // Sizes come from screenWidthDp: on a 360dp-wide screen the comment area gets 180, and
            // the last SimpleLayoutParams value below gets 270.
            setPortraitCommentAreaHeight((0.5 * resources.configuration.screenWidthDp).toInt())
            setFloatInteractToolMovable(false)
            setFloatInteractToolLayoutParams(
                SimpleLayoutParams(
                    Gravity.START or Gravity.BOTTOM,
                    0,
                    0,
                    0,
                    (0.75 * resources.configuration.screenWidthDp).toInt(),
                )
            )
            // Returns true for the entrances handled here and false for all others. With no
            // urlRedirectInfo, nothing opens and the room is not exited, but true is still
            // returned.
            setRedirectPageListener { _, info ->
                when (info.entrance) {
                    // Banner ads and the floating shopping card open their URL in
                    // UrlHandlerActivity and then exit the live room.
                    RedirectPageListener.Entrance.BANNER_ADVERTISEMENT.value,
                    RedirectPageListener.Entrance.FLOATING_SHOPPING_CARD.value -> {
                        info.urlRedirectInfo?.let { urlRedirectInfo ->
                            openUrl(urlRedirectInfo.url)
                            TVULiveRoom.manualClickLiveRoomExitBtn(this@LiveStreamingActivity)
                        }
                        true
                    }
                    RedirectPageListener.Entrance.FLOATING_ADVERTISEMENT.value -> {
                        info.urlRedirectInfo?.let { urlRedirectInfo ->
                            if (!urlRedirectInfo.isEnableFloating) {
                                FloatManager.sIsTransOtherPage = true
                            }
                            openUrl(urlRedirectInfo.url)
                            TVULiveRoom.manualClickLiveRoomExitBtn(this@LiveStreamingActivity)
                        }
                        true
                    }
                    else -> false
                }
            }
            // Mirrors SDK events into the bridge: float view appear and close go to
            // FloatWindowChannel, while room create and resume set FloatStatus floating to true
            // and pause and destroy set it to false.
            setLiveRoomStatusListener(object : LiveRoomStatusListener {
                override fun onFloatViewWillAppear(liveId: Long) {
                    super.onFloatViewWillAppear(liveId)
                    FloatWindowChannel.notifyFloatingVisible(true)
                }

                override fun onFloatViewWillClose(liveId: Long) {
                    super.onFloatViewWillClose(liveId)
                    FloatWindowChannel.notifyFloatingVisible(false)
                }

                override fun onLiveRoomActivityCreate(activity: Activity) {
                    FloatStatus.setSdkFloating(true)
                    liveRoomActivity = activity
                }

                override fun onLiveRoomActivityDestroy(activity: Activity) {
                    LogChannel.sendLog("LiveStreaming onLiveRoomDestroy...")
                    FloatStatus.setSdkFloating(false)
                }

                override fun onLiveRoomActivityPause(activity: Activity) {
                    LogChannel.sendLog("LiveStreaming onLiveRoomPause...")
                    FloatStatus.setSdkFloating(false)
                }

                override fun onLiveRoomActivityResume(activity: Activity) {
                    LogChannel.sendLog("LiveStreaming onLiveRoomResume...")
                    FloatStatus.setSdkFloating(true)
                }

                override fun onLiveRoomFullDestroyed(liveId: Long) {
                }
            })
            setVotePeopleCountVisible(false)
            setPortraitCommentShouldShowAvatar(true)
        }
        if (hostAvatar != null) {
            settings.setHostDefaultAvatar(hostAvatar)
        } else {
            settings.setHostDefaultAvatar(defaultHostAvatar)
        }
        if (viewerAvatar != null) {
            settings.setCommentDefaultAvatar(viewerAvatar)
        } else {
            settings.setCommentDefaultAvatar(defaultViewerAvatar)
        }
    }

    /**
     * Records the room id in FloatStatus and schedules the join 300 ms later on the main looper.
     * It then reports the id, token and cookie id through LiveChannel and finishes at once with
     * true, so the join runs after finish() has been called, using the application context.
     */
    private fun enterRoom() {
        FloatStatus.setLiveId(activityId)
        Handler(Looper.getMainLooper()).postDelayed({
            TVULiveRoom.joinLiveRoom(
                applicationContext,
                JoinRoomConfig(
                    activityId.toLong(),
                    token,
                    TVULiveRoom.TVURoomAuthMode.CUSTOM,
                    true
                )
            )
        }, 300)
        LiveChannel.sendLiveInfo(
            activityId,
            token,
            TVULiveRoom.getCookieId(applicationContext)
        )

        finishWithResult(true)
    }

    /**
     * Adds isLiveUrl=true to the query and KEY_IS_LIVE to the extras before starting
     * UrlHandlerActivity; for example, a?b=1 becomes a?b=1&isLiveUrl=true.
     */
    private fun openUrl(url: String) {
        val intent = Intent(this, UrlHandlerActivity::class.java)
        val uri: Uri = Uri.parse(url)
        val builder: Uri.Builder = uri.buildUpon()
        builder.appendQueryParameter("isLiveUrl", "true")
        intent.data = builder.build()
        intent.putExtra("KEY_IS_LIVE", true)
        startActivity(intent)
    }

    /**
     * When nothing is floating, or the floating room has the same id, this leaves the current room
     * and enters at once. When a different room is floating, it shows the confirm dialog instead,
     * and the join waits for the user's choice.
     */
    private fun leaveThenJoin() {
        if (FloatStatus.isFloating()) {
            if (!FloatStatus.isLiveIdMatch(activityId)) {
                // The dialog is posted to the UI thread, which it must be shown from.
                runOnUiThread {
                    showJoinDialog()
                }
            } else {
                TVULiveRoom.leaveLiveRoom(this)
                enterRoom()
            }
        } else {
            TVULiveRoom.leaveLiveRoom(this)
            enterRoom()
        }
    }

    /**
     * Called from each avatar callback; the first load to finish returns here with nothing done,
     * and the second carries on. If the SDK's float window is showing this same room, it is
     * destroyed before the room is rejoined.
     */
    private fun tryStartLiveRoom() {
        if (viewerLoaded && hostLoaded) {
            applyLiveSettings()
            if (FloatManager.sIsFloating && FloatStatus.isLiveIdMatch(activityId)) {
                TVULiveRoom.destroyFloatWindow()
            }
            leaveThenJoin()
        }
    }

    /**
     * Builds the dialog once and shows it. Confirm leaves the current room and enters the new one,
     * which finishes with true; the cancel button and dismissal both finish with false.
     */
    private fun showJoinDialog() {
        if (joinDialog == null) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.CustomAlertDialog))
            builder.setMessage(getString(R.string.join_new_live_room_message))
            builder.setPositiveButton(getString(R.string.confirm_to_go)) { _, _ ->
                joinDialog = null
                TVULiveRoom.leaveLiveRoom(this)
                enterRoom()
            }
            builder.setNegativeButton(getString(R.string.cancel)) { _, _ ->
                joinDialog = null
                finishWithResult(false)
            }
            builder.setOnCancelListener {
                joinDialog = null
                finishWithResult(false)
            }
            joinDialog = builder
        }
        joinDialog?.show()
    }

    /**
     * Does not call super; back closes through finishWithResult, so the caller still gets false.
     */
    override fun onBackPressed() {
        finishWithResult(false)
    }

    /**
     * intent.extras!! throws if the Intent has no extras, and missing keys default to empty
     * strings. Both loads run independently and may finish in either order, because
     * tryStartLiveRoom waits for both flags.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_streaming)

        activityId = intent.extras!!.getString(EXTRA_ACTIVITY_ID, "")
        token = intent.extras!!.getString(EXTRA_TOKEN, "")
        hostIconLink = intent.extras!!.getString(EXTRA_HOST_ICON_LINK, "")
        viewerIconLink = intent.extras!!.getString(EXTRA_VIEWER_ICON_LINK, "")

        Glide.with(this)
            .load(viewerIconLink)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // A failed load still counts as finished, so the room opens with the default
                // avatar.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    viewerLoaded = true
                    tryStartLiveRoom()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    viewerAvatar = resource
                    viewerLoaded = true
                    tryStartLiveRoom()
                }
            })

        Glide.with(this)
            .load(hostIconLink)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    hostLoaded = true
                    tryStartLiveRoom()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    hostAvatar = resource
                    hostLoaded = true
                    tryStartLiveRoom()
                }
            })
    }


    /**
     * Intent extra keys: onCreate reads the first four, and finishWithResult writes the last.
     */
    companion object {
        const val EXTRA_ACTIVITY_ID = "ACTIVITY_ID"
        const val EXTRA_TOKEN = "TOKEN"
        const val EXTRA_HOST_ICON_LINK = "HOST_ICON_LINK"
        const val EXTRA_VIEWER_ICON_LINK = "VIEWER_ICON_LINK"
        const val EXTRA_IS_OPENED_LIVE = "EXTRA_IS_OPENED_LIVE"
    }
}
