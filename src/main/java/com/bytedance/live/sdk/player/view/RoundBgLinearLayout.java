package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose background is a colour set in code, drawn as a shape drawable; a drawable
 * background set through setBackgroundResource replaces it until the next colour.
 */
public class RoundBgLinearLayout extends LinearLayout {
    private final GradientDrawable bg = new GradientDrawable();

    public RoundBgLinearLayout(Context context) {
        super(context);
    }

    public RoundBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackGroundColor(int color) {
        bg.setColor(color);
        setBackground(bg);
    }
}
