package com.bytedance.live.sdk.util;

import android.graphics.Color;

import com.bytedance.live.common.utils.StringUtils;

import java.util.Collection;

public class ServerUtil {
    /**
     * 对服务器返回的色值加上透明度
     *
     * @param color 色值
     * @param alpha 不透明度
     */
    public static String alphaColorString(String color, float alpha) {
        // Only "#RRGGBB" strings are changed; anything else comes back as is. Alpha is scaled by
        // 256 (capped at 255) and prefixed as two hex digits, e.g. 0.5 gives 128, so "#RRGGBB"
        // becomes "#80RRGGBB".
        if (!StringUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7) {
            int alphaValue = Math.min((int) (alpha * 256), 255);
            color = color.replace("#", "#" + Integer.toHexString(0x100 | alphaValue).substring(1));
        }
        return color;
    }

    /**
     * 判断是否等于指定状态
     *
     * @param target 目标值
     */
    public static boolean is(int target) {
        // Treats 1 as the matching state.
        return is(target, 1);
    }

    /**
     * 判断是否等于指定状态
     *
     * @param target 目标值
     * @param value  判断值
     */
    public static boolean is(int target, int value) {
        return target == value;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return !isCollectionEmpty(collection);
    }

    /**
     * 获取色值
     */
    public static int decideColor(int value1, int value2, int defaultValue) {
        //优先级 value2 > value1 > defaultValue
        //存在 value2 不为空
        if (value2 != 0) {
            // Since 0 stands for unset, an explicit 0 (fully transparent) in either value always
            // falls through.
            return value2;
        }

        //只存在 value1 不为空
        if (value1 != 0) {
            return value1;
        }

        //设置默认值
        return defaultValue;
    }

    public static int getConfigColor(String color, int defColor) {
        if (StringUtils.isEmpty(color)) {
            return defColor;
        } else {
            // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot
            // parse. Only an empty string falls back to defColor.
            return Color.parseColor(color);
        }
    }

    /**
     * 字符串转Long数据
     */
    public static long castStr2Long(String str) {
        // A parse failure and a real "0" both return 0 here.
        return castStr2Long(str,0);
    }

    public static long castStr2Long(String str, long defValue) {
        try {
            // Null or non-numeric input throws NumberFormatException, which is caught and turned
            // into defValue.
            return Long.parseLong(str);
        } catch (Exception ex) {
            return defValue;
        }
    }
}
