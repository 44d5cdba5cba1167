/*
 * Wraps a RegisterResult holding the user id, nickname and token.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.RegisterResult;

public class RegisterResponse {
    private RegisterResult Result;

    public RegisterResult getResult() {
        return Result;
    }
}
