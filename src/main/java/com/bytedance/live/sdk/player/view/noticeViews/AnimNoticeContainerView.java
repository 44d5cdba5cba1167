package com.bytedance.live.sdk.player.view.noticeViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftAnimStrategy;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftOneByOneStrategy;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;

import java.util.Arrays;

/**
 * The gift tray: plays the room's gift notices on the two tray rows (anim_gift_View_first and
 * _second, found beside or inside it) one by one. The viewer's own gifts always play, other
 * viewers' gifts only while the gift effects are on. It is shown while the tray is busy.
 */
public class AnimNoticeContainerView extends BaseNoticeView implements AnimNoticeView.NoticeViewAnimListener {
    private GiftAnimStrategy giftAnimStrategy;

    public AnimNoticeContainerView(Context context) {
        this(context, null);
    }

    public AnimNoticeContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (giftAnimStrategy == null) {
            View parent = (View) getParent();
            giftAnimStrategy = new GiftOneByOneStrategy();
            giftAnimStrategy.addNoticeViewAnimListener(this);
            giftAnimStrategy.init(Arrays.asList(parent.findViewById(R.id.anim_gift_View_first), parent.findViewById(R.id.anim_gift_View_second)));
        }
    }

    @Override
    public void onGiftNotice(GiftPollingResponse response) {
        if (response.isSelf() || giftRewardManager.isShowOtherGifts()) {
            giftAnimStrategy.startAnimation(response, properties);
        }
    }

    @Override
    public void onAnimationStart(AnimData animData, AnimNoticeView animView) {
    }

    @Override
    public void onAnimationEnd(AnimData animData, AnimNoticeView animView) {
    }

    @Override
    public void onAnimationState(int type, int state) {
        setVisibility(state == 0 ? GONE : VISIBLE);
    }
}
