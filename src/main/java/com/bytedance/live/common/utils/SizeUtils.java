package com.bytedance.live.common.utils;

import android.content.res.Resources;

/**
 * Converts by the device's display metrics, rounding to the nearest pixel.
 */
public class SizeUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
