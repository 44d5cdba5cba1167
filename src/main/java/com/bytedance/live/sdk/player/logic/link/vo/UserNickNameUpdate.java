/*
 * A read-only pair of user id and new nickname; nothing in the class sets either field.
 */
package com.bytedance.live.sdk.player.logic.link.vo;

/**
 * A linked user's new nickname.
 */
public class UserNickNameUpdate {
    private String UserId;
    private String NewName;

    public String getUserId() {
        return UserId;
    }

    public String getNewName() {
        return NewName;
    }
}
