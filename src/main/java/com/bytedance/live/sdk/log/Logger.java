/*
 * Static front for analytics events. init records the activity id and usage mode, clears user_id,
 * pushes a custom-data object to Env, and creates the LoggerImpl only on the first call. Every
 * onEvent stamps the shared common fields onto its payload before passing it to LoggerImpl; events
 * sent while instance is null are dropped. uploadTabSelectedLog turns one tab selection into a
 * menu-click event.
 */
package com.bytedance.live.sdk.log;

import android.content.Context;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.net.GlobalSetting;
import com.prirovio.common.env.Env;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对上层的埋点
 */
public class Logger {
    public static final String USAGE_MODE_LANDSCAPE = "landscape";
    public static final String USAGE_MODE_PORTRAIT = "portrait";
    public static final String USAGE_MODE_CUSTOM = "custom";
    /**
     * Volatile so onEvent, which takes no lock, sees the instance created inside the synchronized
     * init.
     */
    private static volatile LoggerImpl instance;
    private static long activity_id;
    private static String usage_mode;
    public static Long user_id;

    public static void onEvent(String tag, JSONObject jsonObject) {
        // A null payload is replaced so an event can be sent with only a tag.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The caller's object is changed in place; common keys overwrite same-named keys it
        // already held.
        setCommonParams(jsonObject);

        if (instance != null)
            instance.onEvent(tag, jsonObject);
    }


    public static void onEvent(String tag) {
        onEvent(tag, null);
    }

    /**
     * Produces {"aid": app id, "data": {common fields}}, so it reads whatever activity_id and
     * usage_mode hold when called.
     */
    private static JSONObject generateTTSDKParams() {

        JSONObject jsonObject = new JSONObject();
        JSONObject dataJsonObject = new JSONObject();
        try {
            jsonObject.put("aid", LoggerImpl.getAppId());
            setCommonParams(dataJsonObject);
            jsonObject.put("data", dataJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 初始化logger
     *
     * @param context
     * @param activity_Id
     * @param isLandscape
     */
    public synchronized static void init(Context context, long activity_Id, String isLandscape) {
        BDLiveEnv.initApplog();
        activity_id = activity_Id;
        usage_mode = isLandscape;
        user_id = null;
        // Must come after the assignments above, since the custom data copies those fields.
        Env.setAppLogCustomData(generateTTSDKParams());
        // Repeat calls refresh the fields and custom data but keep the first LoggerImpl and its
        // context.
        if (instance != null)
            return;
        instance = new LoggerImpl(context);
    }

    /**
     * Returns the same object it was given; a JSONException is printed and any keys already put
     * remain.
     */
    public static JSONObject setCommonParams(JSONObject data) {
        try {
            data.put("activity_id", activity_id);
            data.put("usage_mode", usage_mode);
            data.put("usage_type", "nativesdk");
            data.put("os", "android");
            data.put("user_agent", GlobalSetting.getUserAgent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 底部导航栏点击
     *
     * @param data
     * @param currentIndex
     */
    public static void uploadTabSelectedLog(List<SingleMenuPage> data, int currentIndex) {
        // Index must lie inside the list, e.g. with three tabs index 3 logs nothing.
        if (data != null && data.size() != 0 && currentIndex >= 0 && currentIndex < data.size()) {
            JSONObjectWrapper jsonObjectWrapper = new JSONObjectWrapper();
            jsonObjectWrapper.put("terminal", "native sdk");
            jsonObjectWrapper.put("tab_name", data.get(currentIndex).getName());
            jsonObjectWrapper.put("tab_type", data.get(currentIndex).getType());
            JSONObject jsonObject = jsonObjectWrapper.getJsonObject();
            if (jsonObject != null) {
                Logger.onEvent("alter_menu_click", jsonObject);

            }
        }
    }
}
