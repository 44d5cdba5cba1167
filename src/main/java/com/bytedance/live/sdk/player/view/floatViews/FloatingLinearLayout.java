/*
 * Makes a LinearLayout that the user can drag around inside its parent by touch, with the snap
 * animation and a separate "logic visible" flag built on top. The view is moved only through
 * translation, and moveAbsolute keeps it within margins of the parent's edges. dispatchTouchEvent
 * first lets the down reach the children, then takes over once the finger passes a small threshold
 * and sends the children a cancel. On release after a drag, an animator slides the view to the
 * nearer side edge. A layout-change listener, added on attach and removed on detach, re-clamps any
 * existing translation when the layout changes.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.util.UIUtil;

public class FloatingLinearLayout extends LinearLayout {
    /**
     * Kept apart from View visibility and changed only through updateLogicVisible, which notifies
     * logicVisibleListener.
     */
    protected boolean logicVisible;
    protected Consumer<Boolean> logicVisibleListener;
    /**
     * Raw position of the last event handled, so each move adds only the step since the previous
     * event.
     */
    private float mDownRawX, mDownRawY;
    /**
     * Raw position at the down, kept so the drag threshold is measured over the whole gesture
     * rather than per step.
     */
    private float mOriginRawX, mOriginRawY;
    /**
     * A third of the system touch slop, e.g. a slop of 24px gives 8px, so dragging starts earlier
     * than a normal scroll would.
     */
    private float minDistance;
    private final int defaultGap = 10;
    private boolean isMovable = true;
    /**
     * Set once the threshold is crossed; it decides whether up or cancel snaps the view and is
     * consumed here.
     */
    private boolean mIsMoving;
    private ValueAnimator transXAnim;

    public FloatingLinearLayout(Context context) {
        this(context, null);
    }

    public FloatingLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        minDistance = ViewConfiguration.get(context).getScaledTouchSlop() / 3.0F;
    }

    /**
     * Clamps the translation so the view stays 10dp from the left and right, 100dp from the top
     * and 50dp from the bottom of the parent. The parent must be a ViewGroup. Example with a gap
     * of 30px, parent width 1080, left 800 and right 1000: x is held between -770 and 50.
     */
    private void moveAbsolute(float x, float y) {
        int rightMax = ((ViewGroup) getParent()).getWidth();
        int bottomMax = ((ViewGroup) getParent()).getHeight();
        x = Math.min(Math.max(-getLeft() + UIUtil.dip2px(getContext(), defaultGap), x), rightMax - getRight() - UIUtil.dip2px(getContext(), defaultGap));
        y = Math.min(Math.max(-getTop() + UIUtil.dip2px(getContext(), 100), y), bottomMax - getBottom() - UIUtil.dip2px(getContext(), 50));
        setTranslationX(x);
        setTranslationY(y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isMovable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture is refused while the snap animation runs; returning false for
                    // the down means the rest of that gesture is not delivered here.
                    if (null != transXAnim && transXAnim.isRunning()) {
                        return false;
                    }
                    mIsMoving = false;
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                    mOriginRawX = mDownRawX;
                    mOriginRawY = mDownRawY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Step since the last event, added to the current translation rather than to
                    // the translation at the down.
                    float dx = event.getRawX() - mDownRawX;
                    float dy = event.getRawY() - mDownRawY;
                    moveAbsolute(getTranslationX() + dx, getTranslationY() + dy);
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                    // Checked only until the first crossing, so the cancel below is sent to the
                    // children once per gesture.
                    if (!mIsMoving
                            && (Math.abs(mDownRawX - mOriginRawX) > minDistance
                            || Math.abs(mDownRawY - mOriginRawY) > minDistance)) {
                        mIsMoving = true;
                        // The children got the down, so they are told the gesture is over.
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // Moves are always consumed here, so the children see the down, possibly a
                    // cancel, and no moves.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap without a drag falls through the switch to super, so the children
                    // receive the up and can handle a click.
                    if (mIsMoving) {
                        int rightMax = ((ViewGroup) getParent()).getWidth();
                        // Compares the view's centre with the parent's midpoint, e.g. x 700 and
                        // width 200 give 800 > 540, so it goes right.
                        boolean isRight = getX() + getWidth() / 2 > rightMax / 2;
                        // The targets are the same horizontal limits that moveAbsolute uses, so
                        // the snap lands exactly on the clamped edge.
                        transXAnim = ValueAnimator.ofFloat(getTranslationX()
                                , isRight ? rightMax - getRight() - UIUtil.dip2px(getContext(), defaultGap) : -getLeft() + UIUtil.dip2px(getContext(), defaultGap));
                        transXAnim.setDuration(200);
                        transXAnim.addUpdateListener(animation -> {
                            setTranslationX((float) animation.getAnimatedValue());
                        });
                        transXAnim.start();
                        return true;
                    }
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isLogicVisible() {
        return logicVisible;
    }

    @Override
    protected void onAttachedToWindow() {
        addOnLayoutChangeListener(layoutChangeListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A running snap is cancelled so that its update listener stops moving a detached view.
        if (null != transXAnim && transXAnim.isRunning()) {
            transXAnim.cancel();
            transXAnim = null;
        }
        removeOnLayoutChangeListener(layoutChangeListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept, so an enclosing scrolling container does not take the
        // drag away from this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * After a relayout, getLeft and the other edges may have changed, so a non-zero translation is
     * clamped again against the new bounds.
     */
    private View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        float transX = getTranslationX();
        float transY = getTranslationY();

        if (transX == 0 && transY == 0) {
            return;
        }

        moveAbsolute(transX, transY);
    };

    public void setLogicVisibleListener(Consumer<Boolean> logicVisibleListener) {
        this.logicVisibleListener = logicVisibleListener;
    }

    protected void setMovable(boolean movable) {
        isMovable = movable;
    }

    /**
     * Repeated values are ignored, so the listener hears only real changes.
     */
    protected void updateLogicVisible(boolean visible) {
        if (logicVisible == visible) {
            return;
        }
        logicVisible = visible;
        if (logicVisibleListener != null) {
            logicVisibleListener.accept(visible);
        }
    }
}
