/*
 * Shrinks and blurs each bitmap Glide passes through it. Both the disk cache key and equality
 * depend on the radius alone, so two instances with one radius share cached results and different
 * radii never do.
 */
package com.bytedance.live.glide.trasformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bytedance.live.common.utils.AppContextUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs the loaded bitmap by radius pixels. RenderScript blurs by 25 at most, so a larger radius
 * blurs a copy scaled down by the same factor (30 blurs a half-size copy by 15).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.bytedance.live.glide.trasformation.BlurTransformation.";
    private static final int MAX_RADIUS = 25;

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // This is the ceiling of radius over 25. Radius 10 gives (10+24)/25 = 1, so nothing is
        // shrunk. Radius 60 gives 84/25 = 3, and the copy is blurred by 60/3 = 20.
        int sampling = (radius + MAX_RADIUS - 1) / MAX_RADIUS;
        Bitmap bitmap = pool.get(toTransform.getWidth() / sampling, toTransform.getHeight() / sampling, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas makes the full-size source, drawn at 0,0, fit inside the smaller
        // pooled bitmap; the filter flag smooths that downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return RSBlur.blur(AppContextUtil.getAppContext(), bitmap, radius / sampling);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Agrees with hashCode and updateDiskCacheKey, which also depend on radius only; Glide
        // uses this equality when comparing transformations for its memory cache keys.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}
