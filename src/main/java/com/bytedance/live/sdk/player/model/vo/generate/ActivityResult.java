package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * The room document of each poll; TTL is the poll period the server asks for, in seconds. The live
 * lines (PullStreamUrls) come only in the answers that asked for them.
 */
public class ActivityResult {
    private Basic Basic;
    private Menus Menus;
    private MessageSwitch MessageSwitch;
    private List<PullStreamUrl> PullStreamUrls;
    private int TTL;
    private TaskAwardConfig TaskAwardConfig;
    private ThumbUpConfig ThumbUpConfig;

    public Basic getBasic() {
        return Basic;
    }

    public Menus getMenus() {
        return Menus;
    }

    public MessageSwitch getMessageSwitch() {
        return MessageSwitch;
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
