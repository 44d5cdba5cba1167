/*
 * Fans out audience link events: it is itself an IAudienceLinkEventListener, and each callback
 * hands its arguments, unchanged, to traverseListener, which applies the call to the listeners
 * held by BaseObserver. AudienceLinkStateMachine keeps one of these and calls
 * onAudienceLinkStateChanged on it after each transition, so listeners registered here hear state
 * changes alongside the other link events.
 */
package com.bytedance.live.sdk.player.logic.link;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;

import java.util.List;

public class AudienceLinkEventObserver extends BaseObserver<IAudienceLinkEventListener> implements IAudienceLinkEventListener {

    /**
     * Arguments are captured by the lambda and passed on as the same references, so a listener
     * that mutates a shared object, such as the userList of a layout result, changes what the
     * other listeners see.
     */
    @Override
    public void onLinkUserMediaStatusChanged(final LinkUserMediaStatus mediaStatus) {
        traverseListener(observer -> observer.onLinkUserMediaStatusChanged(mediaStatus));
    }

    @Override
    public void onLinkLayoutResultChanged(final int code, final List<LayoutUser> userList, final boolean isClearScreen) {
        traverseListener(observer -> observer.onLinkLayoutResultChanged(code, userList, isClearScreen));
    }

    @Override
    public void onServerAudienceLinkEnableChanged(final boolean isEnable) {
        traverseListener(observer -> observer.onServerAudienceLinkEnableChanged(isEnable));
    }

    @Override
    public void onFirstGetLayoutData() {
        // A method reference is enough here because the callback takes no arguments.
        traverseListener(IAudienceLinkEventListener::onFirstGetLayoutData);
    }

    @Override
    public void onLinkActiveUserChanged(final String userId) {
        traverseListener(observer -> observer.onLinkActiveUserChanged(userId));
    }

    @Override
    public void onAudienceLinkStateChanged(final AudienceLinkState oldState, final AudienceLinkState newState) {
        traverseListener(observer -> observer.onAudienceLinkStateChanged(oldState, newState));
    }

    @Override
    public void onLocalAudioPushEnableChanged(final boolean isEnable) {
        traverseListener(observer -> observer.onLocalAudioPushEnableChanged(isEnable));
    }

    @Override
    public void onLocalVideoPushEnableChanged(final boolean isEnable) {
        traverseListener(observer -> observer.onLocalVideoPushEnableChanged(isEnable));
    }

    @Override
    public void onUserNickNameChanged(final String userId, final String nickName) {
        traverseListener(observer -> observer.onUserNickNameChanged(userId, nickName));
    }

}
