package com.bytedance.live.common.utils;

public class ConvertUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex, two digits a byte; "" for null.
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }
}
