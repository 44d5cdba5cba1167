/*
 * Holds fixed string settings for app logging: an app ID and a region name, each for China and for
 * overseas.
 */
package com.bytedance.live.common.consts;

public class AppLogConstant {
    public static final String APPLOG_APP_ID_CN = "YOUR_APPLOG_APP_ID_CN";
    public static final String APPLOG_APP_ID_OVERSEA = "YOUR_APPLOG_APP_ID_OVERSEA";
    public static final String APPLOG_REGION_CN = "china";
    public static final String APPLOG_REGION_OVERSEA = "singapore";
}
