/*
 * Reads and writes string values. Each cache call opens the same private preferences file by name,
 * so every Context reaches one store.
 */
package com.bytedance.live.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.live.common.env.BDLiveStorage;

/**
 * Permanent values live with BDLiveStorage's; cache values in a file of their own that
 * clearCache empties.
 */
public class PrefUtil {
    private static final String DB_CACHE_NAME = "db_tvu_pull_cache";

    public static void setPermanentValue(Context context, String key, String value) {
        BDLiveStorage.setPermanentValue(context, key, value);
    }

    public static String getPermanentValue(Context context, String key) {
        return BDLiveStorage.getPermanentValue(context, key);
    }

    public static void setCacheValue(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getCacheValue
        // straight after already returns the new value.
        getCache(context).edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never stored.
     */
    public static String getCacheValue(Context context, String key) {
        return getCache(context).getString(key, null);
    }

    public static void clearCache(Context context) {
        // Empties only the cache file; values stored through setPermanentValue are not touched.
        getCache(context).edit().clear().apply();
    }

    private static SharedPreferences getCache(Context context) {
        return context.getSharedPreferences(DB_CACHE_NAME, Context.MODE_PRIVATE);
    }
}
