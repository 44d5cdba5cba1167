/*
 * Runs the viewer's side of a co-host link by combining the service API, an
 * AudienceLinkStateMachine, an RTC engine and an AudienceServerLooper. The constructor builds the
 * transition table, and the actions attached to transitions do the real work: entering the link,
 * turning on publishing and starting the looper, or tearing everything down. Events reach the
 * state machine from the user's own calls and from the status check that every POLLING_DATA bus
 * message starts. The RTC engine's callbacks go to RTCEventHelper, which holds a reference back to
 * this manager. The mic and camera choices from manualStartLink wait in fields until the RTC join
 * succeeds, and the publish flags record what is actually being sent so that unlink can undo it.
 */
package com.bytedance.live.sdk.player.logic.link;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.log.Events;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.linking.LinkingStartDialog;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.link.event.ApplyLinkSuccessEvent;
import com.bytedance.live.sdk.player.logic.link.event.LinkAcceptedEvent;
import com.bytedance.live.sdk.player.logic.link.event.UnlinkEvent;
import com.bytedance.live.sdk.player.logic.link.vo.LinkSelfStatus;
import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;
import com.bytedance.live.sdk.player.model.vo.response.GetRtcTokenResponse;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;
import com.bytedance.live.sdk.player.model.vo.server.UpdateLinkUserEnterStatusResult;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.type.MediaStreamType;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观众申请上麦的逻辑
 * The viewer applies (RINGING); each room poll asks the server where the viewer stands, and the
 * host's acceptance enters the link and joins the RTC room (LINKING), whose join makes it LINKED and
 * starts the AudienceServerLooper. Any unlink leaves both (UNLINKED).
 */
public class AudienceLinkManagerImpl implements IAudienceLinkManager {
    private final TVULiveRoomServer server;
    private final ServiceApi serviceApi;
    private final AudienceLinkEventObserver audienceLinkEventObserver = new AudienceLinkEventObserver();
    private final AudienceLinkStateMachine stateMachine = new AudienceLinkStateMachine(audienceLinkEventObserver);
    /**
     * Built with this manager and supplies the engine's event handler; as a field initializer it
     * exists before the constructor creates rtcEngine.
     */
    private final RTCEventHelper rtcEventHelper = new RTCEventHelper(this);
    /**
     * Assigned in the constructor because it needs this manager. It is started on entering LINKED
     * and stopped by unlink and destroy.
     */
    private final AudienceServerLooper audienceServerLooper;
    private RTCEngine rtcEngine;
    /**
     * What manualStartLink asked to publish once linked.
     */
    private boolean enableAudio;
    /**
     * Camera counterpart of enableAudio.
     */
    private boolean enableVideo;
    /**
     * Reflects what is published right now: set by enableRTCAudioPush and enableRTCVideoPush, and
     * read by unlink to decide what to switch off.
     */
    private boolean localAudioPublish;
    private boolean localVideoPublish;

    public AudienceLinkManagerImpl(TVULiveRoomServer server) {
        this.server = server;
        serviceApi = server.getServiceApi();
        audienceServerLooper = new AudienceServerLooper(this);
        rtcEngine = new RTCEngine(rtcEventHelper.getEngineEventHandler());
        // An application can succeed only from UNKNOWN or UNLINKED, the states with no link in
        // progress.
        stateMachine.addTransition(AudienceLinkState.UNKNOWN, AudienceLinkEventType.APPLY_LINK_SUCCESS, AudienceLinkState.RINGING, null);
        stateMachine.addTransition(AudienceLinkState.UNLINKED, AudienceLinkEventType.APPLY_LINK_SUCCESS, AudienceLinkState.RINGING, null);
        // Acceptance moves RINGING to LINKING and runs enterLink, which reports to the server and
        // then joins the RTC room.
        stateMachine.addTransition(AudienceLinkState.RINGING, AudienceLinkEventType.LINK_ACCEPTED, AudienceLinkState.LINKING, event -> enterLink());
        // The requested mic and camera are applied only here, after the RTC room is joined, and
        // the server looper starts at the same moment.
        stateMachine.addTransition(AudienceLinkState.LINKING, AudienceLinkEventType.JOIN_RTC_ROOM_SUCCESS, AudienceLinkState.LINKED, event -> {
            enableRTCAudioPush(enableAudio);
            enableRTCVideoPush(enableVideo);
            audienceServerLooper.startLoop();
        });
        // Leaving is registered for every active state, so manual, server-side and failed-join
        // unlinks all share one teardown. No UNLINK transition is registered from UNKNOWN or
        // UNLINKED.
        for (AudienceLinkState state : new AudienceLinkState[]{AudienceLinkState.RINGING, AudienceLinkState.LINKING, AudienceLinkState.LINKED}) {
            stateMachine.addTransition(state, AudienceLinkEventType.UNLINK, AudienceLinkState.UNLINKED, event -> unlink(((UnlinkEvent) event).reason));
        }
        // Lets onEvent receive POLLING_DATA messages; destroy unregisters.
        BusHelper.register(server.getEventBus(), this);
    }

    /**
     * The host sees the viewer's nickname, so a viewer without one registers first; then the viewer
     * picks a video or an audio link.
     */
    @Override
    public void attemptStartLink() {
        server.getUserManager().doJobAfterLogin(registered -> {
            if (registered) {
                new LinkingStartDialog(getContext()).show();
            }
        });
    }

    @Override
    public void manualStartLink(boolean micEnabled, boolean cameraEnabled) {
        // Stored before the request because they take effect only later, when the join-success
        // transition turns them into publishing.
        enableAudio = micEnabled;
        enableVideo = cameraEnabled;
        sendLog(Events.LINK_APPLY_REQUEST, new HashMap<>());
        serviceApi.applyLink(new ServiceApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                sendLog(Events.LINK_APPLY_RESPONSE, result(true, 0));
                stateMachine.triggerEvent(new ApplyLinkSuccessEvent());
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed application changes no state; the viewer only sees a toast.
                sendLog(Events.LINK_APPLY_RESPONSE, result(false, code));
                ToastUtil.displayToast(getString("link_fail_tip"));
            }
        });
    }

    /**
     * Withdraws the application or leaves the link.
     */
    @Override
    public void manualUnLink() {
        stateMachine.triggerEvent(new UnlinkEvent("manual"));
    }

    @Override
    public AudienceLinkState getCurAudienceLinkState() {
        return stateMachine.getState();
    }

    @Override
    public void enableRTCAudioPush(boolean enable) {
        // The flag is set before the engine calls, and capture and publish are switched together,
        // so turning it off stops both the device and the stream.
        localAudioPublish = enable;
        if (enable) {
            rtcEngine.startAudioCapture();
            rtcEngine.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        } else {
            rtcEngine.stopAudioCapture();
            rtcEngine.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        }
        sendLog(Events.LINK_LOCAL_MICROPHONE, Collections.singletonMap("enable", String.valueOf(enable)));
        audienceLinkEventObserver.onLocalAudioPushEnableChanged(enable);
    }

    @Override
    public void enableRTCVideoPush(boolean enable) {
        localVideoPublish = enable;
        if (enable) {
            rtcEngine.startVideoCapture();
            rtcEngine.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        } else {
            rtcEngine.stopVideoCapture();
            rtcEngine.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        }
        sendLog(Events.LINK_LOCAL_CAMERA, Collections.singletonMap("enable", String.valueOf(enable)));
        audienceLinkEventObserver.onLocalVideoPushEnableChanged(enable);
    }

    @Override
    public boolean isLocalAudioPublish() {
        return localAudioPublish;
    }

    @Override
    public boolean isLocalVideoPublish() {
        return localVideoPublish;
    }

    @Override
    public void setLocalRenderView(FrameLayout renderView) {
        rtcEngine.setLocalVideoCanvas(renderView);
    }

    @Override
    public void setRemoteRenderView(String userId, int linkType, int linkChannel, FrameLayout remoteView) {
        // linkType becomes the stream type in the key, and the room id is the activity id, as in
        // every key built by streamKey.
        rtcEngine.setRemoteVideoCanvas(streamKey(userId, linkType), remoteView, linkChannel);
    }

    @Override
    public void flopCamera() {
        rtcEngine.switchCamera();
        sendLog(Events.LINK_SWITCH_CAMERA, new HashMap<>());
    }

    @Override
    public void addListener(IAudienceLinkEventListener listener) {
        audienceLinkEventObserver.addListener(listener);
    }

    @Override
    public void removeListener(IAudienceLinkEventListener listener) {
        audienceLinkEventObserver.removeListener(listener);
    }

    @Override
    public void clearListeners() {
        audienceLinkEventObserver.clearListeners();
    }

    /**
     * Afterwards getRtcEngine returns null. The server is not told; callers unlink first.
     */
    @Override
    public void destroy() {
        // Unregistering first stops new polling messages from starting status checks. Once
        // rtcEngine is cleared, methods that use it, such as the push toggles and render-view
        // setters, must not be called, because they would throw NullPointerException.
        BusHelper.unRegister(server.getEventBus(), this);
        audienceServerLooper.stopLoop();
        rtcEngine.leaveRoom();
        rtcEngine = null;
        rtcEventHelper.release();
        audienceLinkEventObserver.clearListeners();
    }

    /**
     * Null until the RTC engine reports a publish or unpublish of that user's stream.
     */
    @Override
    public LinkUserMediaStatus getLinkUserRTCMediaStatus(String userId, int linkChannel) {
        return rtcEventHelper.findMediaStatus(linkChannel, userId);
    }

    @Subscribe
    public void onEvent(MessageWrapper wrapper) {
        // Every room poll starts a status check that also reports whether linking is enabled;
        // other message codes are ignored.
        if (wrapper.mCode == MessageWrapper.Code.POLLING_DATA) {
            checkSelfStatusInLink(true);
        }
    }

    /**
     * Asks the server where the viewer stands: the host's acceptance moves RINGING on, and an
     * application or link the server no longer has ends here. An answer that finds the state
     * changed since the question is not acted on. notifyLinkEnable: the listeners also hear whether
     * the room takes link applications.
     */
    public void checkSelfStatusInLink(boolean notifyLinkEnable) {
        // Snapshot taken before the request. Example: the viewer asks while RINGING, then calls
        // manualUnLink, and the answer arrives with link status 2. The state is now UNLINKED,
        // which differs from RINGING, so the stale acceptance is dropped.
        AudienceLinkState askedState = getCurAudienceLinkState();
        serviceApi.getSelfLinkStatus(new ServiceApi.ResultCallback<LinkSelfStatus>() {
            @Override
            public void onSuccess(LinkSelfStatus status) {
                if (notifyLinkEnable) {
                    audienceLinkEventObserver.onServerAudienceLinkEnableChanged(status.isLinkEnable());
                }
                if (askedState != getCurAudienceLinkState()) {
                    return;
                }
                // Only status 2 while RINGING advances the link, and only status 0 in RINGING,
                // LINKING or LINKED ends it; any other combination leaves the state unchanged.
                if (askedState == AudienceLinkState.RINGING && status.getLinkStatus() == 2) {
                    stateMachine.triggerEvent(new LinkAcceptedEvent());
                } else if (askedState != AudienceLinkState.UNKNOWN && askedState != AudienceLinkState.UNLINKED
                        && status.getLinkStatus() == 0) {
                    stateMachine.triggerEvent(new UnlinkEvent("serverUnlink"));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed check is only logged; the next poll starts a new one.
                Log.d("link", "checkSelfStatusInLink onFailed errMsg=" + msg);
            }
        });
    }

    /**
     * Runs as the LINKING transition action. The enter status goes to the server first and its
     * result is handed to the looper; then a token is fetched. A failure at either step goes
     * through enterFailed to UNLINKED.
     */
    private void enterLink() {
        sendLog(Events.LINK_JOIN_ROOM_REQUEST, new HashMap<>());
        serviceApi.updateLinkUserEnterStatus(true, new ServiceApi.ResultCallback<UpdateLinkUserEnterStatusResult>() {
            @Override
            public void onSuccess(UpdateLinkUserEnterStatusResult enterStatusResult) {
                sendLog(Events.LINK_JOIN_ROOM_RESPONSE, result(true, 0));
                audienceServerLooper.setEnterStatusResult(enterStatusResult);
                serviceApi.getRtcToken(new ServiceApi.ResultCallback<GetRtcTokenResponse>() {
                    @Override
                    public void onSuccess(GetRtcTokenResponse response) {
                        // An unlink while the requests ran leaves the RTC room alone.
                        if (getCurAudienceLinkState() == AudienceLinkState.LINKING) {
                            sendLog(Events.LINK_JOIN_RTC_ROOM_REQUEST, new HashMap<>());
                            // The viewer's id and the activity id become the RTC user and room;
                            // the join's outcome comes back through the engine event handler from
                            // rtcEventHelper.
                            rtcEngine.joinRoom(response.getResult().getToken(), roomId(), getSelfUserId());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        enterFailed();
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                sendLog(Events.LINK_JOIN_ROOM_RESPONSE, result(false, code));
                enterFailed();
            }
        });
    }

    /**
     * The UNLINK fired here from LINKING runs unlink, which also tells the server the viewer left,
     * even when the enter request itself failed.
     */
    private void enterFailed() {
        ToastUtil.displayToast(getString("link_fail_tip"));
        stateMachine.triggerEvent(new UnlinkEvent("joinRoomFail"));
    }

    private void unlink(String reason) {
        // The looper stops first, so no further server rounds run during teardown.
        audienceServerLooper.stopLoop();
        // Each push is turned off only when it is on, so an unlink without publishing sends no
        // extra disable logs or listener callbacks.
        if (localAudioPublish) {
            enableRTCAudioPush(false);
        }
        if (localVideoPublish) {
            enableRTCVideoPush(false);
        }
        rtcEngine.leaveRoom();
        sendLog(Events.LINK_LEAVE_RTC_ROOM, Collections.singletonMap("reason", reason));
        sendLog(Events.LINK_LEAVE_ROOM_REQUEST, Collections.singletonMap("reason", reason));
        // The state is already UNLINKED when this is sent; the result is only logged and cannot
        // restore the link.
        serviceApi.updateLinkUserEnterStatus(false, new ServiceApi.ResultCallback<UpdateLinkUserEnterStatusResult>() {
            @Override
            public void onSuccess(UpdateLinkUserEnterStatusResult enterStatusResult) {
                sendLog(Events.LINK_LEAVE_ROOM_RESPONSE, result(true, 0));
            }

            @Override
            public void onFailed(int code, String msg) {
                sendLog(Events.LINK_LEAVE_ROOM_RESPONSE, result(false, code));
            }
        });
    }

    /**
     * Builds log parameters for a response; callers pass 0 as the code on success.
     */
    private static Map<String, String> result(boolean success, int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("success", String.valueOf(success));
        params.put("errorCode", String.valueOf(errorCode));
        return params;
    }

    /**
     * Subscribes the streams of the layout's users, the viewer's own left out.
     */
    public void subscribeVideoStream(List<LayoutUser> layoutUsers) {
        for (LayoutUser user : layoutUsers) {
            // User ids are compared as numbers; the string form is used only to build the stream
            // key.
            if (user.getUserId() != serviceApi.getUserId()) {
                rtcEngine.subscribeStream(streamKey(String.valueOf(user.getUserId()), user.getStreamType()));
            }
        }
    }

    /**
     * Mirrors subscribeVideoStream with the same exclusion, so the viewer's own stream is never
     * unsubscribed here.
     */
    public void unsubscribeVideoStream(List<LayoutUser> layoutUsers) {
        for (LayoutUser user : layoutUsers) {
            if (user.getUserId() != serviceApi.getUserId()) {
                rtcEngine.unsubscribeStream(streamKey(String.valueOf(user.getUserId()), user.getStreamType()));
            }
        }
    }

    private RemoteStreamKey streamKey(String userId, int streamType) {
        return new RemoteStreamKey(roomId(), userId, streamType);
    }

    /**
     * The RTC room is the live room.
     */
    private String roomId() {
        return String.valueOf(serviceApi.getActivityId());
    }

    /**
     * The string map becomes a JSON object for the logger, so every value is logged as a string.
     */
    public void sendLog(String event, Map<String, String> params) {
        Logger.onEvent(event, new JSONObject(params));
    }

    public String getString(String key) {
        return server.getLanguageManager().getI18nString(key);
    }

    /**
     * Used as the RTC user id in joinRoom.
     */
    public String getSelfUserId() {
        return String.valueOf(serviceApi.getUserId());
    }

    public Context getContext() {
        return server.getContext();
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    public RTCEngine getRtcEngine() {
        return rtcEngine;
    }

    public AudienceLinkStateMachine getStateMachine() {
        return stateMachine;
    }

    public AudienceLinkEventObserver getAudienceLinkEventObserver() {
        return audienceLinkEventObserver;
    }

    public AudienceServerLooper getAudienceServerLooper() {
        return audienceServerLooper;
    }
}
