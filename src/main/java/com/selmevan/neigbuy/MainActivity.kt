/*
 * Connects a Flutter app to Android features. One method channel routes named calls to private
 * handlers for notifications, payment and share deep links, file saving, display metrics,
 * advertising identifiers, audio focus and live-room state, while five event channels pass Dart's
 * sinks to singleton listeners. Every handler receives the Flutter Result and must reply once,
 * either directly or later from a callback, coroutine, task listener or activity result. Deep
 * links arrive two ways: onCreate stores the launch intent's URI and "checkInitialLink" hands it
 * out once, while later ACTION_VIEW intents reach onNewIntent and go through the receiver created
 * when Dart listens on the deep-link channel. The overlay permission flow keeps its Result in a
 * field from the settings launch until onActivityResult.
 */
package com.selmevan.neigbuy

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.solsanor.sdk.MpayPay
import com.solsanor.sdk.MpayService

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.Collator
import java.util.Locale

import app.bridge.DeepLinkChannel
import app.bridge.FloatingState
import app.bridge.LogChannel
import app.bridge.SystemInfo

class MainActivity: FlutterActivity() {

    /**
     * These channel names must match the strings used on the Dart side. Each event channel uses
     * the method channel name plus a suffix.
     */
    companion object {
        private const val LISTENER_CALL_CHANNEL = "com.selmevan.neigbuy"
        private const val LOGGER_EVENTS_CHANNEL = "com.selmevan.neigbuy/logger"
        private const val DEEP_LINK_EVENTS_CHANNEL = "com.selmevan.neigbuy/deeplink"
        private const val NOTIFICATION_EVENTS_CHANNEL = "com.selmevan.neigbuy/notification"
        private const val LIVE_STREAMING_LOGGER_EVENTS_CHANNEL = "com.selmevan.neigbuy/liveStreamingLogger"
        private const val LIVE_STREAMING_STATE_EVENTS_CHANNEL = "com.selmevan.neigbuy/liveStreamingState"
    }

    // Result waiting for the overlay permission request
    private var pendingPermissionResult: MethodChannel.Result? = null

    /**
     * Holds the data URI of the intent that launched the activity. onCreate sets it and startLink
     * clears it after handing it out; it is null when the launch carried no URI.
     */
    private var initialLink: String? = null

    // Deep Link Receiver
    private var deepLinkReceiver: BroadcastReceiver? = null

    /**
     * Shares the text straight to one app. Unknown "shareMedia" values reply false. Error "0" is
     * sent when the target app cannot take the intent or starting it throws.
     */
    private fun shareTo(call: MethodCall, result: MethodChannel.Result) {
        // Missing arguments become empty strings, so a call without "shareMedia" reaches the else
        // branch and replies false rather than an error.
        val shareMedia = call.argument<String>("shareMedia") ?: ""
        val shareText = call.argument<String>("shareText") ?: ""
        try {
            when (shareMedia) {
                "facebook" -> {
                    val packageName = "com.facebook.katana"
                    val shareIntent = buildShareIntent(packageName, shareText)
                    // resolveActivity returns null when no activity in the target package accepts
                    // an ACTION_SEND of text/plain. That is how a missing app is detected before
                    // startActivity would throw.
                    if (shareIntent.resolveActivity(packageManager) != null) {
                        startActivity(shareIntent)
                        result.success(true)
                    } else {
                        result.error("0", "", "")
                    }
                }

                "whatsapp" -> {
                    val packageName = "com.whatsapp"
                    val shareIntent = buildShareIntent(packageName, shareText)
                    if (shareIntent.resolveActivity(packageManager) != null) {
                        startActivity(shareIntent)
                        result.success(true)
                    } else {
                        result.error("0", "", "")
                    }
                }
                else -> {
                    result.success(false)
                }
            }
        } catch (e: Exception) {
            result.error("0", "", "")
        }
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        val methodChannel = MethodChannel(flutterEngine.dartExecutor, LISTENER_CALL_CHANNEL)
        // Each branch passes the Result to its handler, and that handler is responsible for
        // replying. Exceptions escaping a handler are logged through AppLogger and answered with error "0".
        methodChannel.setMethodCallHandler { call, result ->
            try {
                // Method names map one to one to private handlers. An unknown name gets
                // notImplemented, which Flutter surfaces on the Dart side as a
                // MissingPluginException.
                when (call.method) {
                    "showLiveFloatingWindow" -> {
                        showLiveFloatingWindow(call, result)
                    }

                    "getDisplayMetrics" -> {
                        getDisplayMetrics2(call, result)
                    }

                    "showNotification" -> {
                        showNotification(call, result)
                    }

                    "goNotificationSetting" -> {
                        openNotificationSettings(call, result)
                    }

                    "payMePay" -> {
                         payWithPayMe(call, result)
                    }

                    "octopusPay" -> {
                         payWithOctopus(call, result)
                    }

                    "isNotificationEnabled" -> {
                        isNotificationEnabled(call, result)
                    }

                    "checkInitialLink" -> {
                        startLink(call, result)
                    }

                    "bocPay" -> {
                        openBocPayApp(call, result)
                    }

                    "convertAndOpenFile" -> {
                        callMethodToSaveByteArray(call, result)
                    }

                    "sortListByChineseStrokeOrder" -> {
                        sortListByChineseStrokeOrder(call, result)
                    }

                    "openExternalBrowser" -> {
                        openExternalBrowser(call, result)
                    }

                    "bocAlipayInstallApp" -> {
                        openBocAlipayApp(call, result)
                    }

                    "bocAlipayOpenApp" -> {
                        checkAppInstalledAndOpenUrl(call, result)
                    }

                    "requestManageOverLayPermission" -> {
                        requestManageOverLayPermission(call, result)
                    }

                    "isSameLiveFloatingWindow" -> {
                        isSameLiveFloatingWindow(call, result)
                    }

                    "leaveLiveRoom" -> {
                        leaveLiveRoom(call, result)
                    }

                    "checkLivePermission" -> {
                        checkLivePermission(call, result)
                    }

                    "isInLiveRoom" -> {
                        isInLiveRoom(call, result)
                    }

                    "isOtherAudioPlaying" -> {
                        isOtherAudioPlaying(call, result)
                    }

                    "isSameLiveStream" -> {
                        isSameLiveStream(call, result)
                    }

                    "getCid" -> {
                        getCid(call, result)
                    }

                    "getIdfa" -> {
                        getIDFA(call, result)
                    }

                    "getIdfv" -> {
                        getIDFV(call, result)
                    }

                    "setWindowNavigationTranslucent" -> {
                         setWindowNavigationTranslucent(call, result)
                    }

                    "shareTo" -> {
                        shareTo(call, result)
                    }

                    else -> {
                        result.notImplemented()
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown synchronously by a handler reach this catch. Handlers
                // that reply later from a coroutine, task listener or SDK callback have to catch
                // their own errors.
                LogChannel.INSTANCE.log(e.message)
                result.error("0", e.message, null)
            }
        }

        // On listen, each of these handlers gives the sink to a singleton, and on cancel it
        // replaces the sink with null, so the sink a singleton holds follows Dart's subscription.
        EventChannel(
            flutterEngine.dartExecutor, LOGGER_EVENTS_CHANNEL
        ).setStreamHandler(
            LoggerStreamHandler()
        )

        EventChannel(
            flutterEngine.dartExecutor, LIVE_STREAMING_LOGGER_EVENTS_CHANNEL
        ).setStreamHandler(
            LiveStreamingLoggerHandler()
        )

        EventChannel(
            flutterEngine.dartExecutor, LIVE_STREAMING_STATE_EVENTS_CHANNEL
        ).setStreamHandler(
            LiveStreamingStateHandler()
        )

        // The deep-link handler does more than the others. Besides giving the sink to
        // DeepLinkChannel, it builds a receiver bound to that same sink, which onNewIntent uses to
        // forward later links.
        val eventChannel = EventChannel(
            flutterEngine.dartExecutor, DEEP_LINK_EVENTS_CHANNEL
        )
        eventChannel.setStreamHandler(
            object : EventChannel.StreamHandler {

                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    DeepLinkChannel.INSTANCE.setListener(events)
                    deepLinkReceiver = createChangeReceiver(events)
                }

                override fun onCancel(arguments: Any?) {
                    DeepLinkChannel.INSTANCE.setListener(null)
                    // Once the receiver is dropped, onNewIntent forwards nothing until Dart
                    // listens again.
                    deepLinkReceiver = null
                }

            }
        )

        EventChannel(
            flutterEngine.dartExecutor, NOTIFICATION_EVENTS_CHANNEL
        ).setStreamHandler(
            NotificationStreamHandler()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle initial intent
        val intent = intent
        // Only the launching intent is read here. Intents delivered to a running activity go
        // through onNewIntent instead.
        initialLink = intent.data?.toString()
    }

    private fun setWindowNavigationTranslucent(call: MethodCall, result: MethodChannel.Result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        result.success(true)
    }

    /**
     * Replies false without reading any argument. showLiveFloatingWindow and
     * isSameLiveFloatingWindow below do the same, and leaveLiveRoom replies true.
     */
    private fun checkLivePermission(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        result.success(
            false
        )
    }

    private fun showLiveFloatingWindow(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        result.success(
            false
        )
    }

    private fun isSameLiveFloatingWindow(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        result.success(
            false
        )
    }

    private fun leaveLiveRoom(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
         result.success(
             true
         )
    }

    // Devices with a memory page size of 16 KB or more are not supported
    private fun isUnsupportedPageSize(): Boolean {
        // 16384 bytes is 16 KB. For example, a 4096-byte page gives false and a 16384-byte page
        // gives true, which makes isInLiveRoom, isSameLiveStream and
        // requestManageOverLayPermission reply with an error.
        return SystemInfo.INSTANCE.getPageSize() >= 16384
    }

    private fun isInLiveRoom(call: MethodCall, result: MethodChannel.Result) {
        // The page-size gate runs first, so FloatingState is not queried on such devices. Dart
        // receives error code "0", with the same text as message and details.
        val isUnsupported = isUnsupportedPageSize()
        if (isUnsupported) {
            result.error(
                "0",
                "not support 16KB page Size Env",
                "not support 16KB page Size Env"
            )
            return
        }

        result.success(FloatingState.INSTANCE.isFloating())
    }

    private fun isSameLiveStream(call: MethodCall, result: MethodChannel.Result) {
        val isUnsupported = isUnsupportedPageSize()
        if (isUnsupported) {
            result.error(
                "0",
                "not support 16KB page Size Env",
                "not support 16KB page Size Env"
            )
            return
        }
        // A missing "activityId" is passed on as null, and FloatingState decides how to match it.
        val activityId: String? = call.argument("activityId")
        result.success(FloatingState.INSTANCE.matchesLiveId(activityId))
    }

    private fun isOtherAudioPlaying(call: MethodCall, result: MethodChannel.Result) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The listener only forwards to onAudioFocusChanged. The same instance must be passed to
        // abandonAudioFocus, because the legacy API identifies the request by its listener.
        val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChanged(focusChange) }
        val focusRequest = audioManager.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )

        // Focus is used as a probe. A granted transient request is released at once and read as no
        // other audio playing, while a refused request is read as another app holding audio.
        if (focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioManager.abandonAudioFocus(focusListener)
            result.success(false)
        } else {
            result.success(true)
        }
    }

    private fun releaseLiveResources() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // FloatingState is cleared after releaseLiveResources, which ties the floating state to
        // this activity's lifetime.
        releaseLiveResources()
        FloatingState.INSTANCE.clear()
    }

    private fun startLink(call: MethodCall, result: MethodChannel.Result) {
        // The link is logged before it is cleared, so the log shows either the link handed out or
        // null.
        LogChannel.INSTANCE.log("startLink -> $initialLink")
        // Replies with the link when one is pending, otherwise with null. Clearing it afterwards means a second
        // "checkInitialLink" call never sees the same link.
        if (!initialLink.isNullOrEmpty()) {
            result.success(initialLink)
            initialLink = null
        } else {
            result.success(null)
        }
    }

    private fun callMethodToSaveByteArray(call: MethodCall, result: MethodChannel.Result) {
        val byteString: String = call.argument("base64Str") ?: ""
        val fileName: String = call.argument("fileName") ?: ""
        val mimeType: String = call.argument("mimeType") ?: ""
        // Below Android 13, a missing storage permission shows the system prompt and the call
        // replies false at once. The grant outcome is not reported back, so Dart has to call again
        // after the user allows it.
        if (!requestStoragePermission()) {
            result.success(false)
            return
        }
        // A reply of true only means the permission step passed. Write and viewer failures inside
        // saveBase64ToStorage are printed and swallowed, while invalid base64 throws out of it and
        // reaches the channel-level catch, which replies error "0".
        saveBase64ToStorage(byteString, fileName, mimeType)
        result.success(true)
    }

    private fun onAudioFocusChanged(focusChange: Int) {

    }

    private fun openBocPayApp(call: MethodCall, result: MethodChannel.Result) {
        val appPayUrl: String = call.argument("appPayUrl") ?: ""

        try {
            // The deep link opens only when SystemInfo reports the package as installed. If it is
            // not, or if startActivity throws, Dart gets error "0" with an empty message and
            // details.
            if (SystemInfo.INSTANCE.isPackageInstalled(context, "com.bochk.bocpay", 0)) {
                val deepLinkUrl = Intent(Intent.ACTION_VIEW)
                deepLinkUrl.data = Uri.parse(appPayUrl)
                context.startActivity(deepLinkUrl)
                result.success(true)
            } else {
                result.error("0", "", "")
            }
        } catch (e: Exception) {
            result.error("0", "", "")
        }
    }

    private fun openBocAlipayApp(call: MethodCall, result: MethodChannel.Result) {
        val appPayUrl: String = call.argument("bocAlipayUrl") ?: ""

        try {
            // No install check is made here. Any activity that handles the URL is started, and an
            // ActivityNotFoundException for a URL that nothing handles lands in the catch.
            val deepLinkUrl = Intent(Intent.ACTION_VIEW)
            deepLinkUrl.data = Uri.parse(appPayUrl)
            context.startActivity(deepLinkUrl)
            result.success(true)
        } catch (e: Exception) {
            result.error(
                "0",
                "",
                ""
            )
        }
    }

    private fun checkAppInstalledAndOpenUrl(call: MethodCall, result: MethodChannel.Result) {
        val appPayUrl: String = call.argument("bocAlipayUrl") ?: ""

        try {
            // Follows the same flow as openBocPayApp, but with a different package and the
            // "bocAlipayUrl" argument.
            if (SystemInfo.INSTANCE.isPackageInstalled(context, "hk.alipay.wallet", 0)) {
                val deepLinkUrl = Intent(Intent.ACTION_VIEW)
                deepLinkUrl.data = Uri.parse(appPayUrl)
                context.startActivity(deepLinkUrl)
                result.success(true)
            } else {
                result.error("0", "", "")
            }
        } catch (e: Exception) {
            result.error("0", "", "")
        }
    }

    private fun getDrawableResId(context: Context, resourceName: String): Int {
        // getIdentifier returns 0 when no drawable has that name. showNotification maps 0 back to
        // the default icon.
        return context.resources.getIdentifier(resourceName, "drawable", context.packageName)
    }

    private fun showNotification(call: MethodCall, result: MethodChannel.Result) {
        val id: Int? = call.argument("hashCode")
        val title: String = call.argument("title") ?: ""
        val body: String = call.argument("body") ?: ""
        val msgId: String? = call.argument("msgId")
        val payloadDTO: String = call.argument("payload") ?: ""
        val channelId: String = call.argument("channelId") ?: ""
        val channelName: String = call.argument("channelName") ?: ""

        val senderIcon: String = call.argument("smallIcon") ?: ""
        val senderProfile: ByteArray? = call.argument("largeIconBytes")

        // The payload string travels as an extra to NotificationActivity when the user taps the
        // notification.
        val launchIntent = Intent()
        launchIntent.putExtra("payload", payloadDTO)
        launchIntent.setClass(this, NotificationActivity::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent and
        // overwrites its payload extra. Android 12 and above require a mutability flag such as
        // FLAG_IMMUTABLE.
        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, channelId)

        // The later setSmallIcon call wins, so the drawable named by "smallIcon" replaces
        // icon_push_noti_v3 when such a drawable exists.
        builder
            .setSmallIcon(R.drawable.icon_push_noti_v3)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSmallIcon(getDrawableResId(this, senderIcon).takeIf { it != 0 } ?: R.drawable.icon_push_noti_v3)
            .setContentIntent(contentIntent)
            .setColor(Color.argb(1, 255, 2, 102))
            .setColorized(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // decodeByteArray returns null for bytes it cannot decode, which leaves no usable image.
        // BigPictureStyle shows the bitmap when the notification is expanded, and
        // bigLargeIcon(null) hides the large icon in that state.
        if (senderProfile != null) {
            val senderBitmap =
                BitmapFactory.decodeByteArray(senderProfile, 0, senderProfile.count())
            builder.setLargeIcon(senderBitmap)
            builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(senderBitmap).bigLargeIcon(null as Bitmap?)
            )
        }

        val notificationManager = NotificationManagerCompat.from(this)
        // Creating a channel whose id already exists keeps its existing importance, so
        // IMPORTANCE_HIGH only takes effect the first time an id is used. The channel is created
        // even when the permission check below then fails.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)

        notificationManager.createNotificationChannel(channel)

        // Without POST_NOTIFICATIONS granted, the call replies false and posts nothing. It does
        // not ask for the permission.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result.success(false)
            return
        }

        // The notification id is always 0, so each call replaces the notification this method
        // posted before.
        notificationManager.notify(0, builder.build())
        result.success(true)
    }

    private fun isNotificationEnabled(call: MethodCall, result: MethodChannel.Result) {
        try {
            // areNotificationsEnabled reflects the app-level notification switch the user controls
            // in system settings.
            result.success(NotificationManagerCompat.from(this).areNotificationsEnabled())
        } catch (e: Exception) {
            result.error("0", "", "")
        }
    }

    private fun openNotificationSettings(call: MethodCall, result: MethodChannel.Result) {
        try {
            val intent = Intent()
            // The extras cover both the "app_package"/"app_uid" keys and the
            // Settings.EXTRA_APP_PACKAGE key, so the one intent carries what different platform
            // versions read.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", this.packageName)
            intent.putExtra("app_uid", this.applicationInfo.uid)
            intent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
            startActivity(intent)
            result.success(true)
        } catch (e: Exception) {
            result.error("0", "", "")
        }
    }

    private fun getDisplayMetrics2(call: MethodCall, result: MethodChannel.Result) {
        val map = mutableMapOf<String, Any>()
        val displayMetrics = context.resources.displayMetrics
        val dpi = displayMetrics.densityDpi
        val stableDpi = DisplayMetrics.DENSITY_DEVICE_STABLE.toFloat()
        val screenWidthDp = displayMetrics.widthPixels
        // Despite the Dp names, both values are pixels. The height is heightPixels plus the status
        // and navigation bar heights, and the width is widthPixels unchanged.
        val screenHeightDp =
            displayMetrics.heightPixels + getStatusBarHeight(this) + getNavigationBarHeight(this)

        // Compares the current density with the device's stable density. For example, 480 dpi
        // against a stable 420 gives 1 + 60/420 ≈ 1.143, and equal values give 1.0; the division
        // is float because stableDpi is a Float.
        val screenScale = 1 + (dpi - stableDpi) / stableDpi

        // Dividing pixels by density gives logical pixels. For example, 1080 px at density 3.0
        // gives 360.0.
        val logicalWidth: Float = screenWidthDp / displayMetrics.density
        val logicalHeight: Float = screenHeightDp / displayMetrics.density

        map["screenScale"] = screenScale
        map["logicalWidth"] = logicalWidth
        map["logicalHeight"] = logicalHeight

        // The reply is a map of three floats under "screenScale", "logicalWidth" and
        // "logicalHeight".
        result.success(map)
    }

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // On Android 11 and above, the method returns the top inset of status bars and display
        // cutout directly, counted even when the bar is hidden. The dimen lookup below runs only
        // on older versions, and a resource id of 0 leaves the height at 0.
        val resourceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.statusBars() or WindowInsets.Type.displayCutout()
            )
            return insets.top
        } else {
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        }

        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        // The dimen is read whether or not a navigation bar is actually shown. The height is 0
        // when the platform has no such resource.
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")

        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun payWithPayMe(call: MethodCall, result: MethodChannel.Result) {
        val payMeUrl: String = call.argument("payMeUrl") ?: ""

        try {
            // Either of the two packages being installed is enough. The URL opens with a plain
            // ACTION_VIEW and the system picks the handler.
            if (SystemInfo.INSTANCE.isPackageInstalled(context, "hk.com.hsbc.paymefromhsbc", 0) || SystemInfo.INSTANCE.isPackageInstalled(context, "hk.com.hsbc.paymebiz", 0)
            ) {
                val deepLinkUrl = Intent(Intent.ACTION_VIEW)
                deepLinkUrl.data = Uri.parse(payMeUrl)
                context.startActivity(deepLinkUrl)
                result.success(true)
            } else {
                // The two failure replies both use code "0" and differ only in their message text.
                result.error("0", "not install PayMeApp", "")
            }
        } catch (e: Exception) {
            result.error("0", "installed PayMeApp but have error in open the payUrl", "Error in Catch")
        }

    }

    private fun payWithOctopus(call: MethodCall, result: MethodChannel.Result) {

        // Retrieving the arguments
        val merchantid: String = call.argument("merchantid") ?: ""
        // These fields are copied into MpayPay.Request unchanged. Missing ones reach it as empty
        // strings.
        val merchantTid: String = call.argument("merchant_tid") ?: ""
        val ordernum: String = call.argument("ordernum") ?: ""
        val datetime: String = call.argument("datetime") ?: ""
        val amt: String = call.argument("amt") ?: ""
        val currency: String = call.argument("currency") ?: ""
        val customizeddata: String = call.argument("customizeddata") ?: ""
        val returnurl: String = call.argument("returnurl") ?: ""
        val notifyurl: String = call.argument("notifyurl") ?: ""
        val locale: String = call.argument("locale") ?: ""
        val extrafield1: String = call.argument("extrafield1") ?: ""
        val extrafield2: String = call.argument("extrafield2") ?: ""
        val extrafield3: String = call.argument("extrafield3") ?: ""
        val salt: String = call.argument("salt") ?: ""
        val hash: String = call.argument("hash") ?: ""

        try {
            when {
                // When the package is not installed, the call replies error "0" without contacting
                // MpayService.
                SystemInfo.INSTANCE.isPackageInstalled(context, "com.octopuscards.nfc_reader", 0) -> {
                    //Store URL (the setting neigbuy.mpayStoreUrl points it elsewhere, e.g. at a local gateway)
                    val storeUrl = System.getProperty("neigbuy.mpayStoreUrl", "https://www.mpaymall.com")

                    //MerchantUrl
                    val mpayService = MpayService(storeUrl)

                    //PaymentRequest
                    val mpayPaymentRequest = MpayPay.Request(
                            "5.0",
                            merchantid,
                            merchantTid,
                            ordernum,
                            datetime,
                            amt,
                            currency,
                            "27",
                            customizeddata,
                            returnurl,
                            notifyurl,
                            locale,
                            "",
                            "",
                            extrafield1,
                            extrafield2,
                            extrafield3,
                            salt,
                            hash)

                    //PaymentResponse
                    mpayService.pay(this, mpayPaymentRequest,

                            object : MpayPay.Callback {

                                // The Result is answered only when the SDK calls back, so the
                                // channel call stays open until then, and the reply is posted to
                                // the UI thread. A null response or empty rspCode gives true,
                                // "CA01", "CA02" and "CA03" give false, "100" gives true, and any
                                // other code gives false.
                                override fun onResponse(response: MpayPay.Response?) {
                                    try {
                                        this@MainActivity.runOnUiThread {
                                            if (response == null || response.rspCode.isNullOrEmpty()) {
                                                Log.d("mPayResponse", "Invalid response")
                                                result.success(
                                                    true
                                                )
                                                return@runOnUiThread
                                            } else if (response.rspCode == "CA01" || response.rspCode == "CA02" || response.rspCode == "CA03") {
                                                Log.d("mPayResponse", " response : " + response)

                                                result.success(
                                                    false
                                                )
                                                return@runOnUiThread
                                            } else if (response.rspCode == "100") {
                                                Log.d("mPayResponse", "Octopus app action finish")
                                                result.success(
                                                    true
                                                )
                                            } else {
                                                result.success(
                                                    false
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // This catch only sees exceptions raised while posting the
                                        // runnable. Code inside the runnable runs later on the UI
                                        // thread, outside this try.
                                        Log.d("mPayResponse", e.message ?: "")

                                        result.success(
                                            false
                                        )
                                    }
                                }
                            })
                }
                else -> {
                    result.error("0", "", "")
                }
            }

        } catch (e: Exception) {
            result.error("0", "", "")
        }

    }

    private fun openExternalBrowser(call: MethodCall, result: MethodChannel.Result) {
        try {
            val url: String = call.argument("url") ?: ""
            val uri = Uri.parse(url)

            val intent = Intent(Intent.ACTION_VIEW)
            // Typing the data as text/html with CATEGORY_BROWSABLE limits resolution to activities
            // whose filters accept browsable HTML. When none matches, startActivity throws and the
            // call replies error "0".
            intent.setDataAndType(uri, "text/html")
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            context.startActivity(intent)
            result.success(true)
        } catch (e: Exception) {
            result.error("0", "", "")
        }

    }

    private fun buildShareIntent(packageName: String, shareText: String): Intent {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // setPackage limits resolution to that one app, so no system chooser is shown.
        shareIntent.setPackage(packageName)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.type = "text/plain"
        return shareIntent
    }

    private fun requestStoragePermission(): Boolean {
        // On Android 13 and above, no storage permission is checked. saveBase64ToStorage writes
        // through MediaStore there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        }

        val readPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 101
            )
            return false
        }
        return true
    }

    private fun saveBase64ToStorage(base64: String, fileName: String, mimeType: String) {
        // From Android 10, the file is inserted into the shared Downloads collection by display
        // name through MediaStore. Older versions write straight into the public Downloads
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+
            val byteArray = Base64.decode(base64, Base64.DEFAULT)
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            // insert can return null. The !! inside the try then throws, the catch handles it, and
            // nothing is written or opened.
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            try {
                resolver.openOutputStream(uri!!)?.use {
                    it.write(byteArray)
                    it.flush()
                }

                startFileViewIntent(context, uri, null, mimeType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val byteArray = Base64.decode(base64, Base64.DEFAULT)
            // If a file with the same name exists, it is overwritten, because FileOutputStream
            // opens with append set to false.
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + "/" + fileName
            )

            // The viewer gets a FileProvider content URI, not a file path. Its authority is the
            // package name plus ".fileProvider", and it is built before the write, outside the
            // try, so a failure here propagates to the channel-level catch.
            val uri =
                FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)

            try {
                FileOutputStream(file, false).use {
                    it.write(byteArray)
                    it.flush()
                }

                startFileViewIntent(context, uri, file, mimeType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startFileViewIntent(
        context: Context,
        uri: Uri,
        file: File?,
        mimeType: String,
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, mimeType)
            // The read grant lets the viewing app open the content URI, and NO_HISTORY keeps the
            // viewer off the back stack once the user leaves it. A missing viewer is only printed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sortListByChineseStrokeOrder(call: MethodCall, result: MethodChannel.Result) {
        // A missing list becomes an empty list, which is returned as is.
        val list: ArrayList<String> = call.argument("list") ?: arrayListOf()

        // Sorts in place with the Collator for Locale.TRADITIONAL_CHINESE, so the order follows
        // that locale's collation rather than UTF-16 code values. The sorted list itself is the
        // reply.
        list.sortWith(compareBy<String?, String?>(Collator.getInstance(Locale.TRADITIONAL_CHINESE)) { it })

        result.success(list)
    }

    private fun createChangeReceiver(events: EventChannel.EventSink?): BroadcastReceiver {
        return object : BroadcastReceiver() {
            /**
             * onNewIntent calls this directly with each new ACTION_VIEW intent. Each call sends a
             * map holding the link under "url" and false under "isInternal".
             */
            override fun onReceive(context: Context, intent: Intent) {
                val data = intent.dataString ?: events?.error("UNAVAILABLE", "Link unavailable", null)

                // Forward the link to the Dart side
                events?.success(
                    mapOf(
                        "url" to data,
                        "isInternal" to false
                    )
                )
            }
        }
    }

    private fun requestManageOverLayPermission(call: MethodCall, result: MethodChannel.Result) {
        val isUnsupported = isUnsupportedPageSize()
        if (isUnsupported) {
            result.error(
                "0",
                "not support 16KB page Size Env",
                "not support 16KB page Size Env"
            )
            return
        }

        // When the app can already draw overlays, the call replies true at once. Otherwise the
        // Result waits in pendingPermissionResult while the settings screen is open, and 2323 is
        // the request code onActivityResult matches.
        if (!Settings.canDrawOverlays(this)) {
            pendingPermissionResult = result
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + packageName)
            )
            startActivityForResult(intent, 2323)
        } else {
            result.success(
                true
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only ACTION_VIEW intents are forwarded, and only while Dart listens on the deep-link
        // channel, since deepLinkReceiver is null otherwise. initialLink is not updated here.
        if (intent.action == Intent.ACTION_VIEW) {
            deepLinkReceiver?.onReceive(applicationContext, intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2323) {
            // The settings screen's result code is ignored and the permission is read again.
            // Clearing the field afterwards makes sure the pending Result is answered only once.
            pendingPermissionResult?.success(Settings.canDrawOverlays(this))
            pendingPermissionResult = null
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getCid(call: MethodCall, result: MethodChannel.Result) {
        // AdvertisingIdClient blocks, so the call runs on the IO dispatcher and the reply is
        // posted back to the UI thread. Missing Play services or an IO failure gives an empty
        // string.
        lifecycleScope.launch(Dispatchers.IO) {
            var adInfo: AdvertisingIdClient.Info? = null
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val cid = adInfo?.id ?: ""
            runOnUiThread { result.success(cid) }
        }
    }

    private fun getIDFA(call: MethodCall, result: MethodChannel.Result) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Unlike getCid, this passes the activity as context and checks the
                // limit-ad-tracking flag before replying.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@MainActivity)
                // 使用 adInfo.isLimitAdTrackingEnabled 判斷使用者是否限制廣告追蹤
                if (adInfo.isLimitAdTrackingEnabled) {
                    runOnUiThread { result.success("") }
                } else {
                    runOnUiThread { result.success(adInfo.id) }
                }
            } catch (e: IOException) {
                runOnUiThread { result.success("") }
            } catch (e: GooglePlayServicesNotAvailableException) {
                runOnUiThread { result.success("") }
            }
        }
    }

    private fun getIDFV(call: MethodCall, result: MethodChannel.Result) {
        // The App Set ID comes from a Play services task. Success replies with the id and failure
        // replies with an empty string, both through task listeners.
        val client = AppSet.getClient(applicationContext)
        val task = client.appSetIdInfo
        task.addOnSuccessListener { replyAppSetId(result, it) }
        task.addOnFailureListener { result.success("") }
    }

    private fun replyAppSetId(
        result: MethodChannel.Result,
        it: AppSetIdInfo,
    ) {
        // Only the id string is sent; the scope in AppSetIdInfo is not part of the reply.
        result.success(it.id)
    }

}
