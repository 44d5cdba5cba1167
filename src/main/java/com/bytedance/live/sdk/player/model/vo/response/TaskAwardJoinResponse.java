/*
 * Carries a list of task award item results in a nested Result; both Result and the list stay null
 * when not set, so callers check each level before iterating.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;

import java.util.List;

public class TaskAwardJoinResponse {
    private Result Result;

    public static class Result {
        private List<TaskAwardItemResult> TaskAwardItemResult;

        public List<TaskAwardItemResult> getTaskAwardItemResult() {
            return TaskAwardItemResult;
        }
    }

    public Result getResult() {
        return Result;
    }
}
