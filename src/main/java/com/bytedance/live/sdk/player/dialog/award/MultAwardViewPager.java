/*
 * Shows prize cards in a pager that advances itself every three seconds when there is more than
 * one prize. initViewPager builds a MultAwardPagerAdapter, and init attaches it, jumps to the
 * first prize, and sets padding and page margin. init also starts a Timer whose task posts each
 * step to the UI thread. A touch listener pauses the steps while a finger is down or moving, and
 * the timer is cancelled when the view is detached. The constructor swaps the pager's internal
 * scroller so that every page change animates over one second.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ReflectUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;

import java.util.Timer;
import java.util.TimerTask;

public class MultAwardViewPager extends ViewPager {

    private static final int AWARD_PLAY_PERIOD = 3000;

    private MultAwardPagerAdapter multAwardPagerAdapter;

    Timer timer;

    TimerTask timerTask;

    /**
     * Cleared by a touch down or move and set again by any other touch action; read on the UI
     * thread before each automatic step.
     */
    boolean isAutoScroll = true;

    /**
     * Read by init, so setCustomMargin must be called before initViewPager to take effect.
     */
    boolean isCustomMargin = false;

    public MultAwardPagerAdapter getMultAwardPagerAdapter() {
        return multAwardPagerAdapter;
    }

    public MultAwardViewPager(@NonNull Context context) {
        this(context, null);
    }

    public MultAwardViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScrollDuration(1000);
    }

    public void initViewPager(Award award, boolean isJoined) {
        multAwardPagerAdapter = new MultAwardPagerAdapter(award, this, isJoined);
        init(award, null);
    }

    public void initViewPager(Award award, AwardItemConfig awardItemConfig) {
        multAwardPagerAdapter = new MultAwardPagerAdapter(award, this, awardItemConfig);
        init(award, awardItemConfig);
    }

    private void init(Award award, AwardItemConfig awardItemConfig) {
        setAdapter(multAwardPagerAdapter);
        setOffscreenPageLimit(3);
        // Must follow setAdapter, because setStartPagePos moves the pager to a page of this
        // adapter.
        multAwardPagerAdapter.setStartPagePos(0);
        // One prize, or one chosen prize, fills the width with no padding. Several prizes leave 68
        // dp of right padding so the next card shows at the edge, with 8 dp between cards.
        if (award.getAwardContext().getAwardItemConfigs().size() == 1 || awardItemConfig != null) {
            setPadding(0, 0, 0, 0);
            if (isCustomMargin) {
                setMargins(SizeUtils.dp2px(20f), SizeUtils.dp2px(16f), SizeUtils.dp2px(20f), SizeUtils.dp2px(12));
            }
        } else if (award.getAwardContext().getAwardItemConfigs().size() > 1) {
            if (isCustomMargin) {
                setMargins(SizeUtils.dp2px(20f), SizeUtils.dp2px(16f), SizeUtils.dp2px(0f), SizeUtils.dp2px(12));
            }
            setPadding(0, 0, SizeUtils.dp2px(68f), 0);
            setPageMargin(SizeUtils.dp2px(8f));
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's background thread, so the page change is
                    // posted to the view's UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAutoScroll) {
                                multAwardPagerAdapter.scrollNextPage();
                            }
                        }
                    });

                }
            };
            // The first step comes after 3000 ms, then one every 3000 ms.
            timer.schedule(timerTask, AWARD_PLAY_PERIOD, AWARD_PLAY_PERIOD);
        }

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isAutoScroll = false;
                } else {
                    isAutoScroll = true;
                }
                // Returns false so the pager still receives the touch and handles swipes.
                return false;
            }
        });
    }

    private void setViewPagerScrollDuration(int duration) {
        try {
            ViewPageScroller scroller = new ViewPageScroller(getContext());
            scroller.setScrollDuration(duration);
            scroller.initViewPagerScroll(MultAwardViewPager.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public class ViewPageScroller extends Scroller {

        private int mScrollDuration = 1000; //滑动速度

        public ViewPageScroller(Context context) {
            super(context);
        }

        public ViewPageScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ViewPageScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                // Replaces the ViewPager's private mScroller field with this scroller through
                // reflection; if that fails, the error is printed and the default scroller stays.
                ReflectUtils.reflect(viewPager).field("mScroller", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setScrollDuration(int scrollDuration) {
            this.mScrollDuration = scrollDuration;
        }


        /**
         * Both overloads ignore any requested duration and use mScrollDuration, so swipes settle
         * and automatic steps move in the same fixed time.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so no further steps are posted after the view leaves the window.
        stopTimer();
    }

    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public MultAwardViewPager setCustomMargin(Boolean customMargin) {
        isCustomMargin = customMargin;
        return this;
    }

    /**
     * Applies the values as padding on the parent view, so the pager must already be attached to a
     * ViewGroup parent.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ((ViewGroup) getParent()).setPadding(left, top, right, bottom);
    }
}
