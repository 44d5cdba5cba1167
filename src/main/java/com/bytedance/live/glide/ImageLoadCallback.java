package com.bytedance.live.glide;

/**
 * Told how an ImageLoad ended.
 */
public interface ImageLoadCallback {
    void onLoadSuccess();

    void onLoadFail(Exception e);
}
