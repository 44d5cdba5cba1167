package com.bytedance.live.sdk.util;

import android.os.SystemClock;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times one-off spans: startOnce gives a key, stopOnce with it gives the milliseconds since.
 */
public class HourMeter {
    private static final Map<String, Long> START_TIMES = new ConcurrentHashMap<>();

    public static String startOnce() {
        String key = UUID.randomUUID().toString();
        START_TIMES.put(key, SystemClock.elapsedRealtime());
        return key;
    }

    /**
     * 0 for a key never started or already stopped.
     */
    public static long stopOnce(String key) {
        Long start = START_TIMES.remove(key);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
