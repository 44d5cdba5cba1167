/*
 * Sets up the live SDK environment from Application.onCreate. It builds a BDLiveConfig with the
 * app identity, channel, region and two license file URIs from the app's assets, and attaches a
 * LicenseCallback so license load and update outcomes are logged.
 */
package com.selmevan.neigbuy

import android.app.Application
import com.bytedance.live.common.env.BDLiveConfig
import com.bytedance.live.common.env.BDLiveEnv
import com.prirovio.ttlicense2.LicenseManager

class NgbApp : Application() {

    companion object {
        private val TAG: String = NgbApp::class.java.simpleName
    }

    /**
     * License logcat is switched on before the config is built, and BDLiveEnv.init runs only after
     * every builder setter.
     */
    private fun initBDLiveEnv() {
        LicenseManager.turnOnLogcat(true)

        val builder = BDLiveConfig.Builder()
        builder.setApplicationContext(this)
        builder.setAppId("YOUR_APP_ID")
        builder.setAppName("neigbuy")
        builder.setAppChannel("vod")
        builder.setAppVersion("2.34.0")
        builder.setAppRegion("cn-north-1")
        builder.setVodLicenseUri("assets:///lic/volcengine_play_back_license.lic")
        builder.setLiveLicenseUri("assets:///lic/volcengine_live_license.lic")

        builder.setLicenseCallback(LicenseCallback())

        BDLiveEnv.init(builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        initBDLiveEnv()
    }
}
