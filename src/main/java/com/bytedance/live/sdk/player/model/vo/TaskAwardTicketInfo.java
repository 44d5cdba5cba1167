package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

/**
 * The lottery ticket page of a task award won, handed to the host's RedirectPageListener.
 */
public class TaskAwardTicketInfo {
    private String url;
    private TaskAwardRule taskAwardRule;
    private TaskAwardItemResult itemResult;

    public TaskAwardTicketInfo(String url, TaskAwardRule taskAwardRule, TaskAwardItemResult itemResult) {
        this.url = url;
        this.taskAwardRule = taskAwardRule;
        this.itemResult = itemResult;
    }
}
