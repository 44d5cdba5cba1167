package com.bytedance.live.common.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The server's JSON keys are the value objects' own field names (AwardID, CheckInId ...), so the
 * fields are filled by name. Malformed text throws JsonSyntaxException. Fields of an Android type
 * (the CountDownTimer a quiz or check-in keeps) are local state that no JSON carries: skipped.
 */
public class JSONUtil {
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass().getName().startsWith("android.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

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
