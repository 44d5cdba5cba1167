/*
 * Robolectric tests that drive MainActivity's method-channel calls and read its event-channel
 * output through the DartSide helper, as the Dart side would. Each reply comes back as a string
 * such as "success <value>", "error <code> <message>", "notImplemented" or "no reply". Events are
 * collected as "<channel>/<event> <payload>". Started intents, installed packages and queued work
 * are reached through DartSide's static methods. FloatingState is a shared singleton, so it is
 * reset after every test. Tests touching live features branch on whether the system page size is
 * under 16384 bytes.
 */
package com.selmevan.neigbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.bridge.FloatingState;
import app.bridge.SystemInfo;
import com.bytedance.live.common.env.BDLiveEnv;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

/** MainActivity's method-channel and event-channel jobs, driven as the Dart side drives them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest {
    /**
     * Rebuilt by boot before each test, so replies, events and started intents from one test never
     * reach the next.
     */
    private DartSide dart;

    @Before
    public void boot() {
        dart = new DartSide(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * FloatingState.INSTANCE outlives a single test, so clearing it and marking it inactive keeps
     * a live id set in one test from changing another test's replies, such as the first "success
     * false" in liveRoomStateFollowsFloatingState.
     */
    @After
    public void resetLiveState() {
        FloatingState.INSTANCE.clear();
        FloatingState.INSTANCE.setActive(false);
    }

    /**
     * Pairs alternating keys and values, so args("a", 1, "b", 2) gives {a=1, b=2}. A repeated key
     * keeps its later value. An odd count fails on keyValues[i + 1], and a non-String key fails
     * the cast.
     */
    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /**
     * Fails unless exactly one intent was started during the test, putting the whole list in the
     * message. Any test that calls it must therefore open only one screen.
     */
    private static Intent onlyStarted() {
        List<Intent> started = DartSide.startedIntents();
        assertEquals(started.toString(), 1, started.size());
        return started.get(0);
    }

    @Test
    public void appStartSetsUpLiveEnvAndTheLicenceIsRefused() {
        // Live setup is expected only below a 16384-byte page. On a 4096-byte page, hasInit must
        // be true and a log under tag "initBDLiveEnv" must begin with "onLicenseLoadError". On a
        // 16384-byte page, both must be false.
        boolean supported = SystemInfo.INSTANCE.getPageSize() < 16384;
        assertEquals(supported, BDLiveEnv.hasInit());
        assertEquals(supported, ShadowLog.getLogsForTag("initBDLiveEnv").stream().anyMatch(l -> l.msg.startsWith("onLicenseLoadError")));
    }

    @Test
    public void displayMetricsInLogicalUnits() {
        DisplayMetrics dm = dart.activity.getResources().getDisplayMetrics();
        String reply = dart.call("getDisplayMetrics", null);
        // The scale is reported as 1.0, and the logical width is widthPixels divided by density as
        // a float. For example, 320 px at density 2.0 must appear as "logicalWidth=160.0".
        assertTrue(reply, reply.contains("screenScale=1.0"));
        assertTrue(reply, reply.contains("logicalWidth=" + (dm.widthPixels / dm.density)));
    }

    @Test
    public void sortsByChineseStrokeOrder() {
        // Latin letters come first, then Han characters by stroke count: 一 has one stroke and 十
        // has two.
        assertEquals("success [a, b, 一, 十]", dart.call("sortListByChineseStrokeOrder", args("list", new java.util.ArrayList<>(Arrays.asList("十", "一", "b", "a")))));
    }

    @Test
    public void notificationsEnabledAndSettings() {
        assertEquals("success true", dart.call("isNotificationEnabled", null));
        // Opening the settings screen answers true and must start exactly one intent that names
        // this app's package in the APP_PACKAGE extra.
        assertEquals("success true", dart.call("goNotificationSetting", null));
        assertEquals(dart.activity.getPackageName(), onlyStarted().getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void notificationIsPostedOnlyWithPermissionAndItsTapReachesDart() throws Exception {
        NotificationManager nm = (NotificationManager) dart.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Object> notification = args("title", "Sale", "body", "Today", "payload", "order/7",
                "channelId", "promo", "channelName", "Promotions", "smallIcon", "icon_push_noti_v3");
        // Without POST_NOTIFICATIONS granted, the reply is false and the notification manager
        // stays empty.
        assertEquals("success false", dart.call("showNotification", notification, 0));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        dart.call("showNotification", notification, 0);
        // Takes the intent saved in the posted notification's content PendingIntent and launches
        // NotificationActivity with it, as a tap would. idle then lets the queued event run, so
        // the payload "order/7" reaches the notification event.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotificationActivity.class, tap).setup();
        DartSide.idle();
        assertTrue(dart.events.toString(), dart.events.contains(DartSide.CHANNEL + "/notification order/7"));
    }

    @Test
    public void notificationWithoutAKnownSmallIconTakesTheBundledOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // There is no smallIcon key here, so the posted notification must use the bundled
        // R.drawable.icon_push_noti_v3.
        assertEquals("success true", dart.call("showNotification", args("title", "Sale", "body", "Today", "channelId", "promo", "channelName", "Promotions")));
        NotificationManager nm = (NotificationManager) dart.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(R.drawable.icon_push_noti_v3, shadowOf(nm).getAllNotifications().get(0).getSmallIcon().getResId());
    }

    @Test
    public void initialLinkIsHandedOverOnce() {
        DartSide launched = new DartSide(new Intent(Intent.ACTION_VIEW, Uri.parse("com.selmevan.neigbuy://product/9")));
        // The first call hands back the launch URI. The second answers null and logs "startLink ->
        // null", showing the link is consumed after one read.
        assertEquals("success com.selmevan.neigbuy://product/9", launched.call("checkInitialLink", null));
        assertEquals("success null", launched.call("checkInitialLink", null, 100));
        assertTrue(launched.events.contains(DartSide.CHANNEL + "/logger startLink -> null"));
    }

    @Test
    public void deepLinksReachDart() {
        // A link passed to the running activity arrives with isInternal=false. A link passed
        // through UrlHandlerActivity arrives with isInternal=true after idle.
        dart.openLink("com.selmevan.neigbuy://shop/3");
        Robolectric.buildActivity(UrlHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/ad"))).setup();
        DartSide.idle();
        assertTrue(dart.events.contains(DartSide.CHANNEL + "/deeplink {url=com.selmevan.neigbuy://shop/3, isInternal=false}"));
        assertTrue(dart.events.contains(DartSide.CHANNEL + "/deeplink {url=https://shop.example/ad, isInternal=true}"));
    }

    @Test
    public void opensExternalBrowser() {
        assertEquals("success true", dart.call("openExternalBrowser", args("url", "https://example.com")));
        Intent view = onlyStarted();
        // The browser intent must carry the type "text/html" and the BROWSABLE category.
        assertEquals("text/html", view.getType());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void shareToNeedsTheApp() {
        Map<String, Object> share = args("shareMedia", "whatsapp", "shareText", "Look");
        // Before the package is installed, the reply is error code 0 with an empty message. After
        // install, exactly one intent targets com.whatsapp and carries the text.
        assertEquals("error 0 ", dart.call("shareTo", share));
        DartSide.install("com.whatsapp");
        assertEquals("success true", dart.call("shareTo", share, 100));
        Intent send = onlyStarted();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("Look", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void convertAndOpenFileSavesToDownloadsAndOpensIt() {
        // The decoded file must be inserted through the content resolver under the given display
        // name and the "Download" relative path. A single ACTION_VIEW intent then opens it with
        // the given MIME type.
        dart.call("convertAndOpenFile", args("base64Str", "aGVsbG8=", "fileName", "a.txt", "mimeType", "text/plain"), 100);
        ContentValues saved = shadowOf(dart.activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("a.txt", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Download", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Intent view = onlyStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void payMePayNeedsPayMe() {
        Map<String, Object> pay = args("payMeUrl", "https://payme.example/pay/1");
        // Unlike the other payment checks, this refusal carries the message "not install
        // PayMeApp".
        assertEquals("error 0 not install PayMeApp", dart.call("payMePay", pay));
        DartSide.install("hk.com.hsbc.paymebiz");
        assertEquals("success true", dart.call("payMePay", pay));
        assertEquals("https://payme.example/pay/1", onlyStarted().getDataString());
    }

    @Test
    public void bocPayNeedsBocPay() {
        Map<String, Object> pay = args("appPayUrl", "bocpay://pay/2");
        assertEquals("error 0 ", dart.call("bocPay", pay));
        DartSide.install("com.bochk.bocpay");
        assertEquals("success true", dart.call("bocPay", pay, 100));
        assertEquals("bocpay://pay/2", onlyStarted().getDataString());
    }

    @Test
    public void bocAlipayInstallAppOpensWithoutCheck() {
        // No install check is made, so the URL opens even though nothing is installed.
        assertEquals("success true", dart.call("bocAlipayInstallApp", args("bocAlipayUrl", "https://store.example/alipayhk")));
        assertEquals("https://store.example/alipayhk", onlyStarted().getDataString());
    }

    @Test
    public void bocAlipayOpenAppNeedsAlipayHk() {
        Map<String, Object> pay = args("bocAlipayUrl", "alipayhk://pay/3");
        assertEquals("error 0 ", dart.call("bocAlipayOpenApp", pay));
        DartSide.install("hk.alipay.wallet");
        assertEquals("success true", dart.call("bocAlipayOpenApp", pay));
        assertEquals("alipayhk://pay/3", onlyStarted().getDataString());
    }

    @Test
    public void overlayPermission() {
        // On a 16384-byte page, the call is refused with error 0 and no screen is opened.
        if (SystemInfo.INSTANCE.getPageSize() >= 16384) {
            assertEquals("error 0 not support 16KB page Size Env", dart.call("requestManageOverLayPermission", null));
            return;
        }
        // While overlays are not allowed, the call gives no reply and opens the manage-overlay
        // settings screen. Once canDrawOverlays is true, a later call answers true.
        assertEquals("no reply", dart.call("requestManageOverLayPermission", null, 100));
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", onlyStarted().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals("success true", dart.call("requestManageOverLayPermission", null));
    }

    @Test
    public void otherAudioPlayingWhenFocusIsRefused() {
        // A granted focus request means no other audio is playing. Setting the next response to
        // AUDIOFOCUS_REQUEST_FAILED flips the answer to true.
        assertEquals("success false", dart.call("isOtherAudioPlaying", null));
        AudioManager audio = (AudioManager) dart.activity.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertEquals("success true", dart.call("isOtherAudioPlaying", null));
    }

    @Test
    public void advertisingIdsAnswerWithoutPlayServices() {
        // Without Play Services, cid and idfa answer empty strings. idfv is only checked for a
        // success reply, since its value is not fixed.
        assertEquals("success ", dart.call("getCid", null));
        assertEquals("success ", dart.call("getIdfa", null));
        assertTrue(dart.call("getIdfv", null).startsWith("success "));
    }

    @Test
    public void liveRoomStateFollowsFloatingState() {
        if (SystemInfo.INSTANCE.getPageSize() >= 16384) {
            assertEquals("error 0 not support 16KB page Size Env", dart.call("isInLiveRoom", null));
            return;
        }
        // isInLiveRoom follows FloatingState's active flag. isSameLiveStream compares activityId
        // with the stored liveId "1001", so "1002" answers false.
        assertEquals("success false", dart.call("isInLiveRoom", null));
        FloatingState.INSTANCE.setActive(true);
        FloatingState.INSTANCE.setLiveId("1001");
        assertEquals("success true", dart.call("isInLiveRoom", null));
        assertEquals("success true", dart.call("isSameLiveStream", args("activityId", "1001")));
        assertEquals("success false", dart.call("isSameLiveStream", args("activityId", "1002")));
    }

    @Test
    public void navigationTranslucencyIsCleared() {
        dart.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The flag is added first, so the handler must clear it. The AND with
        // FLAG_TRANSLUCENT_NAVIGATION must then be 0.
        assertEquals("success true", dart.call("setWindowNavigationTranslucent", null, 0));
        assertEquals(0, dart.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Test
    public void fixedLiveRepliesAndUnknownMethods() {
        // These live calls answer fixed values without looking at FloatingState. Any unknown
        // method name gets notImplemented.
        assertEquals("success false", dart.call("showLiveFloatingWindow", null));
        assertEquals("success false", dart.call("isSameLiveFloatingWindow", null));
        assertEquals("success true", dart.call("leaveLiveRoom", null));
        assertEquals("success false", dart.call("checkLivePermission", null));
        assertEquals("notImplemented", dart.call("flyToTheMoon", null));
    }

    @Test
    public void handlerFailuresAreLoggedToDart() {
        // A String where a list is expected makes the handler fail with a cast error. The reply is
        // error 0, and the exception message is sent to the logger event once idle runs.
        assertTrue(dart.call("sortListByChineseStrokeOrder", args("list", "not a list"), 0).startsWith("error 0 "));
        DartSide.idle();
        assertTrue(dart.events.toString(), dart.events.stream().anyMatch(e -> e.startsWith(DartSide.CHANNEL + "/logger ") && e.contains("cannot be cast")));
    }
}
