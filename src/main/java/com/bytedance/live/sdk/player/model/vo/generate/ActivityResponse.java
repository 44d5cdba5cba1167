/*
 * Wraps one ActivityResult under the field Result, which has a getter only.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ActivityResponse {
    private ActivityResult Result;

    public ActivityResult getResult() {
        return Result;
    }
}
