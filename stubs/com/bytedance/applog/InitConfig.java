// Stand-in for the vendor's AppLog analytics SDK (not served): its start-up settings. Nothing is
// collected here, so the collection switches are accepted and have no effect.
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean enabled) {
    }

    public void setMonitorEnabled(boolean enabled) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }

    public void setMacEnable(boolean enabled) {
    }

    public void setGaidEnabled(boolean enabled) {
    }

    public void setImeiEnable(boolean enabled) {
    }

    public void setAndroidIdEnabled(boolean enabled) {
    }

    public void setOaidEnabled(boolean enabled) {
    }

    public void setSerialNumberEnable(boolean enabled) {
    }

    public void setIccIdEnabled(boolean enabled) {
    }

    public void setOperatorInfoEnabled(boolean enabled) {
    }
}
