package com.bytedance.live.sdk.player.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines a view as a rectangle with rounded corners of the given radius (px), to clip it with
 * setClipToOutline.
 */
public class CornerViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public CornerViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
