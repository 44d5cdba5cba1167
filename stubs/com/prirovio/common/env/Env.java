// Stand-in for the vendor SDK's environment (not served): keeps the config it is started with.
// The vendor's app-log (analytics) service is not rebuilt: initAppLog only records the call, and
// the custom data for its logs is only kept.
package com.prirovio.common.env;

import com.prirovio.common.env.config.Config;

import org.json.JSONObject;

public class Env {
    private static Config sConfig;
    private static boolean sAppLogStarted;
    private static JSONObject sAppLogCustomData;

    public static void start(Config config) {
        sConfig = config;
    }

    public static void initAppLog(Config config) {
        sAppLogStarted = config != null;
    }

    public static void setAppLogCustomData(JSONObject data) {
        sAppLogCustomData = data;
    }
}
