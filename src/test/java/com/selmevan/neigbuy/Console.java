/*
 * Drives the app by hand from standard input inside a Robolectric test. main runs the run test
 * through JUnit and exits with its result. run starts the two local servers and points the app's
 * store property and the player settings at them before DartSide boots MainActivity, then handles
 * one line at a time. Two static fields carry state from one command to the next: report records
 * the controller that :back acts on, and printStarted records the intent that :follow builds.
 * After every line the main looper is idled, queued channel events are printed and cleared, and
 * started intents are drained and printed.
 */
package com.selmevan.neigbuy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bytedance.live.sdk.player.CustomSettings;

import liveroom.LiveRoomServer;
import mpay.MpayGateway;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The app's start: boots NgbApp and MainActivity in Robolectric and plays the Dart side from
 * standard input. Each line is one of:
 *   method {json arguments}          a call on com.selmevan.neigbuy; prints its reply
 *   :link url                        a VIEW intent handed to the running MainActivity
 *   :start class {json extras}       starts an activity by intent, as a Dart plugin would
 *   :install package                 marks an app as installed on the device
 *   :grant permission                grants a runtime permission (SYSTEM_ALERT_WINDOW: draw overlays)
 *   :tap                             taps the newest notification
 *   :follow                          builds the newest activity the app started (after 300 ms)
 *   :back                            presses back on the newest built activity
 * After each line it prints every event (with its channel) and every intent the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
    /**
     * Replaced on every report call, including for a finished activity. :back presses on whatever
     * activity was reported last.
     */
    private static ActivityController<Activity> newest;
    /**
     * The last intent drained by printStarted. follow builds it and then clears it, so the same
     * intent is built at most once.
     */
    private static Intent lastStarted;

    /**
     * Prints each failure's trace, then exits with 0 only when the run test passed, so a script
     * can check the exit code.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Console.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        MpayGateway gateway = MpayGateway.start();
        // Set before the app is booted, so the app can read the gateway's URL from this property.
        System.setProperty("neigbuy.mpayStoreUrl", gateway.url());
        System.out.println("mPay gateway stand-in (answers unpaid) at " + gateway.url());
        String roomFile = System.getProperty("neigbuy.room", "stubs/liveroom/sample-room.json");
        LiveRoomServer room = LiveRoomServer.start(roomFile);
        // Both room URLs must be set before DartSide builds MainActivity and before any room is
        // opened.
        CustomSettings.Holder.mSettings.setServerUrl(room.url());
        CustomSettings.Holder.mSettings.setPushUrl(room.wsUrl());
        System.out.println("live-room server (" + roomFile + ") at " + room.url());
        DartSide dart = new DartSide(new Intent(Intent.ACTION_MAIN));
        System.out.println("MainActivity started; type a method call, or :link, :start, :install, :grant, :tap, :follow, :back");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // Splits at the first run of whitespace. For example, "getX {\"a\":1}" gives the
            // command "getX" and rest "{\"a\":1}", and a bare ":tap" gives an empty rest.
            String[] parts = line.split("\\s+", 2);
            String rest = parts.length > 1 ? parts[1].trim() : "";
            // An exception from one line is printed as "failed" and the loop goes on, so one bad
            // line does not end the session.
            try {
                switch (parts[0]) {
                    case ":link":
                        dart.openLink(rest);
                        break;
                    case ":start":
                        start(rest);
                        break;
                    case ":install":
                        DartSide.install(rest);
                        break;
                    case ":grant":
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(rest);
                        // Granting the permission alone does not flip Robolectric's overlay flag,
                        // so SYSTEM_ALERT_WINDOW also sets it.
                        if (rest.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) ShadowSettings.setCanDrawOverlays(true);
                        break;
                    case ":tap":
                        tapNewestNotification();
                        break;
                    case ":follow":
                        follow();
                        break;
                    case ":back":
                        // Sends a down and then an up, the pair that makes a full key press.
                        newest.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        newest.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        report(newest);
                        break;
                    default:
                        // An empty rest sends null arguments. Otherwise rest must be a JSON
                        // object; an array or plain value makes JSONObject throw, and the line
                        // prints as failed.
                        Object arguments = rest.isEmpty() ? null : toJava(new JSONObject(rest));
                        System.out.println("reply " + parts[0] + ": " + dart.call(parts[0], arguments));
                }
            } catch (Exception e) {
                System.out.println("failed: " + e);
            }
            // Runs the tasks posted by the command first, so events they send are printed below
            // this line.
            DartSide.idle();
            // Printing and clearing happen under the list's own lock, so an event added between
            // the two is not lost.
            synchronized (dart.events) {
                dart.events.forEach(e -> System.out.println("event " + e));
                dart.events.clear();
            }
            printStarted();
        }
    }

    /**
     * Drains every pending started intent. Each one is printed once and the last is kept for
     * follow. Returns whether any came this time.
     */
    private static boolean printStarted() {
        List<Intent> started = DartSide.startedIntents();
        for (Intent i : started) {
            System.out.println("started " + i + " extras " + i.getExtras());
            lastStarted = i;
        }
        return !started.isEmpty();
    }

    /**
     * Lets the clock run (100 ms a step, at most 5 s) until the app starts something, reports the
     * newest activity, then builds the one started.
     */
    private static void follow() throws Exception {
        // The check comes before each step, so an intent already started is seen without moving
        // the clock. Otherwise it takes up to 50 steps of 100 ms looper time each (5 s in all),
        // with a short real sleep between steps for work on other threads.
        for (int i = 0; i < 50 && !printStarted(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Shows whether the activity reported last finished in response.
        if (newest != null && !newest.get().isDestroyed()) report(newest);
        // lastStarted may be left over from an earlier line, since printStarted also runs after
        // every line.
        if (lastStarted == null) {
            System.out.println("the app started nothing");
            return;
        }
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(lastStarted.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, lastStarted);
        lastStarted = null;
        report(controller.setup());
        // The supplier always returns null, so this only idles the looper for about one second
        // while the new activity loads.
        DartSide.await(() -> null, 1000);
    }

    /**
     * rest is "class {json}". The "data" key becomes the intent's URI; every other key is put as a
     * String extra, read through getString.
     */
    private static void start(String rest) throws Exception {
        String[] parts = rest.split("\\s+", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(parts[0]));
        if (parts.length > 1) {
            JSONObject extras = new JSONObject(parts[1]);
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.equals("data")) intent.setData(Uri.parse(extras.getString(key)));
                else intent.putExtra(key, extras.getString(key));
            }
        }
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(parts[0]), intent).setup();
        report(controller);
    }

    private static void tapNewestNotification() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty()) {
            System.out.println("no notification");
            return;
        }
        // The last notification in the list counts as the newest. Its content PendingIntent is
        // opened by rebuilding the intent it saved.
        Intent tap = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(tap.getComponent().getClassName());
        report(Robolectric.buildActivity(cls, tap).setup());
    }

    /** Prints where the activity stands; a finishing one is taken through pause, stop and destroy, as the system would. */
    private static void report(ActivityController<Activity> controller) {
        newest = controller;
        Activity a = controller.get();
        // The isDestroyed check keeps a second report of the same finished activity from driving
        // its lifecycle twice.
        if (a.isFinishing() && !a.isDestroyed()) controller.pause().stop().destroy();
        System.out.println(a.getClass().getSimpleName() + (a.isFinishing()
                ? " finished, result " + shadowOf(a).getResultCode() + " " + (shadowOf(a).getResultIntent() == null ? "" : shadowOf(a).getResultIntent().getExtras())
                : " is showing"));
        // Only a showing dialog with the standard message TextView is printed. Other dialogs, such
        // as those with custom layouts, print nothing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(android.R.id.message) instanceof TextView) {
            System.out.println("dialog: " + ((TextView) d.findViewById(android.R.id.message)).getText());
        }
    }

    /**
     * Converts recursively: JSONObject becomes a HashMap, JSONArray becomes an ArrayList, and
     * JSONObject.NULL becomes null. Strings, numbers and booleans pass through as they are. For
     * example, {"a":[1,null]} becomes {a=[1, null]}. Key order is not kept.
     */
    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject o = (JSONObject) json;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            JSONArray a = (JSONArray) json;
            for (int i = 0; i < a.length(); i++) list.add(toJava(a.get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
