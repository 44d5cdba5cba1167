// Stand-in for the vendor player's log switch (the player is not served): writes to Logcat once on.
package com.ss.ttvideoengine.utils;

import android.util.Log;

public class TTVideoEngineLog {
    private static boolean sOn;

    public static void turnOn(int flag, int level) {
        sOn = flag != 0;
    }

    public static void d(String tag, String msg) {
        if (sOn) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sOn) Log.i(tag, msg);
    }
}
