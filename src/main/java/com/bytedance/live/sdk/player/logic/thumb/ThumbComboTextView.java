/*
 * Text view for the like combo count; it measures like a normal text view and then adds one dp to
 * its width.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.live.common.utils.SizeUtils;

/**
 * 连击数Textview
 */
public class ThumbComboTextView extends AppCompatTextView {


    public ThumbComboTextView(Context context) {
        super(context);
    }

    public ThumbComboTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 宽度额外增加 1dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so the extra dp is added to the final measured width. At density 3, a
        // 40px width becomes 43px and the height stays the same.
        setMeasuredDimension(getMeasuredWidth()+SizeUtils.dp2px(1), getMeasuredHeight());
    }
}
