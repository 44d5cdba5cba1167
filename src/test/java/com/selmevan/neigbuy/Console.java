package com.selmevan.neigbuy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

/**
 * The app's start: boots NgbApp and MainActivity in Robolectric and plays the Dart side from
 * standard input. Each line is one of:
 *   method {json arguments}          a call on com.selmevan.neigbuy; prints its reply
 *   :link url                        a VIEW intent handed to the running MainActivity
 *   :start class {json extras}       starts an activity by intent, as a Dart plugin would
 *   :install package                 marks an app as installed on the device
 *   :grant permission                grants a runtime permission
 *   :tap                             taps the newest notification
 * After each line it prints every event (with its channel) and every intent the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Console.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        MpayGateway gateway = MpayGateway.start();
        System.setProperty("neigbuy.mpayStoreUrl", gateway.url());
        System.out.println("mPay gateway stand-in (answers unpaid) at " + gateway.url());
        DartSide dart = new DartSide(new Intent(Intent.ACTION_MAIN));
        System.out.println("MainActivity started; type a method call, or :link, :start, :install, :grant, :tap");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] parts = line.split("\\s+", 2);
            String rest = parts.length > 1 ? parts[1].trim() : "";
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
                        break;
                    case ":tap":
                        tapNewestNotification();
                        break;
                    default:
                        Object arguments = rest.isEmpty() ? null : toJava(new JSONObject(rest));
                        System.out.println("reply " + parts[0] + ": " + dart.call(parts[0], arguments));
                }
            } catch (Exception e) {
                System.out.println("failed: " + e);
            }
            DartSide.idle();
            synchronized (dart.events) {
                dart.events.forEach(e -> System.out.println("event " + e));
                dart.events.clear();
            }
            DartSide.startedIntents().forEach(i -> System.out.println("started " + i + " extras " + i.getExtras()));
        }
    }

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
        report(controller.get());
    }

    private static void tapNewestNotification() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty()) {
            System.out.println("no notification");
            return;
        }
        Intent tap = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(tap.getComponent().getClassName());
        report(Robolectric.buildActivity(cls, tap).setup().get());
    }

    private static void report(Activity a) {
        System.out.println(a.getClass().getSimpleName() + (a.isFinishing()
                ? " finished, result " + shadowOf(a).getResultCode() + " " + (shadowOf(a).getResultIntent() == null ? "" : shadowOf(a).getResultIntent().getExtras())
                : " is showing"));
    }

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
