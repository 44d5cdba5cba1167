/*
 * Keeps a per-install identifier string, cached in a static field and persisted in the app's
 * private SharedPreferences file. It also offers generic helpers that read and write strings in
 * that same file.
 */
package com.bytedance.live.common.env;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.live.common.utils.AppContextUtil;

import java.util.Random;

public class BDLiveStorage {

    private static final String DB_SDK_NAME = "db_tvu_pull_xdfv3q";

    private static final String KEY_COOKIE = "key_cookie";

    private static String mCookie;

    /**
     * Looks first in memory, then in preferences, and generates and saves a new value only when
     * both are empty. Later calls therefore return the same string.
     */
    public static String getCookie() {
        if (TextUtils.isEmpty(mCookie)) {
            mCookie = getPermanentValue(AppContextUtil.getAppContext(), KEY_COOKIE);
        }
        if (TextUtils.isEmpty(mCookie)) {
            Random random = new Random();
            // The concatenation appends text rather than adding numbers, and each nextInt(9) gives
            // a digit from 0 to 8. If the millisecond clock read 12345 and the digits were 3, 0
            // and 8, the result would be "12345308".
            mCookie = String.valueOf(System.currentTimeMillis()) + random.nextInt(9) + random.nextInt(9) + random.nextInt(9);
            setPermanentValue(AppContextUtil.getAppContext(), KEY_COOKIE, mCookie);
        }
        return mCookie;
    }

    public static void setPermanentValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(DB_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getPermanentValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(DB_SDK_NAME, Context.MODE_PRIVATE);
        // Returns null when the key has never been written, which getCookie treats as empty.
        return sp.getString(key, null);
    }
}
