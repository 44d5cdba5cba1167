/*
 * The row inflates its own layout and starts hidden. getAnimWork returns a Runnable, so the caller
 * decides when to run it; the public handler runs work on the main looper. The runnable fills the
 * texts and image from the gift message and then plays three animators in sequence. The single
 * listener hears start and end, and the end hides the row and clears isRunning first, so the
 * listener can already hand the row its next notice.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.vo.GiftExtraInfo;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One row of the gift tray: "nickname sent gift, image, count". The work from getAnimWork slides
 * the row in from the left edge to animDistanceEnd, holds it for stayAnimTime and fades it out;
 * the row is hidden between notices. isRunning is set by whoever hands the work over and cleared
 * here before the listener hears the end.
 */
public class AnimNoticeView extends FrameLayout {
    public interface NoticeViewAnimListener {
        void onAnimationStart(AnimData animData, AnimNoticeView animView);

        void onAnimationEnd(AnimData animData, AnimNoticeView animView);

        /** state 2 while notices of the type are playing or queued, 0 once all of them ended */
        void onAnimationState(int type, int state);
    }

    /**
     * Being atomic, it lets a caller claim the row in one step with compareAndSet.
     */
    public final AtomicBoolean isRunning = new AtomicBoolean(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    private NoticeViewAnimListener listener;

    public AnimNoticeView(Context context) {
        this(context, null);
    }

    public AnimNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_view_gift_comment_notice, this, true);
        setVisibility(GONE);
    }

    public void addNoticeViewAnimListener(NoticeViewAnimListener listener) {
        // Only one listener is kept; a later call replaces it.
        this.listener = listener;
    }

    public Runnable getAnimWork(AnimData animData) {
        return () -> {
            // animData.giftRewardMessage must be set, as the gift-notice constructor of AnimData
            // does, or this throws NullPointerException.
            GiftExtraInfo extra = animData.giftRewardMessage.getExtra();
            // The + binds inside the false branch. With properties holding gift_send "sent" and a
            // gift named "Rose", the name reads "sent Rose"; without properties it is just "Rose";
            // with properties but no gift_send it is " Rose".
            String sent = animData.properties == null ? "" : animData.properties.getProperty("gift_send", "") + " ";
            ((TextView) findViewById(R.id.nick_name)).setText(extra.getUser().getNickname());
            ((TextView) findViewById(R.id.gift_name)).setText(sent + extra.getGiftRewardInfo().getGiftName());
            UIUtil.loadImage((ImageView) findViewById(R.id.gift_image), extra.getGiftRewardInfo().getGiftImage());
            ((TextView) findViewById(R.id.gift_count)).setText(String.valueOf(extra.getGiftRewardInfo().getGiftCount()));
            // The previous notice ended by fading alpha to 0, so it is restored here.
            setAlpha(1);
            setVisibility(VISIBLE);

            // On a 1080-px-wide screen, translationX runs from -1080 to animDistanceEnd, so the
            // row starts fully off the left edge.
            float start = -getResources().getDisplayMetrics().widthPixels;
            AnimatorSet set = new AnimatorSet();
            // The middle animator goes from animDistanceEnd to itself, a timed pause of
            // stayAnimTime between slide-in and fade-out.
            set.playSequentially(
                    ObjectAnimator.ofFloat(this, "translationX", start, animData.animDistanceEnd).setDuration(animData.inAnimTime),
                    ObjectAnimator.ofFloat(this, "translationX", animData.animDistanceEnd, animData.animDistanceEnd).setDuration(animData.stayAnimTime),
                    ObjectAnimator.ofFloat(this, "alpha", 1, 0).setDuration(animData.outAnimTime));
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animData, AnimNoticeView.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The row is hidden and freed before the listener runs, so the listener sees
                    // it available.
                    setVisibility(GONE);
                    isRunning.set(false);
                    if (listener != null) {
                        listener.onAnimationEnd(animData, AnimNoticeView.this);
                    }
                }
            });
            // The runnable touches views and starts animators, so it has to run on the main
            // thread.
            set.start();
        };
    }
}
