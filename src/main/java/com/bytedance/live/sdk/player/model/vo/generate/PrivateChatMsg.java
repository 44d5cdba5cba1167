package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One private chat message; From is the sender's user id.
 */
public class PrivateChatMsg {
    private long From;
    private String FromNickname;
    private long MsgId;
    private String TextContent;

    public long getFrom() {
        return From;
    }

    public long getMsgId() {
        return MsgId;
    }

    public String getTextContent() {
        return TextContent;
    }

    public String resolveNickname() {
        return FromNickname == null ? "" : FromNickname;
    }
}
