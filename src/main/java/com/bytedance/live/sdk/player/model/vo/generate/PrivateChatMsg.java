package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One private chat message, sent by the server in the shape of a comment: Common.UserId is the
 * sender's user id, Extra holds the text and the sender.
 */
public class PrivateChatMsg {
    private MsgCommon Common;
    private CommentExtra Extra;

    public static class MsgCommon {
        private long MsgId;
        private long UserId;
    }

    public long getFrom() {
        return Common.UserId;
    }

    public long getMsgId() {
        return Common.MsgId;
    }

    public String getTextContent() {
        return Extra.getTextContent();
    }

    public String resolveNickname() {
        return Extra.getUser() == null || Extra.getUser().getNickname() == null ? "" : Extra.getUser().getNickname();
    }
}
