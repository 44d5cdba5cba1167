/*
 * Keeps a CardView at a fixed width-to-height ratio by deriving one measure spec from the other.
 * Ratios and resize mode come from XML attributes or from the setters, each of which requests a
 * new layout.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.live.sdk.R;

public class TVUAspectRatioCardView extends CardView {

    private static final float ASPECT_RATIO_CHANGE_THREASHOLD = 0.01f;
    public static int RESIZE_MODE_FIXED_WIDTH = 1;
    public static int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static int RESIZE_MODE_FILL = 3;

    private int resizeMode;
    private int widthRatio;
    private int heightRatio;

    public TVUAspectRatioCardView(@NonNull Context context) {
        this(context, null);
    }

    public TVUAspectRatioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVUAspectRatioCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views created in code skip this, leaving both ratios and resizeMode at 0, so measuring
        // falls through to the plain CardView until the setters supply positive ratios and a mode
        // of 1 or 2.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TVUAspectRatioCardView);
            widthRatio = typedArray.getInt(R.styleable.TVUAspectRatioCardView_arcWidthRatio, 0);
            heightRatio = typedArray.getInt(R.styleable.TVUAspectRatioCardView_arcHeightRatio, 0);
            resizeMode = typedArray.getInt(R.styleable.TVUAspectRatioCardView_arcResizeMode, RESIZE_MODE_FIXED_WIDTH);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A non-positive ratio would divide by zero or give a size of 0, so the card measures
        // normally instead.
        if (resizeMode == RESIZE_MODE_FILL || widthRatio <= 0 || heightRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The size is taken regardless of the spec's mode, so an UNSPECIFIED parent spec feeds in
        // whatever size it carries.
        float widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float aspectRatio = (float) widthRatio / heightRatio;

        if (resizeMode == RESIZE_MODE_FIXED_WIDTH) {
            // Example: ratio 16:9 with a 320 px width gives aspectRatio 1.777... and height
            // round(320 / 1.777...) = 180, fixed with EXACTLY.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(widthSize / aspectRatio), MeasureSpec.EXACTLY);
        } else if (resizeMode == RESIZE_MODE_FIXED_HEIGHT) {
            // Example: ratio 16:9 with a 180 px height gives width round(180 * 1.777...) = 320;
            // the height spec is passed on unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(heightSize * aspectRatio), MeasureSpec.EXACTLY);
        } else {
            // Any mode other than 1, 2 or 3 measures normally.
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
