/*
 * Wraps an org.json JSONObject so values can be added in a fluent chain without handling
 * JSONException; each put writes into the wrapped object and returns this wrapper.
 */
package com.bytedance.live.common.data;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectWrapper {
    private JSONObject jsonObject;
    public JSONObjectWrapper() {
        this.jsonObject = new JSONObject();
    }

    /**
     * The given object is held by reference, so later puts change it for every holder; a null
     * argument makes each later put throw NullPointerException.
     */
    public JSONObjectWrapper(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONObjectWrapper put(String key, int value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObjectWrapper put(String key, long value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObjectWrapper put(String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
