package com.bytedance.live.common.utils;

import android.text.TextUtils;

import java.util.Collection;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null and for text of white space only.
     */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Null equals null; otherwise the two are compared char by char.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * The items' string forms with separator between them; "" for null.
     */
    public static String join(Collection<?> items, CharSequence separator) {
        return items == null ? "" : TextUtils.join(separator, items);
    }

    public static String lowerFirstLetter(String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) {
            return s;
        }
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }
}
