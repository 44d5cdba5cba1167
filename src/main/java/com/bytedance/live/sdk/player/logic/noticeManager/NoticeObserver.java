package com.bytedance.live.sdk.player.logic.noticeManager;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

/**
 * Passes each notice on to every registered listener.
 */
public class NoticeObserver extends BaseObserver<NoticeListener> implements NoticeListener {
    @Override
    public void onUserJoinNotice(LiveUser user) {
        traverseListener(listener -> listener.onUserJoinNotice(user));
    }

    @Override
    public void onGiftNotice(GiftPollingResponse response) {
        traverseListener(listener -> listener.onGiftNotice(response));
    }

    @Override
    public void onGiftCommentNotice(GiftCommentSendMsg msg) {
        traverseListener(listener -> listener.onGiftCommentNotice(msg));
    }

    @Override
    public void onCustomNotice(CustomNotice notice) {
        traverseListener(listener -> listener.onCustomNotice(notice));
    }

    @Override
    public void onAwardNotice(Award award) {
        traverseListener(listener -> listener.onAwardNotice(award));
    }
}
