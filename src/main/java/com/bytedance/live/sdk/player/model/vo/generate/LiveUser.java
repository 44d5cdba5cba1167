package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.sdk.player.TVULiveRoom;

/**
 * The viewer. Status is true when the server accepted the viewer's login token. registered and
 * authMode are kept on this device: whether the viewer has logged in, and how.
 */
public class LiveUser {
    private String AvatarUrl;
    private String ExternalUserId;
    private String Nickname;
    private boolean Status;
    private String Token;
    private long UserId;
    private TVULiveRoom.TVURoomAuthMode authMode;
    private boolean registered;

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getExternalUserId() {
        return ExternalUserId;
    }

    public String getNickname() {
        return Nickname;
    }

    public boolean getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public long getUserId() {
        return UserId;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setAuthMode(TVULiveRoom.TVURoomAuthMode authMode) {
        this.authMode = authMode;
    }

    public void updateToken(String token) {
        this.Token = token;
    }

    public void setExternalUserId(String ExternalUserId) {
        this.ExternalUserId = ExternalUserId;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
