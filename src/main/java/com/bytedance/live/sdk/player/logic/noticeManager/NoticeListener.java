package com.bytedance.live.sdk.player.logic.noticeManager;

import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

/**
 * The room's notices: a viewer joined, gifts were sent (polled, or with a comment), an award was
 * drawn, a custom notice was pushed.
 */
public interface NoticeListener {
    void onUserJoinNotice(LiveUser user);

    void onGiftNotice(GiftPollingResponse response);

    void onGiftCommentNotice(GiftCommentSendMsg msg);

    void onCustomNotice(CustomNotice notice);

    void onAwardNotice(Award award);
}
