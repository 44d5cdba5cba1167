package com.bytedance.live.sdk.player.logic.GiftReward;

import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

import java.util.List;
import java.util.Properties;

/**
 * How polled gifts are played on the gift tray's notice views.
 */
public interface GiftAnimStrategy {
    void addNoticeViewAnimListener(AnimNoticeView.NoticeViewAnimListener listener);

    void init(List<AnimNoticeView> animViews);

    boolean isRunning();

    void startAnimation(GiftPollingResponse response, Properties properties);
}
