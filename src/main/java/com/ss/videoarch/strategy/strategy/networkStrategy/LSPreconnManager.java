/*
 * Declares the preconnect manager's surface: a protocol enum, a result callback whose result
 * carries host, ip and ret, a listener interface and option holders. Callers can compile against
 * it and call it while no connection is made.
 */
package com.ss.videoarch.strategy.strategy.networkStrategy;

import android.content.Context;

import org.json.JSONObject;

/**
 * 预连接管理器的空实现：各设置与预连接方法不做任何事，getUDPProbeResult 恒返回 false。
 */
public class LSPreconnManager {
    public enum PROTOCOL {
        QUIC,
        H2Q
    }

    public interface PreconnResultCallBack {
        void onConnected(PreconnResult result);

        class PreconnResult {
            public String host;
            public String ip;
            public int ret;
        }
    }

    public interface OnPreconnMessageListener {
    }

    /**
     * LiveStartingOpt, ConnectionInfo and PreconnInfo are inner rather than static classes, so
     * each must be created through an existing manager, as in manager.new LiveStartingOpt().
     */
    public class LiveStartingOpt {
        public boolean mEnableLiveStartingOpt = false;
        public String mEnableNetworkClass = "0";
        public int mEnableSuggestSendingRate = 0;
        public JSONObject mHttpConfigJson = null;
    }

    public class ConnectionInfo {
        private String domain = "";
        private String ip = "";
        PROTOCOL protocol;
    }

    public class PreconnInfo {
        public void updateResult(String host, int ret) {
        }
    }

    /**
     * Returns a new instance on every call rather than a shared one; since no method keeps state,
     * separate instances behave the same.
     */
    public static LSPreconnManager inst() {
        return new LSPreconnManager();
    }

    public void setAppInfoBundle(Context context) {
    }

    public void setListener(OnPreconnMessageListener listener) {
    }

    public void preconnect(String ip) {
    }

    public void setPreconnResultCallBack(PreconnResultCallBack callBack) {
    }

    public void setliveStartingTogglesFromStreamInfo(String streamInfo, int sendingRate, String networkClass) {
    }

    public void preconnect(String ip, String streamId) {
    }

    public boolean getUDPProbeResult() {
        return false;
    }
}
