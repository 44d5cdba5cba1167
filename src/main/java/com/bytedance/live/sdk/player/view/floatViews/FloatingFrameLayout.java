/*
 * Base for draggable floating widgets. It follows a finger by changing translation, clamped to 10
 * dp side margins, 100 dp from the parent's top and 50 dp from its bottom. After a drag it snaps
 * horizontally to the nearer side over 200 ms. Movement under a third of the touch slop still
 * reaches normal FrameLayout handling so clicks work; past that, a synthetic cancel ends the
 * click. A logical visibility flag, kept apart from View visibility, is reported on change to one
 * listener.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.util.UIUtil;

public class FloatingFrameLayout extends FrameLayout {

    /**
     * In dp; converted to pixels wherever it is used.
     */
    private final int defaultGap = 10;
    protected Consumer<Boolean> logicVisibleListener;
    /**
     * Starts false, so the first change reported is to true.
     */
    protected boolean logicVisible;
    private float mOriginRawX;
    private float mOriginRawY;
    private float mDownRawX;
    private float mDownRawY;
    private boolean mIsMoving;
    private float minDistance;
    private ValueAnimator transXAnim;
    private boolean isMovable = true;

    /**
     * Translation survives a relayout while the bounds may change, so the clamp is reapplied;
     * views that were never moved skip it.
     */
    private OnLayoutChangeListener layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        float transX = getTranslationX();
        float transY = getTranslationY();
        if (transX != 0 || transY != 0) {
            moveAbsolute(transX, transY);
        }
    };

    public FloatingFrameLayout(Context context) {
        this(context, null);
    }

    public FloatingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Example: a touch slop of 24 px gives an 8 px drag threshold.
        minDistance = configuration.getScaledTouchSlop() / 3f;

    }

    /**
     * Bounds are relative to the laid-out position. Example: parent width 1080, left 900, right
     * 1000, gap 30 px gives a range of -870 to 50, so a requested 200 becomes 50. If the minimum
     * exceeds the maximum, the result is the maximum.
     */
    private void moveAbsolute(float newTransX, float newTransY) {
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        int parentHeight = ((ViewGroup) getParent()).getHeight();
        float minTransX = -getLeft() + UIUtil.dip2px(getContext(), defaultGap);
        float maxTransX = parentWidth - getRight() - UIUtil.dip2px(getContext(), defaultGap);
        float minTransY = -getTop() + UIUtil.dip2px(getContext(), 100);
        float maxTransY = parentHeight - getBottom() - UIUtil.dip2px(getContext(), 50);
        newTransX = Math.min(Math.max(minTransX, newTransX), maxTransX);
        newTransY = Math.min(Math.max(minTransY, newTransY), maxTransY);
        setTranslationX(newTransX);
        setTranslationY(newTransY);
    }

    public boolean isLogicVisible() {
        return logicVisible;
    }

    @Override
    protected void onAttachedToWindow() {
        // Registered on attach and removed on detach, so the clamp runs only while attached.
        addOnLayoutChangeListener(layoutChangeListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running snap so it stops setting translation once the view is detached.
        if (transXAnim != null && transXAnim.isRunning()) {
            transXAnim.cancel();
            transXAnim = null;
        }
        removeOnLayoutChangeListener(layoutChangeListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Repeated on every event because a ViewGroup clears this flag at each ACTION_DOWN; it
        // keeps scrolling parents from taking the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = this;
        // When not movable, the view behaves as a plain FrameLayout.
        if (!isMovable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN during a snap means this view gets no further events of
                // that gesture.
                if (transXAnim != null && transXAnim.isRunning()) {
                    return false;
                }
                mIsMoving = false;
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                // The origin stays fixed for the threshold test, while mDownRawX/Y track the
                // previous event.
                mOriginRawX = mDownRawX;
                mOriginRawY = mDownRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - mDownRawX;
                float deltaY = event.getRawY() - mDownRawY;
                // Applies only the movement since the previous event, then clamps.
                moveAbsolute(getTranslationX() + deltaX, getTranslationY() + deltaY);
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                // Compares total travel from the origin. With an 8 px threshold, two 5 px moves
                // cross it on the second move.
                if (!mIsMoving && (Math.abs(mDownRawX - mOriginRawX) > minDistance
                        || Math.abs(mDownRawY - mOriginRawY) > minDistance)) {
                    mIsMoving = true;
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    // Cancels the pressed state and pending click in the base handling; mIsMoving
                    // makes this happen once per gesture.
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                // Every move is consumed here, even below the threshold.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only real drags snap; taps fall through to the base handling as clicks.
                if (mIsMoving) {
                    // 松手后吸附到最近的左右边缘
                    int parentWidth = ((ViewGroup) view.getParent()).getWidth();
                    // Example: parent width 1080, x 700, width 100: the centre 750 exceeds 540, so
                    // it snaps right.
                    boolean backRight = getX() + view.getWidth() / 2 > parentWidth / 2;
                    // The two targets match the horizontal bounds used by moveAbsolute.
                    transXAnim = ValueAnimator.ofFloat(getTranslationX(),
                            backRight ? parentWidth - getRight() - UIUtil.dip2px(getContext(), defaultGap) :
                                    -getLeft() + UIUtil.dip2px(getContext(), defaultGap));
                    transXAnim.setDuration(200);
                    transXAnim.addUpdateListener((ValueAnimator animation) -> {
                        setTranslationX((float) animation.getAnimatedValue());
                    });
                    transXAnim.start();
                    // Skipping super after a drag means no click fires.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setLogicVisibleListener(Consumer<Boolean> logicVisibleListener) {
        this.logicVisibleListener = logicVisibleListener;
    }

    protected void setMovable(boolean movable) {
        isMovable = movable;
    }

    protected void updateLogicVisible(boolean visible) {
        // Repeated values return early, so the listener hears only changes.
        if (logicVisible == visible) {
            return;
        }
        logicVisible = visible;
        if (logicVisibleListener != null) {
            logicVisibleListener.accept(visible);
        }
    }
}
