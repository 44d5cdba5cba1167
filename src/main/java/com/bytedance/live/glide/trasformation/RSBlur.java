/*
 * Blurs a bitmap in place with the RenderScript blur intrinsic and returns that same bitmap.
 * Pixels go into an input allocation, are blurred into an output allocation of the same type, and
 * are copied back over the original. The finally block releases whichever RenderScript objects
 * were created, even if a step throws.
 */
package com.bytedance.live.glide.trasformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RSBlur {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = null;
        Allocation overlayInAlloc = null;
        Allocation overlayOutAlloc = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            overlayInAlloc = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            );
            // Taking the input's type gives the output the same size and pixel format, so the
            // later copy back fits.
            overlayOutAlloc = Allocation.createTyped(rs, overlayInAlloc.getType());
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(overlayInAlloc);
            // The platform rejects radii outside the range above 0 up to 25.
            blurScript.setRadius(radius);
            blurScript.forEach(overlayOutAlloc);
            // Overwrites the caller's pixels, so the original image is not kept.
            overlayOutAlloc.copyTo(bitmap);
        } finally {
            // Each null check covers objects never created because an earlier step threw.
            if (rs != null) {
                rs.destroy();
            }

            if (overlayInAlloc != null) {
                overlayInAlloc.destroy();
            }

            if (overlayOutAlloc != null) {
                overlayOutAlloc.destroy();
            }

            if (blurScript != null) {
                blurScript.destroy();
            }
        }

        return bitmap;
    }
}
