package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * Private chat settings. MenuId 0 means the room has no private chat; CommentInterval is the least
 * time between two messages, in seconds.
 */
public class PrivateChatConfig {
    private long CommentInterval;
    private long MenuId;
    private String TextTip;

    public long getCommentInterval() {
        return CommentInterval;
    }

    public long getMenuId() {
        return MenuId;
    }

    public String getTextTip() {
        return TextTip;
    }
}
