/*
 * Queues gift reward notices and plays them one at a time across a tray of AnimNoticeView
 * instances. startAnimation turns each incoming message into an AnimData and queues it, with the
 * local user's own gifts in a separate queue that drains first. It then starts a main-thread loop
 * that, every 1850 ms, hands the next queued item to the first idle view. The loop stops itself
 * once both queues are empty. init must run before startAnimation, because it sets the server that
 * startAnimation reads.
 */
package com.bytedance.live.sdk.player.logic.GiftReward;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.view.noticeViews.AnimData;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public class GiftOneByOneStrategy implements GiftAnimStrategy,
        AnimNoticeView.NoticeViewAnimListener {

    /**
     * Gifts from other users, in arrival order; taken only when mAnimGiftSelfNoticeList is empty.
     */
    private final List<AnimData> mAnimGiftNoticeList = new LinkedList<>();
    private final List<AnimData> mAnimGiftSelfNoticeList = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while the ticking loop of playAnimAverageTime is active; notifyGiftAnim clears it when
     * both queues are empty.
     */
    private final AtomicBoolean mIsRunning = new AtomicBoolean(false);
    private final List<AnimNoticeView> mAnimTrayGiftNoticeViews = new ArrayList<>();
    private AnimNoticeView.NoticeViewAnimListener listener;
    private TVULiveRoomServer server;

    @Override
    public void addNoticeViewAnimListener(AnimNoticeView.NoticeViewAnimListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the head of the self queue if it has one, otherwise the head of the other queue, or
     * returns null when both are empty.
     */
    public AnimData getAnimData() {
        AnimData animData = null;
        if (!mAnimGiftSelfNoticeList.isEmpty()) {
            animData = mAnimGiftSelfNoticeList.remove(0);
        } else if (!mAnimGiftNoticeList.isEmpty()) {
            animData = mAnimGiftNoticeList.remove(0);
        }
        return animData;
    }

    /**
     * Returns the first view in tray order whose isRunning flag is false, or null when every view
     * is busy; in that case notifyGiftAnim leaves the item queued for a later tick.
     */
    public AnimNoticeView getGiftNoticeView() {
        for (AnimNoticeView giftNoticeView : mAnimTrayGiftNoticeViews) {
            if (!giftNoticeView.isRunning.get()) {
                return giftNoticeView;
            }
        }
        return null;
    }

    @Override
    public void init(List<AnimNoticeView> animViews) {
        // Null entries are skipped, so the tray may be shorter than the list passed in; each kept
        // view reports its animation events back to this object.
        for (AnimNoticeView giftNoticeView : animViews) {
            if (giftNoticeView == null)
                continue;

            giftNoticeView.addNoticeViewAnimListener(this);
            mAnimTrayGiftNoticeViews.add(giftNoticeView);
        }
        server = TVULiveRoomServer.Holder.getServer();
    }

    @Override
    public boolean isRunning() {
        return mIsRunning.get();
    }

    /**
     * Runs once per loop tick and starts at most one animation. Clearing mIsRunning here is what
     * ends the loop, because the runnable reposts itself only while the flag is set.
     */
    public void notifyGiftAnim() {
        if (mAnimGiftSelfNoticeList.isEmpty()) {
            if (mAnimGiftNoticeList.isEmpty()) {
                mIsRunning.set(false);
                return;
            }
        }
        this.listener.onAnimationState(AnimData.TYPE_GIFT_NOTICE, 2);
        AnimNoticeView giftNoticeView = getGiftNoticeView();
        if (giftNoticeView != null) {
            AnimData animData = getAnimData();
            if (animData != null) {
                // Marked busy before posting, so the next tick's getGiftNoticeView skips this
                // view.
                giftNoticeView.isRunning.set(true);
                giftNoticeView.handler.post(giftNoticeView.getAnimWork(animData));
            }
        }
    }

    @Override
    public void onAnimationEnd(AnimData animData, AnimNoticeView animView) {
        // Reports state 0 only once no tray view is running; while any view still runs, the end of
        // one animation is not passed on.
        for (AnimNoticeView giftNoticeView : mAnimTrayGiftNoticeViews) {
            if (giftNoticeView.isRunning.get()) {
                return;
            }
        }
        AnimNoticeView.NoticeViewAnimListener listener = this.listener;
        if (listener != null) {
            listener.onAnimationState(AnimData.TYPE_GIFT_NOTICE, 0);
        }


    }

    @Override
    public void onAnimationStart(AnimData animData, AnimNoticeView animView) {

    }

    @Override
    public void onAnimationState(int type, int state) {
    }

    /**
     * The synchronized flag check keeps a single loop: a call made while running returns at once,
     * so repeated startAnimation calls only add to the queues.
     */
    public synchronized void playAnimAverageTime() {
        if (this.mIsRunning.get()) {
            return;
        }
        this.mIsRunning.set(true);
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reposts before notifying, so the tick that finds the queues empty still
                // schedules one more. That next tick sees the flag cleared, does not repost, and
                // the loop ends one 1850 ms interval after the queues drain.
                if (GiftOneByOneStrategy.this.mIsRunning.get()) {
                    GiftOneByOneStrategy.this.mHandler.postDelayed(this, 1850);
                }
                GiftOneByOneStrategy.this.notifyGiftAnim();
            }
        });

    }

    @Override
    public void startAnimation(GiftPollingResponse responseData, Properties propertyMap) {

        boolean isSelf = responseData.isSelf();

        if (responseData.getGiftRewardData() != null) {
            for (GiftRewardMessage msg : responseData.getGiftRewardData()) {
                AnimData animData = new AnimData(msg);
                animData.inAnimTime = 300;
                animData.stayAnimTime = 3000;
                animData.outAnimTime = 300;

                // The 12 dp end distance is set only when server.isLandLiveRoom() is false;
                // otherwise animDistanceEnd keeps whatever value AnimData starts with.
                if (!server.isLandLiveRoom()) {
                    animData.animDistanceEnd = SizeUtils.dp2px(12.0F);
                }

                animData.properties = propertyMap;

                // For a self response every message goes to the self queue. Otherwise, messages
                // whose sender id equals the local user's id are dropped, so the local user's
                // gifts appear only through self responses.
                if (isSelf) {
                    mAnimGiftSelfNoticeList.add(animData);
                } else {
                    if (msg.getExtra().getUser().getUserId() == server.getUserManager().getLiveUser().getUserId()) {
                        continue;
                    }
                    mAnimGiftNoticeList.add(animData);
                }
                // Called for each queued message, but only the first call made while idle starts
                // the loop.
                playAnimAverageTime();
            }
        }
    }

}
