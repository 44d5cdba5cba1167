/*
 * Wraps a check-in status in a nested Result; getResult returns null when no Result was set, so
 * check it first.
 */
package com.bytedance.live.sdk.player.model.vo.response;

/**
 * IsChecked: 1 checked in, 0 not, -1 unknown.
 */
public class CheckInMessageResponse {
    private Result Result;

    public static class Result {
        private int IsChecked;

        public int getIsChecked() {
            return IsChecked;
        }
    }

    public Result getResult() {
        return Result;
    }
}
