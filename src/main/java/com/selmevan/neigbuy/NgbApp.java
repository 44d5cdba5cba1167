/*
 * Sets up the live streaming environment when the application process starts: onCreate calls
 * initBDLive. initBDLive reads the memory page size and skips setup when it is 16384 or more.
 * Otherwise it builds a BDLiveConfig with the app identity and the bundled license asset paths and
 * hands it to BDLiveEnv.init. License events go to a LicenseCallbackLogger, and any exception from
 * setup is caught and logged.
 */
package com.selmevan.neigbuy;

import android.app.Application;
import android.util.Log;

import app.bridge.SystemInfo;

import com.bytedance.live.common.env.BDLiveConfig;
import com.bytedance.live.common.env.BDLiveEnv;
import com.prirovio.ttlicense2.LicenseManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NgbApp extends Application {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public static final String TAG;

   public final void initBDLive() {
      try {
         int pageSize = SystemInfo.INSTANCE.getPageSize();
         String tag = TAG;
         Log.i(tag, "Detected page size: " + pageSize + "KB");
         // For example 16384 is skipped and logged as 16KB, while 4096 passes and is logged as
         // Standard 4KB; the first log line prints the raw value.
         if (pageSize >= 16384) {
            Log.w(tag, "Detected " + pageSize / 1024 + "KB page size environment");
            Log.w(tag, "Skipping BDLive initialization to prevent crashes on 16KB+ page size devices");
            Log.i(tag, "App will continue to work but live streaming features may not be available");
            return;
         }

         Log.i(tag, "Standard " + pageSize / 1024 + "KB page size detected, initializing BDLive...");
         LicenseManager.turnOnLogcat(true);
         BDLiveConfig.Builder builder = new BDLiveConfig.Builder();
         builder.setApplicationContext(this);
         builder.setAppId("YOUR_BDLIVE_APP_ID");
         builder.setAppName("sampleapp");
         builder.setAppChannel("vod");
         builder.setAppVersion("2.49.4");
         builder.setAppRegion("cn-north-1");
         builder.setVodLicenseUri("assets:///lic/volcengine_play_back_license.lic");
         builder.setLiveLicenseUri("assets:///lic/volcengine_live_license.lic").setLicenseCallback(new LicenseCallbackLogger());
         BDLiveConfig config = builder.build();
         BDLiveEnv.init(config);
         Log.i(tag, "BDLive environment initialized successfully");
      } catch (Exception e) {
         Log.e(TAG, "Failed to initialize BDLive environment", e);
      }

   }

   @Override
   public void onCreate() {
      super.onCreate();
      initBDLive();
   }

   static {
      TAG = NgbApp.class.getSimpleName();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
