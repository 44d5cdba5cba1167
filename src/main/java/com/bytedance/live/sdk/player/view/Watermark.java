/*
 * A Builder takes the text, and the Watermark keeps that text and one cover view, created at the
 * first show, whose background comes from generateDrawable. show adds the cover over a root (the
 * activity's content view in the Activity overloads), and hide takes it out of whatever parent
 * holds it. The drawable repeats the text in rotated rows across the diagonal of its bounds.
 */
package com.bytedance.live.sdk.player.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.live.common.utils.SizeUtils;

/**
 * The viewer's name written faintly and slanted in rows over a screen (show/hide) or as a drawable
 * (generateDrawable), so that recordings of the room show who recorded them.
 */
public class Watermark {
    private final String text;
    /**
     * One cover is reused on every show, so it is in at most one parent at a time.
     */
    private View cover;

    private Watermark(String text) {
        this.text = text;
    }

    public static class Builder {
        private final String text;

        public Builder(String text) {
            this.text = text;
        }

        public Watermark build() {
            return new Watermark(text);
        }
    }

    public void show(Activity activity) {
        show((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * Lays the watermark over the whole of root, on top of its children; showing it again moves it.
     */
    public void show(ViewGroup root) {
        if (cover == null) {
            cover = new View(root.getContext());
            cover.setBackground(generateDrawable());
        }
        // Adding a view that already has a parent throws IllegalStateException, so the cover is
        // detached first, possibly from another root. addView then appends it last, which draws it
        // above the root's other children.
        hide(root);
        root.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide(Activity activity) {
        hide((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * The root argument is not used: the cover leaves whatever parent it has. Before the first
     * show this does nothing.
     */
    public void hide(ViewGroup root) {
        if (cover != null && cover.getParent() != null) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
    }

    public Drawable generateDrawable() {
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                // ARGB with alpha 0x33, a grey at about 20% opacity.
                paint.setColor(0x33888888);
                paint.setTextSize(SizeUtils.sp2px(14));
            }

            @Override
            public void draw(Canvas canvas) {
                Rect bounds = getBounds();
                // Each copy advances by the text's width plus a 60 dp gap. For example, text 100
                // px wide where dp2px(60) gives 180 px starts a copy every 280 px.
                float stepX = paint.measureText(text) + SizeUtils.dp2px(60);
                float stepY = SizeUtils.dp2px(80);
                // rows slanted by 30 degrees, drawn over the bounds' diagonal so the corners are covered
                float diagonal = (float) Math.hypot(bounds.width(), bounds.height());
                canvas.save();
                canvas.clipRect(bounds);
                canvas.rotate(-30, bounds.exactCenterX(), bounds.exactCenterY());
                // A square whose side is the diagonal, centred on the bounds, still covers them
                // after rotation. For 1080x1920 bounds the diagonal is about 2203, so y runs about
                // 1101 px either side of the centre.
                for (float y = bounds.exactCenterY() - diagonal / 2; y < bounds.exactCenterY() + diagonal / 2; y += stepY) {
                    for (float x = bounds.exactCenterX() - diagonal / 2; x < bounds.exactCenterX() + diagonal / 2; x += stepX) {
                        canvas.drawText(text, x, y, paint);
                    }
                }
                canvas.restore();
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Most pixels are left untouched and the text is partly transparent.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
