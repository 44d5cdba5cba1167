/*
 * Circular image view that ignores recycled bitmaps. It logs an error and keeps the current image
 * instead of passing such a bitmap to the base class.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 加了一些null判断
 */
public class MyCircleImageView extends CircleImageView {

    String TAG = getClass().getSimpleName();

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null && bm.isRecycled()) {
            Log.e(TAG, "setImageBitmap bitmap is recycled");
            return;
        }

        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Only a BitmapDrawable exposes its bitmap here. Other drawable types are passed on
        // unchecked.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                Log.e(TAG, "setImageDrawable bitmap is recycled");
                return;
            }
        }

        super.setImageDrawable(drawable);
    }
}
