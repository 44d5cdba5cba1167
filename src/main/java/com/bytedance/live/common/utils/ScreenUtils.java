package com.bytedance.live.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * The whole screen in pixels, system bars included.
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        return getRealSize().x;
    }

    public static int getScreenHeight() {
        return getRealSize().y;
    }

    private static Point getRealSize() {
        WindowManager wm = (WindowManager) AppContextUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
