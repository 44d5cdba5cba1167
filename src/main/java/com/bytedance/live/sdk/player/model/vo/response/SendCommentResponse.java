/*
 * Wraps a SendCommentResult in Result; nothing here interprets it, callers read it through
 * getResult.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.SendCommentResult;

public class SendCommentResponse {
    private SendCommentResult Result;

    public SendCommentResult getResult() {
        return Result;
    }
}
