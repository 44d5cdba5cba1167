/*
 * Holds the balance in a nested Result as a String rather than a number, so callers convert it
 * themselves before any arithmetic.
 */
package com.bytedance.live.sdk.player.model.vo.server;

/**
 * The viewer's points balance.
 */
public class GiftRewardPoint {
    private Result Result;

    public static class Result {
        private String RewardPoint;

        public String getRewardPoint() {
            return RewardPoint;
        }
    }

    public Result getResult() {
        return Result;
    }
}
