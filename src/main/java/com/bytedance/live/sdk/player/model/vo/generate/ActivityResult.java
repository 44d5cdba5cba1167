package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * The room document of each poll; TTL is the poll period the server asks for, in seconds. The live
 * lines (PullStreamUrls) come only in the answers that asked for them. PrivateChatConfig is absent
 * when the room has no private chat; AttentionDetectionConfigs lists the attention checks;
 * CommentConfig says which comments the room takes.
 */
public class ActivityResult {
    private List<AttentionDetectionConfig> AttentionDetectionConfigs;
    private Basic Basic;
    private CommentConfig CommentConfig;
    private Menus Menus;
    private MessageSwitch MessageSwitch;
    private PrivateChatConfig PrivateChatConfig;
    private List<PullStreamUrl> PullStreamUrls;
    private int TTL;
    private TaskAwardConfig TaskAwardConfig;
    private ThumbUpConfig ThumbUpConfig;

    public List<AttentionDetectionConfig> getAttentionDetectionConfigs() {
        return AttentionDetectionConfigs;
    }

    public Basic getBasic() {
        return Basic;
    }

    public CommentConfig getCommentConfig() {
        return CommentConfig;
    }

    public Menus getMenus() {
        return Menus;
    }

    public MessageSwitch getMessageSwitch() {
        return MessageSwitch;
    }

    public PrivateChatConfig getPrivateChatConfig() {
        return PrivateChatConfig;
    }

    public List<PullStreamUrl> getPullStreamUrls() {
        return PullStreamUrls;
    }

    public int getTTL() {
        return TTL;
    }

    public TaskAwardConfig getTaskAwardConfig() {
        return TaskAwardConfig;
    }

    public ThumbUpConfig getThumbUpConfig() {
        return ThumbUpConfig;
    }
}
