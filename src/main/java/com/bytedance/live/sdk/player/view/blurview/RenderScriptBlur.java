/*
 * One RenderScript context and one blur intrinsic are created per instance for 8-bit four-channel
 * elements and reused on each call. blur copies the bitmap into an input allocation, blurs it into
 * an output of the same type and copies the result back. destroy releases both.
 */
package com.bytedance.live.sdk.player.view.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs the bitmap's pixels in place with RenderScript's blur intrinsic (radius above 0, at most
 * 25); used before Android 12.
 */
public class RenderScriptBlur implements BlurAlgorithm {
    private final RenderScript renderScript;
    private final ScriptIntrinsicBlur script;

    public RenderScriptBlur(Context context) {
        renderScript = RenderScript.create(context);
        // U8_4 matches the ARGB_8888 bitmaps BlurView snapshots into.
        script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        Allocation in = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation out = Allocation.createTyped(renderScript, in.getType());
        script.setRadius(radius);
        script.setInput(in);
        script.forEach(out);
        out.copyTo(bitmap);
        // The per-call allocations are freed at once instead of waiting for garbage collection.
        in.destroy();
        out.destroy();
        return bitmap;
    }

    @Override
    public void render(Canvas canvas, Bitmap bitmap) {
        // The bitmap already holds the blurred pixels, so rendering is a plain draw at the view's
        // origin.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void destroy() {
        script.destroy();
        renderScript.destroy();
    }
}
