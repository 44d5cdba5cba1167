/*
 * Answers whether the active network claims internet access, using the app context's
 * ConnectivityManager.
 */
package com.bytedance.live.sdk.player.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.bytedance.live.common.utils.AppContextUtil;

/**
 * Network state helpers.
 */
public class NetUtil {

    public static boolean isNetworkAvailable() {
        Context context = AppContextUtil.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // A null capabilities object, as for no active network, counts as offline on the next
        // line.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // The INTERNET capability only says the network claims internet access, not that it was
        // validated.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
