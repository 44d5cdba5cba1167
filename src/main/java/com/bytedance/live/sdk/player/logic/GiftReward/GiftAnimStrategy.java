package com.bytedance.live.sdk.player.logic.GiftReward;

import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

import java.util.List;
import java.util.Properties;

/**
 * How gift notices are spread over the tray rows: init hands over the rows, startAnimation queues
 * the gifts of a response, the listener hears the state of the whole tray.
 */
public interface GiftAnimStrategy {
    void addNoticeViewAnimListener(AnimNoticeView.NoticeViewAnimListener listener);

    void init(List<AnimNoticeView> animViews);

    boolean isRunning();

    void startAnimation(GiftPollingResponse response, Properties properties);
}
