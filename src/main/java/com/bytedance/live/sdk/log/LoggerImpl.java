/*
 * Wraps one AppLog analytics instance. The constructor builds its configuration, sets the user
 * unique id from the stored cookie, and sets a version header. onEvent then adds common fields to
 * each event's properties before passing them to AppLog. The app id depends on the oversea flag
 * read from the CustomSettings holder, so those settings must be in place before construction.
 */
package com.bytedance.live.sdk.log;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.common.env.BDLiveStorage;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.player.CustomSettings;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggerImpl {

    private IAppLogInstance appLogInstance;
    /**
     * Keeps every header set so far. Because setHeaderInfo receives the whole map each time, new
     * keys add to earlier ones and repeated keys overwrite them.
     */
    private HashMap<String, Object> headerMap = new HashMap<>();

    public LoggerImpl(Context context) {
        // 初始化 AppLog 配置
        InitConfig applogConfig = new InitConfig(getAppId(), "bdlive-pull");
        applogConfig.setUriConfig(0);
        applogConfig.setAutoStart(true);
        applogConfig.setMonitorEnabled(false); // 不主动采集业务异常
        applogConfig.setAutoTrackEnabled(false); // 不主动采集 Android 生命周期
        applogConfig.setLogEnable(false);// 关闭控制台日志输出
        // When secure info collection is on, each listed device identifier is switched off in the
        // config before it is passed to init.
        if (BDLiveEnv.isUseSecureInfoCollect()) {
            applogConfig.setMacEnable(false);
            applogConfig.setGaidEnabled(false);
            applogConfig.setImeiEnable(false);
            applogConfig.setAndroidIdEnabled(false);
            applogConfig.setOaidEnabled(false);
            applogConfig.setSerialNumberEnable(false);
            applogConfig.setIccIdEnabled(false);
            applogConfig.setOperatorInfoEnabled(false);
        }
        appLogInstance = AppLog.newInstance();
        // The user unique id comes from the stored cookie and is set before init. onEvent also
        // sends this cookie, converted, as device_id.
        appLogInstance.setUserUniqueID(BDLiveStorage.getCookie());
        appLogInstance.init(context.getApplicationContext(), applogConfig);
        // This runs after the instance is assigned, so setHeader pushes the header at once instead
        // of only storing it.
        setHeader("bdlive_sdk_version_name", "1.44.0");
    }

    /**
     * Reads the oversea flag on every call: an oversea room gets the oversea app id, and any other
     * room gets the default id.
     */
    public static String getAppId() {
        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            return "YOUR_OVERSEA_APP_ID";
        } else {
            return "YOUR_APP_ID";
        }
    }

    /**
     * Chooses the region by the same oversea flag that getAppId uses.
     */
    private String getRegion() {
        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            return "singapore";
        } else {
            return "china";
        }
    }

    /**
     * 可以对事件以及参数全部透传给 Applog 内部处理，
     * 参考方案为内部复用或新建一个JsonObject，
     * 加入需要的公共参数，然后调用 AppLog的 onEventV3("event_type", jsonObject) 进行上报
     *
     * @param event      事件
     * @param properties 参数
     */
    public void onEvent(String event, JSONObject properties) {
        if (appLogInstance != null) {

            // The caller's object is written into directly, so it gains aid, timestamp and the
            // other fields. A null argument gets a fresh object instead.
            JSONObject kvJsonObj = properties;
            if (kvJsonObj == null) {
                kvJsonObj = new JSONObject();
            }

            try {
                // 平台提供的app_id
                kvJsonObj.put("aid", 2098);
                Long user_id = Logger.user_id;
                // Only a positive id is added; a null or 0 id leaves user_id out of the
                // properties.
                if (user_id != null && user_id > 0L) {
                    kvJsonObj.put("user_id", Logger.user_id.longValue());
                }
                kvJsonObj.put("timestamp", System.currentTimeMillis());
                kvJsonObj.put("device_id", ServerUtil.castStr2Long(BDLiveStorage.getCookie()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            appLogInstance.onEventV3(event, kvJsonObj);
        }

    }

    private static void logError(String message, Throwable throwable) {
        // Logs at debug level; a null message prints as "null" because of the string
        // concatenation.
        Log.d("JtApplog: ", "" + message);
    }

    public void setHeader(String key, String value) {
        headerMap.put(key, value);
        // This guards against calls made while no instance is assigned; the header is still kept
        // in the map.
        if (appLogInstance != null) {
            appLogInstance.setHeaderInfo(headerMap);
        }
    }
}
