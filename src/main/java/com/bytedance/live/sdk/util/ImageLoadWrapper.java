package com.bytedance.live.sdk.util;

import android.widget.ImageView;

import com.bytedance.live.glide.ImageLoad;

public class ImageLoadWrapper {
    /**
     * A Glide load of url into imageView; set more on it, then call startLoad.
     */
    public static ImageLoad getImageLoad(String url, ImageView imageView) {
        return ImageLoad.newInstance().setUrl(url).setImageView(imageView);
    }
}
