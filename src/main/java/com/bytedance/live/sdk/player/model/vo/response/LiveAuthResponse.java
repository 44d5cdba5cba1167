/*
 * Wraps a LiveUser value in Result, read through getResult.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

public class LiveAuthResponse {
    private LiveUser Result;

    public LiveUser getResult() {
        return Result;
    }
}
