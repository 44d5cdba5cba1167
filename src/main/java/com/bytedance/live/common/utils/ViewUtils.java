package com.bytedance.live.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewUtils {
    public static void setViewBackground(View view, int color, int radius) {
        setViewBackground(view, color, radius, true);
    }

    /**
     * A solid background of that colour; allCorners false rounds only the top corners, as for a
     * panel that rises from the bottom.
     */
    public static void setViewBackground(View view, int color, int radius, boolean allCorners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (allCorners) {
            drawable.setCornerRadius(radius);
        } else {
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        }
        view.setBackground(drawable);
    }
}
