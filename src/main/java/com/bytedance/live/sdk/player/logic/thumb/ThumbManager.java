/*
 * Keeps the live room's like count in step between the viewer's own taps and the server's polled
 * configuration, and drives the floating like animation and the combo indicator. Taps raise the
 * local count at once, animate, and are batched into one sendThumbCount call two seconds after the
 * last tap. Each POLLING_DATA event from the event bus reads the thumb-up config: the first one
 * sets the count without animating, and later ones that are higher play a burst of animations
 * spread over ttl seconds. Count changes reach listeners through the ThumbObserver, and timed work
 * runs through the server's Handler.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.live.common.interfaces.MonitorAble;
import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.ThumbUpConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThumbManager implements MonitorAble<IThumbListener> {
    private Context mContext;
    private Handler mHandler;
    private ServiceApi mServiceApi;

    /**
     * Registers on the server's event bus inside the constructor, so polling messages can arrive
     * as soon as the object exists; destroy undoes the registration.
     */
    public ThumbManager(Context context) {
        this.mContext = context;

        mServer = TVULiveRoomServer.Holder.getServer();
        mServiceApi = mServer.getServiceApi();
        mEventBus = mServer.getEventBus();
        mHandler = mServer.getHandler();

        BusHelper.register(mEventBus, this);
        thumbObserver = new ThumbObserver();
    }

    private TVULiveRoomServer mServer;
    private EventBus mEventBus;

    private int mThumbCount;
    /**
     * True until the first POLLING_DATA message, which sets the count without animation.
     */
    private boolean isInitThumbCount = true;
    /**
     * Seconds over which a server-side increase is animated; replaced by the activity result's TTL
     * on each poll.
     */
    private int ttl = 3;
    private ThumbObserver thumbObserver;
    private List<String> thumbIconUrlList;
    private ThumbFlowingContainer mContainer;

    /**
     * Only a server count above the local one is applied: with local 120 and server 135, the count
     * becomes 135 and 15 animations play. A lower server count, such as one that has not yet seen
     * this viewer's unsent taps, is ignored, so the shown number does not drop here.
     */
    private void onUpdateThumbConfig(int thumbCount) {
        int increaseCount = thumbCount - mThumbCount;

        if (thumbCount > mThumbCount) {
            mThumbCount = thumbCount;

            updateNativeThumbCount(mThumbCount);
            startH5ThumbAnimation(increaseCount);
        }
    }

    private void setThumbInitCount(int thumbCount) {
        mThumbCount = thumbCount;
        updateNativeThumbCount(mThumbCount);
    }

    private void startH5ThumbAnimation(int increaseCount) {
        if (increaseCount <= 0) return;

        // 总动画次数 = 1s 10个点赞动画 * ttl时长
        int count = Math.min(increaseCount, ttl * 10);
        // With ttl 3, an increase of 100 is capped at 30 animations, one every 3000 / 30 = 100 ms;
        // an increase of 7 gives 7 animations, one every 428 ms. The one-element array lets the
        // anonymous TimerTask count down a captured value.
        int[] h5ThumbCount = {count};
        // 动画播放间隔 = 1s * ttl时长 / 总动画次数
        int period = 1000 * ttl / count;
        // The Timer starts at once on its own thread and is cancelled when the countdown reaches
        // zero, so exactly count animations fire; each is posted to mHandler to move the view work
        // off the Timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                h5ThumbCount[0]--;
                if (h5ThumbCount[0] <= 0) {
                    timer.cancel();
                }
                mHandler.post(() -> startAnimation());
            }
        }, 0, period);
    }

    /**
     * 更新连击灯数据
     */
    private void updateComboCount() {

        if (mContainer == null) {
            return;
        }

        // The combo indicator appears only from the fifth tap inside one combo window; fewer taps
        // keep it hidden.
        if (mComboCount >= 5) {
            mContainer.updateComboCount(mComboCount);
            mContainer.setComboVisible();
        } else {
            mContainer.setComboInvisible();
        }
    }

    /**
     * Anchors a 68 by 171 dp container at the bottom-end of its FrameLayout, with its horizontal
     * centre placed rightShowButtonWidth px from the right edge. Does nothing until the container
     * exists and is attached to a window.
     */
    private void updateFlowingViewByLocation(Activity activity, int rightShowButtonMarginBottomPx, int rightShowButtonWidth) {
        if (mContainer == null || !mContainer.isAttachedToWindow()) {
            return;
        }

        // 虚拟导航栏是否可见
        boolean navBarVisible = BarUtils.isNavBarVisible(activity);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                SizeUtils.dp2px(68), SizeUtils.dp2px(171));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // With the navigation bar shown, its height is taken off the margin: 300 px with a 120 px
        // bar gives 180 px.
        layoutParams.bottomMargin = navBarVisible
                ? (rightShowButtonMarginBottomPx - BarUtils.getNavBarHeight()) : rightShowButtonMarginBottomPx;
        // For a 204 px wide container and a 200 px button, the margin is 200 - 102 = 98 px.
        layoutParams.rightMargin = rightShowButtonWidth - layoutParams.width / 2;
        mContainer.setLayoutParams(layoutParams);
    }

    /**
     * 更新点赞数量
     */
    private void updateNativeThumbCount(int count) {
        thumbObserver.onGetThumbCount(count);
    }

    @Override
    public void addListener(IThumbListener listener) {
        thumbObserver.addListener(listener);
    }

    @Override
    public void clearListeners() {
        thumbObserver.clearListeners();
    }

    private int mIncrementCount;

    /**
     * 用户点击点赞接口
     */
    public void clickThumb() {
        mThumbCount++;
        mIncrementCount++;
        updateNativeThumbCount(mThumbCount);

        startAnimation();
        mComboCount++;
        updateComboCount();

        // Removing before posting keeps at most one pending copy of each runnable on the handler.
        mHandler.removeCallbacks(postDataRunnable);
        mHandler.removeCallbacks(clearComboRunnable);
        mHandler.postDelayed(clearComboRunnable, 1000);
        mHandler.postDelayed(postDataRunnable, 2000);

    }

    /**
     * Sends the taps gathered since the last send; both result callbacks are empty, and the
     * counter is reset whatever the outcome.
     */
    private final Runnable postDataRunnable = new Runnable() {
        @Override
        public void run() {
            mServiceApi.sendThumbCount(mIncrementCount, new ServiceApi.ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailed(int errCode, String errMsg) {

                }
            });
            mIncrementCount = 0;
        }
    };

    /**
     * Undoes the constructor's bus registration and drops every listener.
     */
    public void destroy() {
        BusHelper.unRegister(mEventBus, this);
        clearListeners();
    }

    public int getThumbCount() {
        return mThumbCount;
    }

    public List<String> getThumbIconUrlList() {
        return thumbIconUrlList;
    }

    /**
     * Runs on the main thread per the subscription mode; only POLLING_DATA is handled, other codes
     * fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper message) {
        if (mServer == null)
            return;
        switch (message.mCode) {
            case POLLING_DATA:
                ActivityResult activityResult = mServer.getActivityResponse().getResult();

                ttl = activityResult.getTTL();

                ThumbUpConfig thumbUpConfig = activityResult.getThumbUpConfig();

                if (mContainer != null) {
                    boolean thumbUpEnable = thumbUpConfig.getIsThumbUpEnable() == 1;
                    String thumbUpUrl = thumbUpConfig.getThumbUpUrl();
                    // The container is hidden when likes are disabled (flag not 1) or no thumb-up
                    // URL is set; this step is skipped until setThumbContainer has created the
                    // container.
                    if (!thumbUpEnable || thumbUpUrl == null) {
                        mContainer.setVisibility(View.GONE);
                    } else {
                        mContainer.setVisibility(View.VISIBLE);
                    }
                }

                thumbIconUrlList = thumbUpConfig.getThumbUpEffectUrls();
                ImageLoad.preLoadRemoteImages(thumbIconUrlList);

                int thumbCount = thumbUpConfig.getShowThumbUpNumber();
                // The first poll only sets the count; returning here skips the animation path.
                if (isInitThumbCount) {
                    isInitThumbCount = false;
                    setThumbInitCount(thumbCount);
                    return;
                }
                onUpdateThumbConfig(thumbCount);
                break;
            default:
                break;
        }
    }

    @Override
    public void removeListener(IThumbListener listener) {
        thumbObserver.removeListener(listener);
    }

    /**
     * A new flowing container is added to thumb_container_framelayout; if that frame is absent
     * nothing is stored and mContainer stays null, so animation, combo and layout calls do
     * nothing.
     */
    public void setThumbContainer(Activity activity) {
        ThumbFlowingContainer thumbFlowingContainer = new ThumbFlowingContainer(activity);

        ViewGroup containerFrameLayout = (FrameLayout) activity.findViewById(R.id.thumb_container_framelayout);
        if (containerFrameLayout == null) {
            return;
        }
        mContainer = thumbFlowingContainer;
        containerFrameLayout.addView(thumbFlowingContainer);
    }

    public void startAnimation() {
        if (mContainer == null) {
            return;
        }
        mContainer.startAnimation(mContext);
    }

    private int mComboCount;

    /**
     * Runs one second after the last tap, resetting the combo, which hides the indicator.
     */
    private final Runnable clearComboRunnable = new Runnable() {
        @Override
        public void run() {
            mComboCount = 0;
            updateComboCount();
        }
    };

    /**
     * Creates the container lazily on first use, then positions it.
     */
    public void updateFlowingLocation(Activity activity, int rightShowButtonMarginBottomPx, int rightShowButtonWidthPx) {
        if (mContainer == null) {
            setThumbContainer(activity);
        }
        updateFlowingViewByLocation(activity, rightShowButtonMarginBottomPx, rightShowButtonWidthPx);
    }
}
