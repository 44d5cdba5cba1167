/*
 * Declares the viewer's side of a co-host link. It starts and ends the link and reads its
 * AudienceLinkState. It binds local and remote render views, turns audio and video publishing on
 * or off, reads a linked user's media status and calls flopCamera. Listeners are added through
 * MonitorAble.
 */
package com.bytedance.live.sdk.player.logic.link;

import android.widget.FrameLayout;

import com.bytedance.live.common.interfaces.MonitorAble;
import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;

/**
 * The viewer's co-host link with the host.
 */
public interface IAudienceLinkManager extends MonitorAble<IAudienceLinkEventListener> {
    void attemptStartLink();

    void manualStartLink(boolean enableAudio, boolean enableVideo);

    void manualUnLink();

    AudienceLinkState getCurAudienceLinkState();

    void setLocalRenderView(FrameLayout view);

    void setRemoteRenderView(String userId, int streamType, int conflict, FrameLayout view);

    boolean isLocalAudioPublish();

    boolean isLocalVideoPublish();

    void enableRTCAudioPush(boolean enable);

    void enableRTCVideoPush(boolean enable);

    LinkUserMediaStatus getLinkUserRTCMediaStatus(String userId, int stream);

    void flopCamera();

    void destroy();
}
