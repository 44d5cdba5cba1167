package com.bytedance.live.sdk.player.logic.noticeManager;

import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

/**
 * The room's notices: gifts, viewers joining, gift comments, lottery results and the host's own.
 */
public interface NoticeListener {
    void onGiftNotice(GiftPollingResponse response);

    void onUserJoinNotice(LiveUser user);

    void onGiftCommentNotice(GiftCommentSendMsg msg);

    void onAwardNotice(Award award);

    void onCustomNotice(CustomNotice notice);
}
