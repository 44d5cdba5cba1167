/*
 * Wraps a VoteContext in Result, returned as is by getResult.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

public class VoteDetailResponse {
    private VoteContext Result;

    public VoteContext getResult() {
        return Result;
    }
}
