/*
 * Names a user by Nickname and numeric UserId; until they are set, UserId is 0 and Nickname is
 * null.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftUserInfo {
    private String Nickname;
    private long UserId;

    public String getNickname() {
        return Nickname;
    }

    public long getUserId() {
        return UserId;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
