/*
 * Turns epoch milliseconds into local date-and-minute text, using a format obtained from
 * TimeUtils.
 */
package com.bytedance.live.sdk.util;

import com.bytedance.live.common.utils.TimeUtils;

import java.util.Date;

public class DateUtil {
    /**
     * Milliseconds as local "yyyy-MM-dd HH:mm".
     */
    public static String longToDate(long millis) {
        return TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
