/*
 * Holds the result of registering a viewer: the server's user id, an external id, the nickname and
 * a token, read only through getters.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class RegisterResult {
    private String ExternalUserId;
    private String Nickname;
    private String Token;
    private long UserId;

    public String getExternalUserId() {
        return ExternalUserId;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getToken() {
        return Token;
    }

    public long getUserId() {
        return UserId;
    }
}
