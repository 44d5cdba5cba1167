// Stand-in for the vendor SDK's environment settings (not served): holds what Builder is given.
package com.prirovio.common.env.config;

import android.content.Context;

public class Config {
    private final Builder builder;

    private Config(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private Context applicationContext;
        private String appID;
        private String appName;
        private String appVersion;
        private String appChannel;

        public Builder setApplicationContext(Context applicationContext) {
            this.applicationContext = applicationContext;
            return this;
        }

        public Builder setAppID(String appID) {
            this.appID = appID;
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

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
