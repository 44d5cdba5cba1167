/*
 * Wraps a LinkLayoutResult, the co-host layout, behind a single getter.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.LinkLayoutResult;

public class LinkLayoutResponse {
    private LinkLayoutResult Result;

    public LinkLayoutResult getResult() {
        return Result;
    }
}
