package com.bytedance.live.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimeUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own formats by pattern.
     */
    private static final ThreadLocal<Map<String, SimpleDateFormat>> SDF_THREAD_LOCAL = ThreadLocal.withInitial(HashMap::new);

    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        return SDF_THREAD_LOCAL.get().computeIfAbsent(pattern, p -> new SimpleDateFormat(p, Locale.getDefault()));
    }

    /**
     * Null when the text does not start with a date of that pattern.
     */
    public static Date string2Date(String time, String pattern) {
        try {
            return getSafeDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
