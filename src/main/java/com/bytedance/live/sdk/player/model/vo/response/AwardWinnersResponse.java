/*
 * Wraps an AwardWinners value in Result, exposed through a single getter.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.AwardWinners;

public class AwardWinnersResponse {
    private AwardWinners Result;

    public AwardWinners getResult() {
        return Result;
    }
}
