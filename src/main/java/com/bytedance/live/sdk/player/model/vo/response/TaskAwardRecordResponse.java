/*
 * Holds a nested Result whose TaskAwardItemRecord list gives TaskAwardRecordItem entries; Result
 * and the list stay null when not set, so check both before iterating.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRecordItem;

import java.util.List;

public class TaskAwardRecordResponse {
    private Result Result;

    public static class Result {
        private List<TaskAwardRecordItem> TaskAwardItemRecord;

        public List<TaskAwardRecordItem> getTaskAwardItemRecord() {
            return TaskAwardItemRecord;
        }
    }

    public Result getResult() {
        return Result;
    }
}
