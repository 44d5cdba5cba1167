// Stand-in for the vendor video engine's screen helper (the engine is not served): the display size
// in pixels.
package com.ss.ttvideoengine.utils;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
