/*
 * Writes the given display-cutout mode straight into a window's layout params.
 */
package com.bytedance.live.common.widget;

import android.view.WindowManager;

public abstract class WindowCutoutUtils {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int layoutInDisplayCutoutMode) {
        lp.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
