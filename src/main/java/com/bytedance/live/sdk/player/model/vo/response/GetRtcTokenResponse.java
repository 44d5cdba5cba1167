/*
 * Carries an RTC token in a nested Result; read it as getResult().getToken() once Result is
 * non-null.
 */
package com.bytedance.live.sdk.player.model.vo.response;

public class GetRtcTokenResponse {
    private Result Result;

    public static class Result {
        private String Token;

        public String getToken() {
            return Token;
        }
    }

    public Result getResult() {
        return Result;
    }
}
