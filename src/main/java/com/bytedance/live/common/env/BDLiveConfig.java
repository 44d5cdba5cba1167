/*
 * Holds the settings that BDLiveEnv.init reads to start the SDK environment and register licenses.
 * Values are gathered in the nested Builder, whose build() checks the required fields before the
 * private constructor copies them into a new config. After that the config is mutable through
 * plain setters that skip those checks. Unless the builder changes them, appChannel defaults to
 * "BdLive-pull" and useSecureInfoCollect to true.
 */
package com.bytedance.live.common.env;

import android.content.Context;
import android.text.TextUtils;

import com.prirovio.ttlicense2.LicenseManager;

public class BDLiveConfig {
    private Context applicationContext;
    private String appId;
    private String appName;
    private String appChannel;
    private String appVersion;
    private String appRegion;
    private String vodLicenseUri;
    private String liveLicenseUri;
    private LicenseManager.Callback licenseCallback;
    /**
     * Initialized to true, but the constructor always overwrites it with the builder's value,
     * whose default is also true.
     */
    private boolean useSecureInfoCollect = true;

    /**
     * Private, so instances come only from Builder.build() after validation. Every builder field
     * is copied by assignment, so setter calls made on the builder afterwards don't change this
     * config.
     */
    private BDLiveConfig(Builder builder) {
        this.applicationContext = builder.applicationContext;
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
        this.appChannel = builder.appChannel;
        this.appRegion = builder.appRegion;
        this.vodLicenseUri = builder.vodLicenseUri;
        this.liveLicenseUri = builder.liveLicenseUri;
        this.licenseCallback = builder.licenseCallback;
        this.useSecureInfoCollect = builder.useSecureInfoCollect;
    }

    public static class Builder {
        private Context applicationContext;
        private String appId;
        private String appName;
        private String appVersion;
        private String vodLicenseUri;
        private String liveLicenseUri;
        private LicenseManager.Callback licenseCallback;
        /**
         * Preset default, so build() fails on the channel only if a caller explicitly sets it to
         * null or an empty string.
         */
        private String appChannel = "BdLive-pull";
        private String appRegion;
        private boolean useSecureInfoCollect = true;

        /**
         * BDLiveEnv.init later hands this same Context to AppContextUtil, to the environment
         * Config and to LicenseManager.init.
         */
        public Builder setApplicationContext(Context applicationContext) {
            this.applicationContext = applicationContext;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * Either license URI may be left unset as long as the other is given; BDLiveEnv.init
         * registers each non-empty one.
         */
        public Builder setVodLicenseUri(String vodLicenseUri) {
            this.vodLicenseUri = vodLicenseUri;
            return this;
        }

        public Builder setLiveLicenseUri(String liveLicenseUri) {
            this.liveLicenseUri = liveLicenseUri;
            return this;
        }

        /**
         * The single callback is passed with both license registrations in BDLiveEnv.init.
         */
        public Builder setLicenseCallback(LicenseManager.Callback licenseCallback) {
            this.licenseCallback = licenseCallback;
            return this;
        }

        public Builder setAppChannel(String channel) {
            this.appChannel = channel;
            return this;
        }

        public Builder setAppRegion(String region) {
            this.appRegion = region;
            return this;
        }

        public Builder setUseSecureInfoCollect(boolean useSecureInfoCollect) {
            this.useSecureInfoCollect = useSecureInfoCollect;
            return this;
        }

        /**
         * Checks run in order and the first failure throws. A builder missing both appId and
         * appRegion therefore reports only the appId message. TextUtils.isEmpty treats null and ""
         * alike, so an empty string fails the same way as an unset value.
         */
        public BDLiveConfig build() {
            if (applicationContext == null) {
                throw new NullPointerException("applicationContext is null");
            }

            if (TextUtils.isEmpty(appId)) {
                throw new NullPointerException("appID is null");
            }

            if (TextUtils.isEmpty(appChannel)) {
                throw new NullPointerException("appChannel is null");
            }

            if (TextUtils.isEmpty(appRegion)) {
                throw new NullPointerException("appRegion is null");
            }

            // Fails only when both URIs are empty; setting just vodLicenseUri and leaving
            // liveLicenseUri null passes.
            if (TextUtils.isEmpty(vodLicenseUri) && TextUtils.isEmpty(liveLicenseUri)) {
                throw new NullPointerException("vodLicenseUri is null or liveLicenseUri is null");
            }

            // appName, appVersion and licenseCallback are never checked and may still be null
            // here.
            return new BDLiveConfig(this);
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppRegion() {
        return appRegion;
    }

    public String getVodLicenseUri() {
        return vodLicenseUri;
    }

    public String getLiveLicenseUri() {
        return liveLicenseUri;
    }

    public LicenseManager.Callback getLicenseCallback() {
        return licenseCallback;
    }

    /**
     * These setters bypass build()'s checks. BDLiveEnv.init reads whatever values the config holds
     * at the moment it is called.
     */
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppRegion(String appRegion) {
        this.appRegion = appRegion;
    }

    public void setLiveLicenseUri(String liveLicenseUri) {
        this.liveLicenseUri = liveLicenseUri;
    }

    public void setVodLicenseUri(String vodLicenseUri) {
        this.vodLicenseUri = vodLicenseUri;
    }

    public void setLicenseCallback(LicenseManager.Callback licenseCallback) {
        this.licenseCallback = licenseCallback;
    }

    public boolean isUseSecureInfoCollect() {
        return useSecureInfoCollect;
    }

    public void setUseSecureInfoCollect(boolean useSecureInfoCollect) {
        this.useSecureInfoCollect = useSecureInfoCollect;
    }
}
