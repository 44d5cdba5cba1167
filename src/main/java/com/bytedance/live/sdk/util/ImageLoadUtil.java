/*
 * Loads an image from a URL or local path into an ImageView with Picasso and reports load time as
 * a "load_image" event. newInstance returns a fresh ImageLoad builder whose setters store options
 * and return the builder for chaining; startLoad then reads them all once. startLoad normalises
 * the URL, caps the decoded height at the view's measured height, and applies the placeholder,
 * error image and transformation. It then loads either straight into the view or, when a size
 * consumer is set, into a Target that also reports the bitmap's size. Both paths end in one inner
 * callback, which logs the event and then calls the caller's Callback.
 */
package com.bytedance.live.sdk.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.log.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

public class ImageLoadUtil {
    public static ImageLoad newInstance() {
        return new ImageLoad();
    }

    public static class ImageLoad {
        /**
         * Required: startLoad calls getMeasuredHeight on it with no null check, so it must be set
         * first.
         */
        private ImageView imageView;
        private String url;
        /**
         * When both placeholders are set, the drawable wins over the resource id.
         */
        private Drawable placeholderDrawable;
        private Integer placeholderResId;
        private Transformation transformation;
        private Callback callback;
        /**
         * Setting this switches startLoad to the Target path. It receives the width and height of
         * the decoded bitmap after resizing.
         */
        private Consumer<Pair<Integer, Integer>> sizeConsumer;
        /**
         * Holds the Target built by the last startLoad, which keeps it reachable from this
         * builder.
         */
        private Target target;

        public ImageLoad setCallback(Callback callback) {
            this.callback = callback;
            return this;

        }

        public ImageLoad setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;

        }

        public ImageLoad setPlaceholderDrawable(Drawable placeholderDrawable) {
            this.placeholderDrawable = placeholderDrawable;
            return this;

        }

        public ImageLoad setPlaceholderResId(Integer placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;

        }

        public ImageLoad setSizeConsumer(Consumer<Pair<Integer, Integer>> sizeConsumer) {
            this.sizeConsumer = sizeConsumer;
            return this;
        }

        public ImageLoad setTransformation(Transformation transformation) {
            this.transformation = transformation;
            return this;

        }

        public ImageLoad setUrl(String url) {
            this.url = url;
            return this;

        }

        /**
         * Mutates url in place, so the logged image_url and any later startLoad call both use the
         * normalised form.
         */
        public void startLoad() {
            {
                // A null or empty url is replaced by a bare scheme, so the prefix checks below
                // never run on null.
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
            }

            final int maxSize;
            // A measured height of 0 means the view has not been laid out yet, so a fixed cap of
            // 2000 pixels is used instead.
            if (imageView.getMeasuredHeight() > 0) {
                maxSize = imageView.getMeasuredHeight();
            } else {
                maxSize = 2000;
            }

            RequestCreator requestCreator = Picasso.get().load(url);

            if (placeholderDrawable != null) {
                requestCreator.placeholder(placeholderDrawable);
            } else if (placeholderResId != null) {
                requestCreator.placeholder(placeholderResId);
            }

            requestCreator.error(R.drawable.tvu_svg_default_placeholder);
            // A width of 0 lets Picasso keep the aspect ratio while sizing to maxSize in height,
            // and onlyScaleDown leaves smaller images alone. With a 300 px view, a 1200 px high
            // image is shrunk to 300, while a 200 px one stays at 200.
            requestCreator.resize(0, maxSize).onlyScaleDown();

            if (transformation != null) {
                requestCreator.transform(transformation);
            }

            // The key ties this start to the stopOnce calls in the callback, which return the
            // elapsed duration.
            final String startKey = HourMeter.startOnce();
            final Callback innerCallBack = new Callback() {
                @Override
                public void onError(Exception e) {
                    // Failures are always logged, with status 2 and a fixed http_code of 500.
                    final long duration = HourMeter.stopOnce(startKey);
                    Logger.onEvent("load_image",
                            new JSONObjectWrapper()
                                    .put("status", 2)
                                    .put("duration", duration)
                                    .put("image_url", url)
                                    .put("http_code", 500)
                                    .put("error_message", e.getMessage())
                                    .getJsonObject()
                    );
                    if (callback != null) callback.onError(e);
                }

                @Override
                public void onSuccess() {

                    final long duration = HourMeter.stopOnce(startKey);

                    // Successes are logged only when duration exceeds 5 in HourMeter's units, so
                    // only slower loads produce an event.
                    if (duration > 5) {
                        Logger.onEvent("load_image",
                                new JSONObjectWrapper()
                                        .put("status", 1).put("duration", duration)
                                        .put("image_url", url)
                                        .put("http_code", 200)
                                        .getJsonObject());
                    }

                    if (callback != null) callback.onSuccess();

                }
            };

            if (sizeConsumer != null) {

                target = new Target() {
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Picasso passes an error drawable here, but on this path it is not
                        // applied to imageView; only the failure is reported.
                        innerCallBack.onError(e);
                    }

                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The bitmap is set by hand because loading into a Target does not touch
                        // the view. The size is reported before the success callback runs.
                        ImageLoad.this.imageView.setImageBitmap(bitmap);
                        sizeConsumer.accept(new Pair<>(bitmap.getWidth(), bitmap.getHeight()));
                        innerCallBack.onSuccess();


                    }

                    // Left empty, so no placeholder is shown while a Target load is pending.
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };


                // Picasso keeps only a weak reference to a Target, so storing it in the view's tag
                // keeps it reachable during the load. An existing tag is never replaced.
                if (imageView.getTag() == null) imageView.setTag(target);

                requestCreator.into(target);


            } else {
                // Without a size consumer, Picasso sets the image, placeholder and error drawable
                // on the view itself, then calls innerCallBack.
                requestCreator
                        .into(imageView, innerCallBack);
            }

        }

    }
}
