/*
 * Sizes a FrameLayout to a width-to-height ratio: in fixed-width mode the height is computed from
 * the incoming width, in fixed-height mode the width from the incoming height, and fill mode or
 * missing ratios leave measuring to FrameLayout. The attributes are read once in the constructor,
 * and the three setters each request layout after changing a value.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.R;

public class TVUAspectRatioFrameLayout extends FrameLayout {

    private static final float ASPECT_RATIO_CHANGE_THREASHOLD = 0.01f;
    public static int RESIZE_MODE_FIXED_WIDTH = 1;
    public static int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static int RESIZE_MODE_FILL = 3;

    private int resizeMode;
    private int widthRatio;
    private int heightRatio;

    public TVUAspectRatioFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public TVUAspectRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVUAspectRatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes the ratios and mode stay 0, which makes onMeasure defer to
        // FrameLayout until setWidthRatio, setHeightRatio and setResizeMode are all given usable
        // values.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TVUAspectRatioFrameLayout);
            widthRatio = typedArray.getInt(R.styleable.TVUAspectRatioFrameLayout_arfWidthRatio, 0);
            heightRatio = typedArray.getInt(R.styleable.TVUAspectRatioFrameLayout_arfHeightRatio, 0);
            resizeMode = typedArray.getInt(R.styleable.TVUAspectRatioFrameLayout_arfResizeMode, RESIZE_MODE_FIXED_WIDTH);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Guards the division below; a zero heightRatio would otherwise make aspectRatio infinite
        // or NaN.
        if (resizeMode == RESIZE_MODE_FILL || widthRatio <= 0 || heightRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        float widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: 4:3 gives 1.333..., so a 400 px width in fixed-width mode yields height
        // round(400 / 1.333...) = 300.
        float aspectRatio = (float) widthRatio / heightRatio;

        if (resizeMode == RESIZE_MODE_FIXED_WIDTH) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(widthSize / aspectRatio), MeasureSpec.EXACTLY);
        } else if (resizeMode == RESIZE_MODE_FIXED_HEIGHT) {
            // With 4:3 and a 300 px height the width becomes round(300 * 1.333...) = 400, and the
            // children are measured against that exact width.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(heightSize * aspectRatio), MeasureSpec.EXACTLY);
        } else {
            // Unknown modes, including the 0 left by construction in code, measure like a plain
            // FrameLayout.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        return;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
        requestLayout();
    }
}
