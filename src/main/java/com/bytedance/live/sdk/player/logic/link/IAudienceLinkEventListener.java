/*
 * Callbacks for audience link events, covering media status, layout results, link state, local
 * audio and video push switches, the server enable flag and nickname changes;
 * AudienceLinkEventObserver relays them and AudienceLinkEventListenerAdapter gives empty defaults.
 */
package com.bytedance.live.sdk.player.logic.link;

import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;

import java.util.List;

public interface IAudienceLinkEventListener {

    void onLinkUserMediaStatusChanged(LinkUserMediaStatus mediaStatus);

    void onLinkLayoutResultChanged(int code, List<LayoutUser> userList, boolean isClearScreen);

    void onFirstGetLayoutData();

    void onLinkActiveUserChanged(String userId);

    /**
     * Called by AudienceLinkStateMachine with the states before and after an applied transition.
     */
    void onAudienceLinkStateChanged(AudienceLinkState oldState, AudienceLinkState newState);

    void onLocalAudioPushEnableChanged(boolean isEnable);

    void onLocalVideoPushEnableChanged(boolean isEnable);

    void onServerAudienceLinkEnableChanged(boolean isEnable);

    void onUserNickNameChanged(String userId, String nickName);

}
