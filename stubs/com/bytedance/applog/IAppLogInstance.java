// Stand-in for the vendor's AppLog analytics SDK (not served): the instance type AppLog hands out.
package com.bytedance.applog;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public interface IAppLogInstance {
    void setUserUniqueID(String id);

    void init(Context context, InitConfig config);

    void onEventV3(String event, JSONObject params);

    void setHeaderInfo(HashMap<String, Object> header);
}
