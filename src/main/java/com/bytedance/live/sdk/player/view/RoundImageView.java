/*
 * Clips the image's drawing to a rectangle whose four corners can each have their own rounding.
 * init reads the radii from XML attributes, and any corner left at 0 takes the shared radius.
 * onLayout caches the view size, and onDraw builds the clip path from it before the image is
 * drawn. The setters change radii later, with the corner values given in dp.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.util.UIUtil;

public class RoundImageView extends AppCompatImageView {
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private final int defaultRadius = 0;
    /**
     * Cached in onLayout for onDraw; 0 until the first layout.
     */
    float width;
    float height;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null for views made in code, and every value then takes its default of 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_radius, defaultRadius);
        leftTopRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_left_top_radius, defaultRadius);
        rightTopRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_right_top_radius, defaultRadius);
        rightBottomRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_left_bottom_radius, defaultRadius);
        // A corner of 0, whether set or missing, takes the shared radius. Example: radius 8px with
        // only right_top_radius 4px gives corners of 8, 4, 8 and 8.
        if (leftTopRadius == defaultRadius) {
            leftTopRadius = radius;
        }
        if (rightTopRadius == defaultRadius) {
            rightTopRadius = radius;
        }
        if (rightBottomRadius == defaultRadius) {
            rightBottomRadius = radius;
        }
        if (leftBottomRadius == defaultRadius) {
            leftBottomRadius = radius;
        }
        ta.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped until the view is laid out and larger than the shared radius; the
        // per-corner radii are not checked here.
        if (width >= radius && height > radius) {
            Path path = new Path();
            // Traced clockwise from the end of the top-left corner. Each corner is a quadratic
            // curve whose control point is the corner itself, so it approximates a quarter circle
            // rather than matching one exactly.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        // Drawn after clipping, so only pixels inside the path appear.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because onDraw reads these fields instead of querying the view.
        width = getWidth();
        height = getHeight();
    }

    /**
     * Arguments are in dp; requestLayout follows the four setters, which do not request it
     * themselves.
     */
    public void setAllCornerRadius(int leftTopRadius, int rightTopRadius, int leftBottomRadius, int rightBottomRadius) {
        setLeftTopRadius(leftTopRadius);
        setRightTopRadius(rightTopRadius);
        setLeftBottomRadius(leftBottomRadius);
        setRightBottomRadius(rightBottomRadius);
        requestLayout();
    }

    public void setLeftBottomRadius(int leftBottomRadius) {
        // Converted with UIUtil.dip2px and truncated to int.
        this.leftBottomRadius = (int) UIUtil.dip2px(getContext(), leftBottomRadius);
    }

    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = (int) UIUtil.dip2px(getContext(), leftTopRadius);
    }

    public void setRadius(int radius) {
        // Stored in pixels as given; after init this value only affects the size check in onDraw,
        // not the corner radii.
        this.radius = radius;
        requestLayout();
    }

    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = (int) UIUtil.dip2px(getContext(), rightBottomRadius);
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = (int) UIUtil.dip2px(getContext(), rightTopRadius);
    }

}
