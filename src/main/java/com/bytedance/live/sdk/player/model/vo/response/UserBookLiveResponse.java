package com.bytedance.live.sdk.player.model.vo.response;

/**
 * Validity is true when the booking was saved.
 */
public class UserBookLiveResponse {
    private Result Result;

    public static class Result {
        private boolean Validity;

        public boolean isValidity() {
            return Validity;
        }
    }

    public Result getResult() {
        return Result;
    }
}
