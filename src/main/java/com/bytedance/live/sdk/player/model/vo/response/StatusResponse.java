/*
 * Carries an integer Status in a nested Result; this class gives its values no meaning, and unset
 * reads as 0.
 */
package com.bytedance.live.sdk.player.model.vo.response;

public class StatusResponse {
    private Result Result;

    public static class Result {
        private int Status;

        public int getStatus() {
            return Status;
        }
    }

    public Result getResult() {
        return Result;
    }
}
