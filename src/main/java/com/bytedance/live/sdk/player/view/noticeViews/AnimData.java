package com.bytedance.live.sdk.player.view.noticeViews;

import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;

import java.util.Properties;

/**
 * One notice waiting to be played: its type, what it shows, the times of its in, stay and out
 * animations (ms), where the slide-in ends (px) and the language texts.
 */
public class AnimData {
    public static final int TYPE_GIFT_NOTICE = 1;
    public static final int TYPE_GIFT_COMMENT = 2;
    public static final int TYPE_USER_JOIN_COMMENT = 3;

    public final int type;
    public GiftRewardMessage giftRewardMessage;
    public GiftCommentSendMsg giftCommentSendMsg;
    public long inAnimTime;
    public long stayAnimTime;
    public long outAnimTime;
    public float animDistanceEnd;
    public Properties properties;

    public AnimData(int type) {
        this.type = type;
    }

    public AnimData(GiftRewardMessage giftRewardMessage) {
        this(TYPE_GIFT_NOTICE);
        this.giftRewardMessage = giftRewardMessage;
    }

    public AnimData(GiftCommentSendMsg giftCommentSendMsg) {
        this(TYPE_GIFT_COMMENT);
        this.giftCommentSendMsg = giftCommentSendMsg;
    }
}
