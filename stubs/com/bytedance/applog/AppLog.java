// Stand-in for the vendor's AppLog analytics SDK (not served). Analytics is not rebuilt: an
// instance keeps what it is given and sends nothing.
package com.bytedance.applog;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class AppLog {
    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            private String userUniqueId;
            private InitConfig config;
            private HashMap<String, Object> headerInfo;

            @Override
            public void setUserUniqueID(String id) {
                userUniqueId = id;
            }

            @Override
            public void init(Context context, InitConfig initConfig) {
                config = initConfig;
            }

            @Override
            public void onEventV3(String event, JSONObject params) {
            }

            @Override
            public void setHeaderInfo(HashMap<String, Object> header) {
                headerInfo = header;
            }
        };
    }
}
