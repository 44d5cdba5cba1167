package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.live.sdk.util.UIUtil;

/**
 * A LinearLayout whose background is a colour with rounded corners (radius in px), both set
 * in code; a drawable background set through setBackgroundResource replaces it until the next
 * colour.
 */
public class RoundBgLinearLayout extends LinearLayout {
    private int bgColor;
    private int radius;

    public RoundBgLinearLayout(Context context) {
        super(context);
    }

    public RoundBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackGroundColor(int color) {
        bgColor = color;
        UIUtil.setViewBackground(this, bgColor, radius);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        UIUtil.setViewBackground(this, bgColor, radius);
    }
}
