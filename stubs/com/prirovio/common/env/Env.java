// Stand-in for the vendor SDK's environment (not served): keeps the config it is started with.
// The vendor's app-log (analytics) service is not rebuilt: initAppLog only records the call.
package com.prirovio.common.env;

import com.prirovio.common.env.config.Config;

public class Env {
    private static Config sConfig;
    private static boolean sAppLogStarted;

    public static void start(Config config) {
        sConfig = config;
    }

    public static void initAppLog(Config config) {
        sAppLogStarted = config != null;
    }
}
