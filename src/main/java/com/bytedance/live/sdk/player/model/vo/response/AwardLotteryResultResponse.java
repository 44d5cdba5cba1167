package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.UndoAwardCondition;

/**
 * The answer to joining a lottery: Status is false when the viewer may not join yet, and
 * UndoAwardCondition tells which entry conditions are still open.
 */
public class AwardLotteryResultResponse {
    private Result Result;

    public static class Result {
        private boolean Status;
        private UndoAwardCondition UndoAwardCondition;

        public boolean isStatus() {
            return Status;
        }

        public UndoAwardCondition getUndoAwardCondition() {
            return UndoAwardCondition;
        }
    }

    public Result getResult() {
        return Result;
    }
}
