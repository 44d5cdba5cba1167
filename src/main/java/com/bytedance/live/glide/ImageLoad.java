/*
 * Loads one image through Glide, configured as a builder: each setter stores a field and returns
 * this, and startLoad then normalises the url and picks a load path. GIFs load as GifDrawable and
 * everything else as Bitmap. Each path goes straight into the ImageView when nothing else needs
 * the result, and otherwise into a CustomTarget that feeds the consumers and sets the view by
 * hand. A RequestListener on either path reports success or failure to the added
 * ImageLoadCallbacks. The static preLoadRemoteImages warms Glide's cache from a list of urls.
 */
package com.bytedance.live.glide;

import com.bumptech.glide.load.Transformation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

public class ImageLoad {

    private boolean isGif;
    private String url;
    private ImageView imageView;
    private Transformation<Bitmap> bitmapTransformation;
    private int placeholderResId = 0;
    private Drawable placeholderDrawable;
    /**
     * When set, forces the CustomTarget path on both the GIF and the bitmap load, since the size
     * is known only from the decoded resource.
     */
    private Consumer<Pair<Integer, Integer>> bitmapSizeConsumer;
    /**
     * Read only on the bitmap path; a GIF load never calls it.
     */
    private Consumer<Bitmap> bitmapConsumer;
    private List<ImageLoadCallback> imageLoadCallbacks;

    private ImageLoad() {

    }

    /**
     * Called from Glide's RequestListener, with e null on success. Until a callback is added the
     * list is null and nothing runs.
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
     * Each entry goes through processImageUrl before preloading, and the preload uses the
     * application context so it is not tied to any screen.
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
            Glide.with(AppContextUtil.getAppContext()).load(realLogoUrl).preload();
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

    /**
     * Callbacks equal to one already added are ignored, so each result reaches a given callback
     * once.
     */
    public ImageLoad addImageLoadCallback(ImageLoadCallback callback) {
        if (imageLoadCallbacks == null) {
            imageLoadCallbacks = new ArrayList<>();
        }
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

    public ImageLoad setBitmapTransformation(Transformation<Bitmap> bitmapTransformation) {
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
        // Overwrites the stored url. Output of processImageUrl passes through it unchanged, so
        // calling startLoad again does not alter the url further.
        url = processImageUrl(url);

        RequestOptions options = new RequestOptions();
        // A placeholder drawable wins over a resource id, and an id of 0 means no placeholder.
        if (placeholderDrawable != null) {
            options = options.placeholder(placeholderDrawable);
        } else if (placeholderResId != 0) {
            options = options.placeholder(placeholderResId);
        }
        // Defaults to the application context. The ImageView's lifecycle is used only when its
        // context is an Activity that is neither destroyed nor finishing, since Glide rejects a
        // destroyed Activity; any other context falls back to the application.
        RequestManager requestManager = Glide.with(AppContextUtil.getAppContext());
        if (imageView != null) {
            Context context = imageView.getContext();
            if (context instanceof Activity && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                requestManager = Glide.with(imageView);
            }
        }

        if (isGif) {
            RequestBuilder gifRequestBuilder = requestManager.asGif().load(url)
                    .apply(options)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            invokeCallBacks(false, e);
                            // Returning false leaves Glide's normal handling in place, so the
                            // target still receives the result after the callbacks have run.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            invokeCallBacks(true, null);
                            return false;
                        }
                    });
            // Goes straight into the view only when no size is wanted. Otherwise the custom target
            // reports the intrinsic size and, if there is a view, sets the GIF on it and starts
            // it.
            if (imageView != null && bitmapSizeConsumer == null) {
                gifRequestBuilder.into(imageView);
            } else {
                gifRequestBuilder.into(new CustomTarget<GifDrawable>() {

                    // Nothing is undone on clear, so the view keeps showing the last drawable it
                    // was given.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(GifDrawable resource, Transition transition) {
                        if (bitmapSizeConsumer != null) {
                            bitmapSizeConsumer.accept(new Pair<>(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                        }

                        if (imageView != null) {
                            imageView.setImageDrawable(resource);
                            // A GifDrawable set by hand does not animate until it is started.
                            resource.start();
                        }
                    }
                });
            }
        } else {
            // The transformation applies only on this bitmap path; a GIF load ignores it.
            RequestBuilder requestBuilder = requestManager.asBitmap().load(url)
                    .apply(bitmapTransformation != null ? options.transform(bitmapTransformation) : options)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            invokeCallBacks(false, e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            invokeCallBacks(true, null);
                            return false;
                        }
                    });

            // Any consumer forces the custom target, which serves the view, then the size pair,
            // then the bitmap consumer from the same decoded bitmap.
            if (imageView != null && bitmapSizeConsumer == null && bitmapConsumer == null) {
                requestBuilder.into(imageView);
            } else {
                requestBuilder.into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition transition) {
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
