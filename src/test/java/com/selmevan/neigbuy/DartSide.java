package com.selmevan.neigbuy;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Plays the Dart side of the app in Robolectric: boots MainActivity, listens on its five event
 * channels and sends method calls on com.selmevan.neigbuy. Also does the device's part: packages
 * installed, permissions granted. Used by the start (Console) and the tests.
 */
public class DartSide {
    public static final String CHANNEL = "com.selmevan.neigbuy";
    public static final String[] EVENT_CHANNELS = {CHANNEL + "/logger", CHANNEL + "/deeplink",
            CHANNEL + "/notification", CHANNEL + "/liveStreamingLogger", CHANNEL + "/liveStreamingState"};

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    /** Every event received, as "channel value". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public DartSide(Intent launch) {
        // the device is on Wi-Fi, with internet
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        for (String channel : EVENT_CHANNELS) {
            executor().listen(channel, null, new EventChannel.EventSink() {
                @Override
                public void success(Object event) {
                    events.add(channel + " " + event);
                }

                @Override
                public void error(String code, String message, Object details) {
                    events.add(channel + " error " + code + " " + message);
                }

                @Override
                public void endOfStream() {
                    events.add(channel + " end");
                }
            });
        }
    }

    private DartExecutor executor() {
        return activity.getFlutterEngine().getDartExecutor();
    }

    /** Sends a call and waits up to waitMs for its reply ("no reply" when none comes). */
    public String call(String method, Object arguments, long waitMs) {
        String reply = await(send(method, arguments)::get, waitMs);
        return reply == null ? "no reply" : reply;
    }

    /** Sends a call; the reply lands in the returned reference when it comes. */
    public AtomicReference<String> send(String method, Object arguments) {
        AtomicReference<String> reply = new AtomicReference<>();
        executor().invokeMethod(CHANNEL, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.set("success " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.set("error " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                reply.set("notImplemented");
            }
        });
        return reply;
    }

    /** Idles the main looper until the value is there, or waitMs has passed. */
    public static <T> T await(Supplier<T> reply, long waitMs) {
        long end = System.currentTimeMillis() + waitMs;
        do {
            idle();
            if (reply.get() != null) {
                return reply.get();
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return reply.get();
    }

    public String call(String method, Object arguments) {
        return call(method, arguments, 3000);
    }

    /** A link the system hands to the running app. */
    public void openLink(String url) {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        idle();
    }

    /** The device's part: an app with this package, which takes VIEW and SEND intents. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SEND);
        filter.addAction(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The intents the app has started since the last look, oldest first. */
    public static List<Intent> startedIntents() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
