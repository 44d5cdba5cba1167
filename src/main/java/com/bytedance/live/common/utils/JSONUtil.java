package com.bytedance.live.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The server's JSON keys are the value objects' own field names (AwardID, CheckInId ...), so the
 * fields are filled by name. Malformed text throws JsonSyntaxException.
 */
public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Objects come back as Maps, arrays as Lists, numbers as Doubles.
     */
    public static Object parse(String json) {
        return GSON.fromJson(json, Object.class);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(String json, Class<T> clazz) {
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
