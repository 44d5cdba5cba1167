/*
 * Root view of the portrait live room that slides an inner layout to the right to enter
 * clear-screen mode and back to leave it. onInterceptTouchEvent claims moves that are more
 * horizontal than vertical, onTouchEvent drags the layout through moveHorizontal while tracking
 * velocity, and on release changeClearScreen animates translationX to the full width or to zero
 * and shows or hides the quit button. Every path first checks isEnableClearScreen. onFinishInflate
 * must have resolved the two child views before any touch or animation uses them.
 */
package com.bytedance.live.sdk.player.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

/**
 * 竖屏根View。实现左右滑动进入和退出清屏模式
 */
public class PortraitLiveRoomRootView extends FrameLayout {

    /**
     * Obtained lazily on the first handled touch event and recycled on up, cancel or detach.
     */
    private VelocityTracker velocityTracker;  // 速度检测对象
    private float minDistance; // 拖动最小距离，用来区分点击和滑动事件

    FrameLayout slideChildLayout;
    View quit_clear_screen_layout;

    private ValueAnimator transXAnim;
    /**
     * 是否过界滑动
     */
    private boolean mIsMoving;
    /**
     * 用于判断拦截
     */
    private float mLastX;
    private float mLastY;

    /**
     * 用于记录DOWN事件的x轴
     */
    private float mDownRawX;

    /**
     * Raw x at touch down, kept for the whole gesture, while mDownRawX is overwritten on every
     * move with the latest raw x.
     */
    private float mOriginRawX;

    private TVULiveRoomServer roomServer;

    public PortraitLiveRoomRootView(Context context) {
        this(context, null);
    }

    public PortraitLiveRoomRootView(Context context, AttributeSet attrs) {
        super(context, attrs);

        roomServer = TVULiveRoomServer.Holder.getServer();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // One third of the system slop, so a drag is recognised sooner; for example a slop of 24
        // px gives 8 px.
        minDistance = configuration.getScaledTouchSlop() / 3F;
    }

    private boolean isAnimRunning() {
        return transXAnim != null && transXAnim.isRunning();
    }

    private boolean isEnableClearScreen() {
        //开启清屏模式条件校验：1.动画未在进行中 2.在直播而不是回看 3.直播间为竖屏 4.开关开启
        if (isAnimRunning()) {
            return false;
        }

        FusionPlayerModel playerModel = roomServer.getPlayerModel();
        if (playerModel == null || playerModel.isInLiveTimeShift()) {
            return false;
        }

        // Assumes the view was inflated with an Activity context; any other context makes this
        // cast throw ClassCastException.
        Activity context = (Activity) getContext();
        if (context.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return false;
        }
        return isEnablePortraitRoomClearScreen();
    }

    private boolean isEnablePortraitRoomClearScreen() {
        return CustomSettings.Holder.mSettings.isPortraitRoomClearScreenEnable();
    }

    private void setClearBtnLayoutVisible(boolean isVisible) {
        if (quit_clear_screen_layout != null) {
            quit_clear_screen_layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Animates over 200 ms from the current translation to the layout width (clear) or 0
     * (restore), with each frame clamped by moveHorizontal. Since isEnableClearScreen rejects
     * calls while an animation runs, a second call during the animation does nothing.
     */
    public void changeClearScreen(boolean isToClear) {
        if (!isEnableClearScreen()) {
            return;
        }

        int startX = slideChildLayout.getWidth();
        transXAnim = ValueAnimator.ofFloat(slideChildLayout.getTranslationX(), isToClear ? startX : 0);
        transXAnim.setDuration(200);
        transXAnim.addUpdateListener(v -> {
            float value = (Float) v.getAnimatedValue();
            moveHorizontal(value);
        });
        transXAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When restoring, the quit button is hidden as soon as sliding starts; when
                // clearing, it only appears once the slide ends.
                if (!isToClear) {
                    setClearBtnLayoutVisible(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setClearBtnLayoutVisible(isToClear);
            }
        });
        transXAnim.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling makes the animator call onAnimationEnd, so the quit button visibility is
        // still settled.
        if (transXAnim != null && transXAnim.isRunning()) {
            transXAnim.cancel();
            transXAnim = null;
        }
        releaseVelocityTracker();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        slideChildLayout = findViewById(R.id.slide_child_layout);
        quit_clear_screen_layout = findViewById(R.id.quit_clear_screen_layout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = super.onInterceptTouchEvent(ev);
        if (!isEnableClearScreen()) {
            return ret;
        }
        // DOWN is never intercepted so children still receive taps; only a MOVE whose step since
        // the previous event is more horizontal than vertical is taken over.
        boolean shouldIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (needEvent(ev)) {
                    shouldIntercept = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                shouldIntercept = false;
                mDownRawX = ev.getRawX();
                break;
            default:
                break;
        }

        // Updated for every event so needEvent compares consecutive positions.
        mLastX = ev.getX();
        mLastY = ev.getY();

        return shouldIntercept;
    }

    /**
     * 处理横向滑动，拖动布局并在抬起时决定是否进入清屏模式
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnableClearScreen()) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsMoving = false;
                mOriginRawX = mDownRawX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Delta from the previous raw x, added to the current translation; moving from 100
                // to 112 adds 12 px.
                final float dx = ev.getRawX() - mDownRawX;

                moveHorizontal(slideChildLayout.getTranslationX() + dx);

                mDownRawX = ev.getRawX();
                //判断有没有滑动过界，如果没有，继续响应down事件
                if (!mIsMoving && !(Math.abs(mDownRawX - mOriginRawX) > minDistance)) {
                    return super.onTouchEvent(ev);
                }
                mIsMoving = true;
                // Shows the quit button once the layout is within 40 dp of fully slid; with width
                // 1080 and 40 dp = 120 px, from translation 960.
                setClearBtnLayoutVisible(slideChildLayout.getTranslationX() >= (slideChildLayout.getWidth() - SizeUtils.dp2px(40)));
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 代表单位是 ms，即时间间隔
                velocityTracker.computeCurrentVelocity(1000);
                // 计算当前速度
                float velocityX = velocityTracker.getXVelocity();

                releaseVelocityTracker();
                if (!mIsMoving) {
                    return super.onTouchEvent(ev);
                } else {
                    float curX = slideChildLayout.getX();
                    // Projects the position by an eighth of the velocity in px/s: x 300 with
                    // velocity 2400 gives 600, above half of 1080, so clear mode is entered.
                    changeClearScreen((curX + velocityX / 8) > slideChildLayout.getWidth() / 2);
                    return true;
                }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 横向移动大于纵向移动时才拦截事件
     */

    private boolean needEvent(MotionEvent ev) {
        return Math.abs(ev.getX() - mLastX) > Math.abs(ev.getY() - mLastY);
    }

    /**
     * 在滑动过程中，横向移动这个布局
     */
    private void moveHorizontal(float dx) {
        // Clamps to the range 0 to the layout width: -30 becomes 0, and 1200 with width 1080
        // becomes 1080.
        float moveX = Math.max(Math.min(dx, slideChildLayout.getWidth()), 0);
        slideChildLayout.setTranslationX(moveX);
    }

    /**
     * 释放VelocityTracker
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

}
