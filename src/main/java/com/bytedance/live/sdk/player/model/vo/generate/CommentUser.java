/*
 * Describes the author of a comment: nickname, email, external id and avatar URL, each held as a
 * string with a plain getter and setter.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentUser {
    private String AvatarUrl;
    private String Email;

    private String ExternalId;
    private String Nickname;

    public CommentUser() {

    }

    /**
     * The parameter order here, nickname, email, externalId, avatarUrl, differs from the field
     * order. Because all four are strings, the compiler will not catch arguments passed in the
     * wrong order.
     */
    public CommentUser(String nickname, String email, String externalId, String avatarUrl) {
        this.Nickname = nickname;
        this.Email = email;
        this.ExternalId = externalId;
        this.AvatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getEmail() {
        return Email;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }
}
