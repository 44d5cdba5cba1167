/*
 * Wraps an StsToken in Result, exposed only through getResult.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.StsToken;

public class StsTokenResponse {
    private StsToken Result;

    public StsToken getResult() {
        return Result;
    }
}
