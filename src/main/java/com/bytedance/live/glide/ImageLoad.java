package com.bytedance.live.glide;

import a6.l_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import c6.q_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import s6.a_2;
import s6.e_2;
import s6.f_2;

import t6.i_2;

import u6.b_2;

/**
 * Builder for one Glide load. Set the fields, then call startLoad.
 */
public class ImageLoad {

    private boolean isGif;
    private String url;
    private ImageView imageView;
    private l_2 bitmapTransformation;
    private int placeholderResId = 0;
    private Drawable placeholderDrawable;
    private Consumer<Pair<Integer, Integer>> bitmapSizeConsumer;
    private Consumer<Bitmap> bitmapConsumer;
    private List<ImageLoadCallback> imageLoadCallbacks;

    private ImageLoad() {

    }

    /**
     * Callbacks run in registration order, and e is null on success.
     */
    private void invokeCallBacks(boolean success, Exception e) {
        if (imageLoadCallbacks != null) {
            for (ImageLoadCallback callback : imageLoadCallbacks) {
                if (success) {
                    callback.onLoadSuccess();
                } else {
                    callback.onLoadFail(e);
                }
            }
        }
    }

    public static ImageLoad newInstance() {
        return new ImageLoad();
    }

    /**
     * Warms the cache through the application context, so these loads are tied to no view. A null
     * list is ignored, and each entry is normalized first.
     */
    public static void preLoadRemoteImages(List<String> logoList) {
        if (logoList == null) {
            return;
        }
        for (String logo : logoList) {
            String realLogoUrl = processImageUrl(logo);
            if (StringUtils.isEmpty(realLogoUrl)) {
                continue;
            }
            Glide.with(AppContextUtil.getAppContext()).load(realLogoUrl).F0();
        }
    }

    public static String processImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "https://";
        }
        if (url.startsWith("http://")) {
            url = "https://" + url.substring(7);
        } else if (url.startsWith("//")) {
            url = "https:" + url;
        } else if (url.startsWith("/")) {
            url = "file://" + url;
        }
        return url;
    }

    public ImageLoad addImageLoadCallback(ImageLoadCallback callback) {
        if (imageLoadCallbacks == null) {
            imageLoadCallbacks = new ArrayList<>();
        }
        // A callback equal to one already present is dropped, so it is never invoked twice.
        if (!imageLoadCallbacks.contains(callback)) {
            imageLoadCallbacks.add(callback);
        }
        return this;
    }

    public ImageLoad setBitmapConsumer(Consumer<Bitmap> bitmapConsumer) {
        this.bitmapConsumer = bitmapConsumer;
        return this;
    }

    public ImageLoad setBitmapSizeConsumer(Consumer<Pair<Integer, Integer>> bitmapSizeConsumer) {
        this.bitmapSizeConsumer = bitmapSizeConsumer;
        return this;
    }

    public ImageLoad setBitmapTransformation(l_2 bitmapTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        return this;
    }

    public ImageLoad setGif(boolean gif) {
        isGif = gif;
        return this;
    }

    public ImageLoad setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageLoad setPlaceholderDrawable(Drawable drawable) {
        this.placeholderDrawable = drawable;
        return this;
    }

    public ImageLoad setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageLoad setUrl(String url) {
        this.url = url;
        return this;
    }

    public void startLoad() {
        // The stored url is overwritten with its normalized form.
        url = processImageUrl(url);

        a_2 options = new f_2();
        // A placeholder drawable wins over a resource id, and an id of 0 means no placeholder.
        if (placeholderDrawable != null) {
            options = ((f_2) options).Z(placeholderDrawable);
        } else if (placeholderResId != 0) {
            options = ((f_2) options).Y(placeholderResId);
        }
        // Uses the application context unless the view's context is an Activity that is neither
        // destroyed nor finishing. Glide refuses loads for a destroyed Activity. A fallback load
        // is not tied to the view's lifecycle.
        RequestManager requestManager = Glide.with(AppContextUtil.getAppContext());
        if (imageView != null) {
            Context context = imageView.getContext();
            if (context instanceof Activity && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                requestManager = Glide.with(imageView);
            }
        }

        // GIF loads apply neither bitmapTransformation nor bitmapConsumer.
        if (isGif) {
            RequestBuilder gifRequestBuilder = requestManager.d().load(url)
                    .a(options)
                    .A0(new e_2<n6.c_2>() {
                        @Override
                        public boolean onLoadFailed(q_2 e, Object model, i_2<n6.c_2> target, boolean isFirstResource) {
                            invokeCallBacks(false, e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(n6.c_2 resource, Object model, i_2<n6.c_2> target, a6.a_2 dataSource, boolean isFirstResource) {
                            invokeCallBacks(true, null);
                            return false;
                        }
                    });
            // Loads straight into the view only when no size is wanted. Otherwise the target below
            // reports the intrinsic size and sets the drawable itself.
            if (imageView != null && bitmapSizeConsumer == null) {
                gifRequestBuilder.into(imageView);
            } else {
                gifRequestBuilder.v0(new CustomTarget<n6.c_2>() {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(n6.c_2 resource, b_2 transition) {
                        if (bitmapSizeConsumer != null) {
                            bitmapSizeConsumer.accept(new Pair<>(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                        }

                        if (imageView != null) {
                            imageView.setImageDrawable(resource);
                            // Started here so the drawable set by hand animates in the view.
                            resource.start();
                        }
                    }
                });
            }
        } else {
            // When a transformation is set, it is added to the placeholder options.
            RequestBuilder requestBuilder = requestManager.b().load(url)
                    .a(bitmapTransformation != null ? ((f_2) options).i0(bitmapTransformation) : options)
                    .A0(new e_2<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(q_2 e, Object model, i_2<Bitmap> target, boolean isFirstResource) {
                            invokeCallBacks(false, e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, i_2<Bitmap> target, a6.a_2 dataSource, boolean isFirstResource) {
                            invokeCallBacks(true, null);
                            return false;
                        }
                    });

            // Any consumer switches to the target below. That target still sets the view's bitmap
            // first, then passes on the size, then the bitmap.
            if (imageView != null && bitmapSizeConsumer == null && bitmapConsumer == null) {
                requestBuilder.into(imageView);
            } else {
                requestBuilder.v0(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, b_2 transition) {
                        if (imageView != null) {
                            imageView.setImageBitmap(resource);
                        }

                        if (bitmapSizeConsumer != null) {
                            bitmapSizeConsumer.accept(new Pair<>(resource.getWidth(), resource.getHeight()));
                        }

                        if (bitmapConsumer != null) {
                            bitmapConsumer.accept(resource);
                        }
                    }
                });
            }
        }

    }
}
