/*
 * Carries a Reserved flag in a nested Result; an unset flag reads as false.
 */
package com.bytedance.live.sdk.player.model.vo.response;

public class UserBookStatusResponse {
    private Result Result;

    public static class Result {
        private boolean Reserved;

        public boolean isReserved() {
            return Reserved;
        }
    }

    public Result getResult() {
        return Result;
    }
}
