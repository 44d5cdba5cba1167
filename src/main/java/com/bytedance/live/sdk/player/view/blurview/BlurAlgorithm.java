package com.bytedance.live.sdk.player.view.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * How a BlurView blurs the snapshot of what lies behind it: blur prepares the blurred result of
 * the bitmap (radius in pixels), render draws that result.
 */
public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float radius);

    void render(Canvas canvas, Bitmap bitmap);

    void destroy();
}
