/*
 * Draws a Glide-loaded image, animated if it is a GIF, inline in a TextView's text as a square
 * sized to the font's ascent-to-descent height. The first draw calls getDrawable, which starts an
 * asynchronous load into a CustomTarget, and draw paints nothing until that load finishes. When
 * the resource arrives, the target stores it in drawableRef, hooks drawableCallback so each frame
 * invalidates the TextView, and resets the text to force a new layout and draw. If Glide clears
 * the load, the drawable is dropped and the next draw starts a fresh request.
 */
package com.bytedance.live.glide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.live.common.utils.SizeUtils;

import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class GlideImageSpan extends ReplacementSpan {

    final int DEFAULT_MARGIN_HORIZONTAL = SizeUtils.dp2px(2);
    final int DEFAULT_IMAGE_SIZE = SizeUtils.dp2px(22);

    private final TextView textView;
    /**
     * Set from Glide's target callbacks and read during draw; it is null until a load succeeds and
     * again after the load is cleared.
     */
    private final AtomicReference<Drawable> drawableRef = new AtomicReference<>();
    private final Object model;
    private Request request;

    /**
     * Only invalidation is forwarded: a running GifDrawable calls invalidateDrawable for each
     * frame, and redrawing the TextView makes draw paint that frame. Scheduling calls are ignored.
     */
    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {

        }
    };

    public GlideImageSpan(TextView textView, Object model) {
        this.textView = textView;
        this.model = model;
    }


    /**
     * A load starts only when no drawable is held and either no request exists yet or the last one
     * has been cleared. Until a result arrives this returns null, and nothing is drawn.
     */
    private Drawable getDrawable() {
        Request request = this.request;
        if (drawableRef.get() == null && (request == null || request.isCleared())) {
            // Requests the image at 22dp square; draw later resizes the bounds to the text height
            // anyway.
            CustomTarget<Drawable> target = new CustomTarget<Drawable>(DEFAULT_IMAGE_SIZE, DEFAULT_IMAGE_SIZE) {
                @Override
                public void onResourceReady(Drawable resource, Transition transition) {
                    resource.setCallback(drawableCallback);
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                        ((GifDrawable) resource).start();
                    }
                    resource.setBounds(new Rect(0, 0, DEFAULT_IMAGE_SIZE, DEFAULT_IMAGE_SIZE));
                    drawableRef.set(resource);
                    Log.d("GifImageSpan", "onResourceReady");
                    // Setting the same text again makes the TextView lay out and draw anew, so
                    // getSize and draw run again and find the stored drawable.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Clearing the reference lets the next getDrawable start a new request, and
                    // detaching the callback stops the cleared drawable from invalidating the
                    // view.
                    Drawable old = drawableRef.getAndSet(null);
                    if (old != null) {
                        old.setCallback(null);
                    }

                }
            };
            // Glide.with(textView) ties the load to the view's lifecycle. Keeping the request lets
            // later draws skip starting another while this one is in flight.
            this.request = Glide.with(textView).load(model).apply(RequestOptions.fitCenterTransform()).into(target).getRequest();
        }
        return drawableRef.get();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        canvas.save();
        // ascent is negative, so descent minus ascent is the full text height; for example, ascent
        // -40 and descent 10 give a 50px square.
        int itemHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        drawable.setBounds(0, 0, itemHeight, itemHeight);
        // Centres the image between the ascent and descent lines: with baseline y 100 and the
        // numbers above, (200 - 40 + 10) / 2 - 25 = 60, so the square spans from the ascent line
        // at 60 down to the descent line at 110.
        int transY = (y * 2 + paint.getFontMetricsInt().ascent + paint.getFontMetricsInt().descent) / 2 - itemHeight / 2;
        canvas.translate(x + DEFAULT_MARGIN_HORIZONTAL, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width matches draw: the square plus a 2dp margin on each side. fm is left unchanged, so
        // the span does not alter line height.
        return paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent + DEFAULT_MARGIN_HORIZONTAL * 2;
    }
}
