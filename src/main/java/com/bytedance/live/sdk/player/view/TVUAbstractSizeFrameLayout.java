/*
 * Forces its measured size to a pixel width and height set from code, and otherwise measures like
 * a plain FrameLayout.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TVUAbstractSizeFrameLayout extends FrameLayout {

    private int absWidth;
    private int absHeight;

    public TVUAbstractSizeFrameLayout(Context context) {
        super(context);
    }

    public TVUAbstractSizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be positive; setAbsSize(0, 0), or any non-positive side, returns to the
        // parent's specs.
        if (absWidth <= 0 || absHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(absWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(absHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setAbsSize(int width, int height) {
        this.absWidth = width;
        this.absHeight = height;
        // Triggers a new measure pass so the new size takes effect.
        requestLayout();
    }
}
