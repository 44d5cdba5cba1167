package com.bytedance.live.common.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Set by the host app to give the drawables that float up from the like button, used in turn.
 */
public interface ITVUMultipleDrawableListener {
    Drawable[] onGetMultipleDrawable();
}
