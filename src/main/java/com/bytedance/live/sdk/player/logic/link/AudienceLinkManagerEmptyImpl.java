/*
 * Implements the audience link manager with no behavior: every command does nothing and every
 * query returns a fixed default. Callers can hold and call it like any other IAudienceLinkManager.
 */
package com.bytedance.live.sdk.player.logic.link;

import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;

public class AudienceLinkManagerEmptyImpl implements IAudienceLinkManager {

    @Override
    public void attemptStartLink() {

    }

    @Override
    public void manualStartLink(boolean enableAudio, boolean enableVideo) {

    }

    @Override
    public void manualUnLink() {

    }

    @Override
    public AudienceLinkState getCurAudienceLinkState() {
        // Reports UNKNOWN rather than any linked state, so callers never see this manager as being
        // in a link.
        return AudienceLinkState.UNKNOWN;
    }

    @Override
    public void setLocalRenderView(FrameLayout view) {

    }

    @Override
    public void setRemoteRenderView(String userId, int streamType, int conflict, FrameLayout view) {

    }

    @Override
    public boolean isLocalAudioPublish() {
        // Both publish queries report false, so local audio and video are never shown as
        // published.
        return false;
    }

    @Override
    public boolean isLocalVideoPublish() {
        return false;
    }

    @Override
    public void enableRTCAudioPush(boolean enable) {

    }

    @Override
    public void enableRTCVideoPush(boolean enable) {

    }

    @Override
    public LinkUserMediaStatus getLinkUserRTCMediaStatus(String userId, int stream) {
        // Returns null for any user and stream, so callers of this query must handle a null media
        // status.
        return null;
    }

    @Override
    public void flopCamera() {

    }

    @Override
    public void addListener(IAudienceLinkEventListener listener) {

    }

    @Override
    public void removeListener(IAudienceLinkEventListener listener) {

    }

    @Override
    public void clearListeners() {

    }

    @Override
    public void destroy() {

    }
}
