// Stand-in for the vendor RTC engine's event handler (the engine is not served): the events an app
// overrides; each does nothing unless overridden. The stand-in RTCEngine reports the room state of its
// own join, the other users' joins and leaves, their published and unpublished streams and the room
// messages they send; the others (screens, errors, devices, speakers, frames, tokens) never come.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.type.AudioDeviceType;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.StreamRemoveReason;

public abstract class IRTCEngineEventHandler {
    /** state 0: joined; extraInfo is JSON {"join_type": 0 first join, 1 rejoin}. */
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onUserJoined(UserInfo userInfo, int elapsed) {
    }

    public void onUserLeave(String uid) {
    }

    public void onUserPublishStream(String uid, MediaStreamType type) {
    }

    public void onUserUnPublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
    }

    public void onUserPublishScreen(String uid, MediaStreamType type) {
    }

    public void onUserUnPublishScreen(String uid, MediaStreamType type, StreamRemoveReason reason) {
    }

    public void onRoomMessageReceived(String uid, String message) {
    }

    public void onUserMessageReceived(String uid, String message) {
    }

    public void onActiveSpeaker(String roomId, String uid) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey key, VideoFrameInfo frameInfo) {
    }

    public void onAudioDeviceStateChanged(String deviceID, AudioDeviceType deviceType, int deviceState, int deviceError) {
    }

    public void onTokenWillExpire() {
    }
}
