package com.bytedance.live.sdk.player.model.vo.server;

import java.util.List;

/**
 * The co-host layout: its kind, the users shown in it ordered by ZOrder, and when it last changed.
 */
public class LinkLayoutResult {
    private int Layout;
    private List<LayoutUser> LayoutUsers;
    private long UpdateTime;

    public int getLayout() {
        return Layout;
    }

    public List<LayoutUser> getLayoutUsers() {
        return LayoutUsers;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }
}
