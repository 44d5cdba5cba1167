/*
 * Layout that keeps touches and nested scrolls from reaching the views around it. It is clickable
 * and swallows every MOVE in onTouchEvent, so drags do not go to views behind it. While a gesture
 * runs, onInterceptTouchEvent asks the parent not to intercept whenever the motion since DOWN is
 * more vertical than horizontal. As a nested scrolling parent it accepts every nested scroll and
 * drops the unconsumed distances before passing them on.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

public class ConsumeAllEventFrameLayout extends FrameLayout implements NestedScrollingParent {

    /**
     * Touch position saved at ACTION_DOWN; each later MOVE is measured against it.
     */
    private int mLastX;
    private int mLastY;
    NestedScrollingParentHelper nestedScrollingParentHelper;

    public ConsumeAllEventFrameLayout(@NonNull Context context) {
        super(context);
        setClickable(true);
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public ConsumeAllEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    private boolean isVerticalScroll(MotionEvent event) {
        // Vertical when the horizontal travel is smaller than the vertical travel, e.g. DOWN at
        // (100,100), MOVE to (105,130): 5 < 30 gives true. At DOWN itself both deltas are 0, which
        // gives false.
        return Math.abs(event.getX() - mLastX) < Math.abs(event.getY() - mLastY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastX = (int) event.getX();
                mLastY = (int) event.getY();
                // Because DOWN falls through, this request is replaced at once by the direction
                // check below, which is false at DOWN.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // fall through: the direction check also runs on ACTION_DOWN
            case MotionEvent.ACTION_MOVE: {
                getParent().requestDisallowInterceptTouchEvent(isVerticalScroll(event));
            }
            break;
            default:
            break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Zero unconsumed distances are passed up, so scroll the child did not use is not handed
        // on to ancestors.
        super.onNestedScroll(target, dxConsumed, dyConsumed, 0, 0);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Accepts nested scrolls on every axis from any child.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Consuming MOVE stops drags from reaching views behind; DOWN and UP still go to the
            // superclass, so clicks keep working.
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
