package com.bytedance.live.sdk.player.logic.link;

import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;

/**
 * 观众申请上麦的逻辑
 */
public class AudienceLinkManagerImpl implements IAudienceLinkManager {
    /**
     * Every method here is a no-op. The state is always UNKNOWN, both publish queries return
     * false, and the server argument is ignored.
     */
    public AudienceLinkManagerImpl(TVULiveRoomServer server) {

    }

    @Override
    public void attemptStartLink() {

    }

    @Override
    public void manualStartLink(boolean micEnabled, boolean cameraEnabled) {

    }

    @Override
    public void manualUnLink() {

    }

    @Override
    public AudienceLinkState getCurAudienceLinkState() {
        return AudienceLinkState.UNKNOWN;
    }

    @Override
    public void enableRTCAudioPush(boolean enable) {

    }

    @Override
    public void enableRTCVideoPush(boolean enable) {

    }

    @Override
    public boolean isLocalAudioPublish() {
        return false;
    }

    @Override
    public boolean isLocalVideoPublish() {
        return false;
    }

    @Override
    public void setLocalRenderView(FrameLayout renderView) {

    }

    @Override
    public void setRemoteRenderView(String userId, int linkType, int linkChannel, FrameLayout remoteView) {

    }

    @Override
    public void flopCamera() {

    }

    /**
     * Listeners are not stored, so no link events are ever delivered.
     */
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

    /**
     * Always null; callers must handle a missing status.
     */
    @Override
    public LinkUserMediaStatus getLinkUserRTCMediaStatus(String userId, int linkChannel) {
        return null;
    }
}
