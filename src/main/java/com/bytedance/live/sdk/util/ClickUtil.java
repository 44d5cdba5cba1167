package com.bytedance.live.sdk.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated taps: a tap within the interval of the last one that passed counts as too fast.
 */
public class ClickUtil {
    private static final long DEFAULT_INTERVAL = 500L;
    private static final String ANY_CLICK = "";
    private static final Map<String, Long> LAST_CLICK_TIMES = new HashMap<>();

    /**
     * One throttle shared by every caller.
     */
    public static boolean isFastClick(long interval) {
        return isFastDoubleClick(ANY_CLICK, interval);
    }

    public static boolean isFastDoubleClick(String key) {
        return isFastDoubleClick(key, DEFAULT_INTERVAL);
    }

    /**
     * One throttle per key, e.g. per view id.
     */
    public static synchronized boolean isFastDoubleClick(String key, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK_TIMES.get(key);
        if (last != null && now - last < interval) {
            return true;
        }
        LAST_CLICK_TIMES.put(key, now);
        return false;
    }
}
