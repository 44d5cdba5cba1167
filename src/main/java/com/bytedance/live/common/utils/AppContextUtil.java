package com.bytedance.live.common.utils;

import android.content.Context;

/**
 * Holds the application context that BDLiveEnv.init hands over, for the SDK's static helpers.
 */
public class AppContextUtil {
    private static Context sAppContext;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
