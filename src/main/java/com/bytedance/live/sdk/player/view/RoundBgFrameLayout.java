package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background is a colour with rounded corners, both set in code; a drawable
 * background set through setBackgroundResource replaces it until the next colour.
 */
public class RoundBgFrameLayout extends FrameLayout {
    private final GradientDrawable bg = new GradientDrawable();

    public RoundBgFrameLayout(Context context) {
        super(context);
    }

    public RoundBgFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackGroundColor(int color) {
        bg.setColor(color);
        setBackground(bg);
    }

    public void setRadius(float radius) {
        bg.setCornerRadius(radius);
    }
}
