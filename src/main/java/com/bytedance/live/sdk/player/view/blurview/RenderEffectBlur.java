package com.bytedance.live.sdk.player.view.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Blurs with a RenderEffect on a render node (Android 12 and later). The effect runs only on a
 * hardware-accelerated canvas; a software canvas gets the snapshot as it is.
 */
@RequiresApi(Build.VERSION_CODES.S)
public class RenderEffectBlur implements BlurAlgorithm {
    private final RenderNode node = new RenderNode("BlurView");

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        node.setPosition(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RecordingCanvas canvas = node.beginRecording();
        canvas.drawBitmap(bitmap, 0, 0, null);
        node.endRecording();
        node.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
        return bitmap;
    }

    @Override
    public void render(Canvas canvas, Bitmap bitmap) {
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(node);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public void destroy() {
        node.discardDisplayList();
    }
}
