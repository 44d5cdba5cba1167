/*
 * Wraps a single TaskAwardItemResult, where the join response carries a list of them.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;

public class TaskAwardOpenResponse {
    private TaskAwardItemResult Result;

    public TaskAwardItemResult getResult() {
        return Result;
    }
}
