package com.bytedance.live.sdk.player.net;

import android.os.Build;

import com.bytedance.live.sdk.BuildConfig;

/**
 * Settings shared by the SDK's network calls.
 */
public class GlobalSetting {

    /**
     * The user agent the SDK reports: SDK version, Android release and device model.
     */
    public static String getUserAgent() {
        return "BDLiveSDK/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
