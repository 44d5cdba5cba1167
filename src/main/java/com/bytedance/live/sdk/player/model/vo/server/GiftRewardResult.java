/*
 * Holds either the gift catalogue or the outcome of sending a gift: ResponseMetadata carries an
 * Error, while Result carries the gifts, the new balance and consumption info; any part not set
 * stays null, so callers check each level.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.generate.Error;
import com.bytedance.live.sdk.player.model.vo.generate.GiftInfo;
import com.bytedance.live.sdk.player.model.vo.generate.UserConsumeInfo;

import java.util.List;

/**
 * The gift catalogue, or the answer to sending a gift: the new points balance, or the error to show.
 */
public class GiftRewardResult {
    /**
     * Carries the Error to show; null when none was set.
     */
    private ResponseMetadata ResponseMetadata;
    private Result Result;

    public static class ResponseMetadata {
        private Error Error;

        public Error getError() {
            return Error;
        }
    }

    public static class Result {
        private List<GiftInfo> Gifts;
        /**
         * The balance after a send, kept as a String as in GiftRewardPoint.
         */
        private String RewardPoint;
        private UserConsumeInfo UserConsumeInfo;

        public List<GiftInfo> getGifts() {
            return Gifts;
        }

        public String getRewardPoint() {
            return RewardPoint;
        }

        public UserConsumeInfo getUserConsumeInfo() {
            return UserConsumeInfo;
        }
    }

    public ResponseMetadata getResponseMetadata() {
        return ResponseMetadata;
    }

    public Result getResult() {
        return Result;
    }
}
