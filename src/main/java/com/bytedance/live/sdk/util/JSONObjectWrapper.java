/*
 * Wraps an org.json JSONObject so keys can be added in a fluent chain, as the load_image events
 * build them, without handling JSONException at each call. Each put writes into the wrapped object
 * and returns the same wrapper. getJsonObject hands back that same object rather than a copy.
 */
package com.bytedance.live.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectWrapper {
    private JSONObject jsonObject;

    public JSONObjectWrapper() {
        jsonObject = new JSONObject();
    }

    /**
     * Wraps the given object instead of copying it, so puts change the caller's JSONObject.
     * Passing null here makes every later put throw NullPointerException.
     */
    public JSONObjectWrapper(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONObjectWrapper put(String key, int value) {
        // On Android, the int and long puts throw JSONException only for a null key. The exception
        // is printed, and the chain continues with that key missing.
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
            // A null value removes the key instead of storing it, as org.json's put does for a
            // null object.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
