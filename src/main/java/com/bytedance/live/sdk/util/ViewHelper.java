package com.bytedance.live.sdk.util;

import android.view.View;

public class ViewHelper {
    /**
     * Takes the view out of its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeViewParent(View view) {
        UIUtil.removeViewFromParent(view);
    }
}
