// Stand-in for the vendor's RTC engine (not served; a real one captures the camera and microphone,
// and its cloud relays media and room messages between the users of a room). It captures, sends,
// receives and draws nothing: the engines of this process that join the same room id are that room.
// Joining reports the room state (0, join_type 0) to the engine's own handler, then the users already
// there (joined, and the streams they publish); the others hear of this user's join, published and
// unpublished streams, leave (which ends its streams), and the room messages it is handed
// (sendRoomMessage). Captures, canvases, subscriptions, pauses and tokens change nothing. Events
// come on the caller's thread.
package com.ss.bytertc.engine;

import android.view.View;

import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import com.ss.bytertc.engine.type.StreamRemoveReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RTCEngine {
    private static final Map<String, List<RTCEngine>> ROOMS = new HashMap<>();

    private final IRTCEngineEventHandler handler;
    private String roomId;
    private String uid;
    private boolean audio;
    private boolean video;

    public RTCEngine(IRTCEngineEventHandler handler) {
        this.handler = handler;
    }

    public void joinRoom(String token, String roomId, String uid) {
        synchronized (ROOMS) {
            leaveRoom();
            this.roomId = roomId;
            this.uid = uid;
            handler.onRoomStateChanged(roomId, uid, 0, "{\"join_type\":0}");
            for (RTCEngine other : ROOMS.computeIfAbsent(roomId, k -> new ArrayList<>())) {
                handler.onUserJoined(new UserInfo(other.uid), 0);
                if (other.published() != null) {
                    handler.onUserPublishStream(other.uid, other.published());
                }
                other.handler.onUserJoined(new UserInfo(uid), 0);
                if (published() != null) {
                    other.handler.onUserPublishStream(uid, published());
                }
            }
            ROOMS.get(roomId).add(this);
        }
    }

    public void leaveRoom() {
        synchronized (ROOMS) {
            if (roomId == null) {
                return;
            }
            ROOMS.get(roomId).remove(this);
            for (RTCEngine other : ROOMS.get(roomId)) {
                if (published() != null) {
                    other.handler.onUserUnPublishStream(uid, published(), StreamRemoveReason.USER_LEAVE);
                }
                other.handler.onUserLeave(uid);
            }
            roomId = null;
            audio = false;
            video = false;
        }
    }

    /** The stream keeps what it had; AUDIO or VIDEO adds one kind, BOTH both. */
    public void publishStream(MediaStreamType type) {
        synchronized (ROOMS) {
            audio |= type != MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO;
            video |= type != MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO;
            for (RTCEngine other : others()) {
                other.handler.onUserPublishStream(uid, type);
            }
        }
    }

    public void unpublishStream(MediaStreamType type) {
        synchronized (ROOMS) {
            audio &= type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO;
            video &= type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO;
            for (RTCEngine other : others()) {
                other.handler.onUserUnPublishStream(uid, type, StreamRemoveReason.UNPUBLISH);
            }
        }
    }

    public void sendRoomMessage(String message) {
        synchronized (ROOMS) {
            for (RTCEngine other : others()) {
                other.handler.onRoomMessageReceived(uid, message);
            }
        }
    }

    private List<RTCEngine> others() {
        List<RTCEngine> others = roomId == null ? new ArrayList<>() : new ArrayList<>(ROOMS.get(roomId));
        others.remove(this);
        return others;
    }

    private MediaStreamType published() {
        return audio && video ? MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH : audio
                ? MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO : video ? MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO : null;
    }

    public void startAudioCapture() {
    }

    public void stopAudioCapture() {
    }

    public void startVideoCapture() {
    }

    public void stopVideoCapture() {
    }

    public void switchCamera() {
    }

    public void setLocalVideoCanvas(View view) {
    }

    public void setRemoteVideoCanvas(RemoteStreamKey key, View view, int renderMode) {
    }

    public void subscribeStream(RemoteStreamKey key) {
    }

    public void unsubscribeStream(RemoteStreamKey key) {
    }

    public void pauseAllSubscribedStream(PauseResumeControlMediaType type) {
    }

    public void resumeAllSubscribedStream(PauseResumeControlMediaType type) {
    }

    public void updateToken(String token) {
    }
}
