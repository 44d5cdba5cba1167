/*
 * A custom View that keeps one pixel offset as its only scroll state. Touch events change offset
 * directly while dragging. On release, OverScroller is used twice: first to predict where a fling
 * would end, then to animate to the chosen row. computeScroll copies the scroller's position back
 * into offset each frame, and onDraw places every row relative to offset. setAdapter and
 * setCurrentItem stop any animation and snap offset to an item's exact position.
 */
package com.bytedance.live.sdk.player.view.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.bytedance.live.sdk.player.view.wheelview.adapter.ArrayWheelAdapter;

/**
 * A vertical wheel picker: VISIBLE_ITEMS rows, the middle one is the selection. A drag moves the
 * items; on release (with its fling) the wheel settles on the nearest item, which becomes the
 * current item at once. With the alpha gradient on, rows fade towards the edges.
 */
public class WheelView extends View {
    /**
     * Sets the measured height only: onMeasure asks for five row heights. onDraw itself fills
     * whatever height the view gets.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * Fixed at construction as 2.2 times the 18sp text size, so a later change to the paint's size
     * does not move the rows.
     */
    private final float itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private boolean alphaGradient;
    private int currentItem;
    /** Scroll position in pixels: item i is in the middle at offset i * itemHeight. */
    private float offset;
    /**
     * The finger's y at the previous event. Each ACTION_MOVE shifts offset by the difference, so
     * dragging up raises offset and brings later items to the middle.
     */
    private float lastY;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resets the selection to the first item; with an empty or null adapter clamp also gives
        // 0.
        setCurrentItem(0);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Stops a running settle, otherwise computeScroll would overwrite the new offset on the
        // next frame.
        scroller.forceFinished(true);
        currentItem = clamp(index);
        offset = currentItem * itemHeight;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        // With count 0, min(index, −1) is −1, and max brings it back to 0. So currentItem is 0
        // even when there are no items.
        return Math.max(0, Math.min(index, count() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec; the height is resolved against five row heights.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed and no VelocityTracker is created.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Lets the drag overshoot by one row at each end: the range is −itemHeight to
                // count * itemHeight, while the last item sits at (count − 1) * itemHeight.
                offset = Math.max(-itemHeight, Math.min(offset + lastY - event.getY(), count() * itemHeight));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // The velocity is negated because a finger moving down lowers offset. This fling
                // only predicts an end point within the first and last item; it is cancelled on
                // the next lines. Example: itemHeight 50 and getFinalY 130 give round(2.6) = 3, a
                // target of 150.
                scroller.fling(0, (int) offset, 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0, (int) ((count() - 1) * itemHeight));
                currentItem = clamp(Math.round(scroller.getFinalY() / itemHeight));
                scroller.forceFinished(true);
                // Animates from the current offset to the chosen row; currentItem already holds
                // the new value before the motion ends.
                scroller.startScroll(0, (int) offset, 0, (int) (currentItem * itemHeight - offset));
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the settle is in progress; the invalidate keeps frames coming
        // until the scroller reports that it is done.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, paint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < count(); i++) {
            float y = middle + i * itemHeight - offset;
            float distance = Math.abs(y - middle);
            // Skips rows whose centre is more than half the view plus one row away from the
            // middle, which puts them out of sight.
            if (distance > middle + itemHeight) {
                continue;
            }
            // setColor also resets alpha to opaque, so one row's faded alpha does not carry over
            // to the next row.
            paint.setColor(distance < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            if (alphaGradient) {
                // Example: height 250 (middle 125) and itemHeight 50 put a row 100px away at 1 −
                // 100/150 ≈ 0.33, alpha 85. The floor of 0.2 keeps far rows faintly visible.
                paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (middle + itemHeight / 2))));
            }
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
