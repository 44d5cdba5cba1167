/*
 * Starts the SDK from a BDLiveConfig in a fixed order: it turns on logging, stores the application
 * context, builds a Config and starts Env with it, then initializes the license manager and
 * registers each non-empty license URI. The Config built in init is kept in a static field so
 * initApplog can reuse it later. initApplog does nothing until init has run, and it runs at most
 * once after that.
 */
package com.bytedance.live.common.env;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.live.common.utils.AppContextUtil;
import com.prirovio.common.env.Env;
import com.prirovio.common.env.config.Config;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

public class BDLiveEnv {

    /**
     * Volatile so other threads calling hasInit() see true once init has finished.
     */
    private static volatile boolean hasInit;
    private static boolean hasInitApplog;

    private static Config ttSdkConfig;
    private static boolean useSecureInfoCollect;

    public static boolean hasInit() {
        return hasInit;
    }

    public static void init(BDLiveConfig bdLiveConfig) {
        innerOpenTTVodLog();
        useSecureInfoCollect = bdLiveConfig.isUseSecureInfoCollect();

        Context applicationContext = bdLiveConfig.getApplicationContext();
        AppContextUtil.init(applicationContext);
        // The built Config is stored in ttSdkConfig before Env.start receives it, which is what
        // lets initApplog find it later.
        Env.start(ttSdkConfig = new Config.Builder()
                .setApplicationContext(applicationContext)
                .setAppID(bdLiveConfig.getAppId())
                .setAppName(bdLiveConfig.getAppName())
                .setAppVersion(bdLiveConfig.getAppVersion())
                .setAppChannel(bdLiveConfig.getAppChannel())
                .build());

        // Must run before the getInstance() calls below that add licenses.
        LicenseManager.init(applicationContext);
        if (!TextUtils.isEmpty(bdLiveConfig.getVodLicenseUri())) {
            LicenseManager.getInstance().addLicense(bdLiveConfig.getVodLicenseUri(), bdLiveConfig.getLicenseCallback());
        }

        if (!TextUtils.isEmpty(bdLiveConfig.getLiveLicenseUri())) {
            LicenseManager.getInstance().addLicense(bdLiveConfig.getLiveLicenseUri(), bdLiveConfig.getLicenseCallback());
        }

        // Set last, so hasInit() turns true only after both license registrations have been
        // attempted.
        hasInit = true;
    }

    /**
     * 主动初始化一次就行
     */
    public static void initApplog() {
        // Null means init has not run yet, so app logging is silently skipped rather than started
        // without a config.
        Config config = ttSdkConfig;
        if (config == null) {
            return;
        }
        if (hasInitApplog) {
            return;
        }

        Env.initAppLog(config);

        hasInitApplog = true;
    }

    private static void innerOpenTTVodLog() {
        // probe that the media loader classes are available
        try {
            String format = AVMDLLog.FORMAT;
        } catch (Exception e) {
            // If the probe throws an Exception, none of the three loggers below are turned on.
            return;
        }
        //open player
        TTVideoEngineLog.turnOn(1, 0);
        //open media engine
        AVMDLLog.turnOn(1, 0);
        //open license
        LicenseManager.turnOnLogcat(false);
    }

    public static boolean isUseSecureInfoCollect() {
        return useSecureInfoCollect;
    }
}
