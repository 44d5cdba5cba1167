package com.bytedance.live.sdk.player.model.vo.response;

/**
 * PersonalWatchTime is the viewer's watch time kept by the server, in seconds.
 */
public class TaskAwardWatchTimeResponse {
    private Result Result;

    public static class Result {
        private Long PersonalWatchTime;

        public Long getPersonalWatchTime() {
            return PersonalWatchTime;
        }
    }

    public Result getResult() {
        return Result;
    }
}
