/*
 * Implements every callback of IAudienceLinkEventListener with an empty body, so a subclass can
 * override only the events it needs and silently ignore the rest.
 */
package com.bytedance.live.sdk.player.logic.link;

import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;

import java.util.List;

/**
 * A method added to IAudienceLinkEventListener needs a matching empty override here, or this class
 * no longer compiles.
 */
public class AudienceLinkEventListenerAdapter implements IAudienceLinkEventListener {

    @Override
    public void onLinkUserMediaStatusChanged(LinkUserMediaStatus mediaStatus) {

    }

    @Override
    public void onLinkLayoutResultChanged(int code, List<LayoutUser> userList, boolean isClearScreen) {

    }

    @Override
    public void onFirstGetLayoutData() {

    }

    @Override
    public void onLinkActiveUserChanged(String userId) {

    }

    @Override
    public void onAudienceLinkStateChanged(AudienceLinkState oldState, AudienceLinkState newState) {

    }

    @Override
    public void onLocalAudioPushEnableChanged(boolean isEnable) {

    }

    @Override
    public void onLocalVideoPushEnableChanged(boolean isEnable) {

    }

    @Override
    public void onServerAudienceLinkEnableChanged(boolean isEnable) {

    }

    @Override
    public void onUserNickNameChanged(String userId, String nickName) {

    }

}
