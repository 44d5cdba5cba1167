/*
 * Turns RTC engine callbacks for an audience member's co-hosting link into actions on the link
 * manager. Stream publish and unpublish callbacks merge per-user audio and video flags into two
 * caches, one for camera and one for screen streams. Room messages are JSON with an "Action" and a
 * "Payload", and the action picks the handler: layout refresh, unlink, host media requests, mute
 * or nickname change. Work that drives the state machine, observer, UI or engine is posted to the
 * main thread through one Handler. findMediaStatus reads the caches, and release empties them.
 */
package com.bytedance.live.sdk.player.logic.link;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.CommonConfirmDialog;
import com.bytedance.live.sdk.player.logic.link.event.JoinRtcRoomSuccessEvent;
import com.bytedance.live.sdk.player.logic.link.event.UnlinkEvent;
import com.bytedance.live.sdk.player.logic.link.vo.LinkUserEnterRoom;
import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;
import com.bytedance.live.sdk.player.logic.link.vo.RTCExtraInfo;
import com.bytedance.live.sdk.player.logic.link.vo.UserMediaControl;
import com.bytedance.live.sdk.player.logic.link.vo.UserNickNameUpdate;
import com.bytedance.live.sdk.player.model.vo.response.GetRtcTokenResponse;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;
import com.bytedance.live.sdk.player.model.vo.server.LinkLayoutResult;
import com.bytedance.live.sdk.util.ServerUtil;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.type.AudioDeviceType;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import com.ss.bytertc.engine.type.StreamRemoveReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RTCEventHelper {
  private final String TAG = getClass().getSimpleName();
  private final AudienceLinkManagerImpl audienceLinkManager;
  private final Handler mainHandler;
  /**
   * Time of the newest LinkMute message acted on; messages with an earlier time are dropped, while
   * an equal time still passes.
   */
  private long lastLinkMuteTime;
  /**
   * Same ordering guard as lastLinkMuteTime, applied to ApplyUserMedia messages addressed to this
   * user.
   */
  private long lastMediaControlTime;

  /**
   * dispatchRtcMediaStatus writes these maps on the engine's callback thread before its
   * main-thread post, and findMediaStatus can read them from another thread, hence concurrent maps
   * keyed by user id.
   */
  private final ConcurrentHashMap<String, LinkUserMediaStatus> rtcMainStreamMediaStatusMap;
  private final ConcurrentHashMap<String, LinkUserMediaStatus> rtcScreenStreamMediaStatusMap;

  /**
   * Media codes (1 audio, 2 video, 3 both) with a host request dialog now open; a code stays here
   * until that dialog's confirm or cancel removes it. Only touched inside main-thread runnables.
   */
  private List<Integer> showingMediaControlDialogTypes = new ArrayList<>();

  private IRTCEngineEventHandler engineEventHandler = new IRTCEngineEventHandler() {

    // Set when the audio device reports state 12 and read back at state 13 to restore the video
    // push that was on before.
    private boolean enableVideoBeforeInterrupt;

    private void runInMainLooper(Runnable runnable) {
      mainHandler.post(runnable);
    }

    // Builds a partial status in which only the fields touched by the stream type are non-null;
    // null means unchanged, which updateMediaStatusMap relies on when merging.
    private void dispatchRtcMediaStatus(String userId, MediaStreamType type, int streamType, boolean isStreamAdded) {
      Boolean enableAudio = null;
      Boolean enableVideo = null;
      switch (type) {
        // BOTH falls through into the VIDEO case, so both flags are set. For example, BOTH with
        // isStreamAdded false gives audio false and video false, while VIDEO alone leaves audio
        // null. Any other type leaves both null.
        case RTC_MEDIA_STREAM_TYPE_BOTH:
          enableAudio = isStreamAdded;
        case RTC_MEDIA_STREAM_TYPE_VIDEO:
          enableVideo = isStreamAdded;
          break;
        case RTC_MEDIA_STREAM_TYPE_AUDIO:
          enableAudio = isStreamAdded;
          break;
      }

      final LinkUserMediaStatus finalUserMediaStatus = new LinkUserMediaStatus(true, userId, streamType,
          enableAudio, enableVideo);

      if (streamType == LayoutUser.STREAM_TYPE_CAMERA) {
        updateMediaStatusMap(rtcMainStreamMediaStatusMap, finalUserMediaStatus);
      } else if (streamType == LayoutUser.STREAM_TYPE_SCREEN) {
        updateMediaStatusMap(rtcScreenStreamMediaStatusMap, finalUserMediaStatus);
      }

      // The observer gets this partial object, not the merged cache entry, so unchanged fields can
      // arrive as null.
      runInMainLooper(() -> audienceLinkManager.getAudienceLinkEventObserver()
          .onLinkUserMediaStatusChanged(finalUserMediaStatus));
    }

    @Override
    public void onUserJoined(UserInfo userInfo, int elapsed) {
      super.onUserJoined(userInfo, elapsed);
      Log.d(TAG, "onUserJoined uid=" + userInfo.getUid());
    }

    @Override
    public void onUserUnPublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
      Log.d(TAG, "onUserUnPublishStream uid=" + uid + " type=" + type + " reason" + reason);
      // Main-stream callbacks are filed as camera streams; the screen callbacks below use
      // STREAM_TYPE_SCREEN.
      dispatchRtcMediaStatus(uid, type, LayoutUser.STREAM_TYPE_CAMERA, false);
    }

    @Override
    public void onUserPublishStream(String uid, MediaStreamType type) {
      Log.d(TAG, "onUserPublishStream uid=" + uid + " type=" + type);
      dispatchRtcMediaStatus(uid, type, LayoutUser.STREAM_TYPE_CAMERA, true);
    }

    @Override
    public void onUserUnPublishScreen(String uid, MediaStreamType type, StreamRemoveReason reason) {
      Log.d(TAG, "onUserUnPublishScreen uid=" + uid + " type=" + type + " reason" + reason);
      dispatchRtcMediaStatus(uid, type, LayoutUser.STREAM_TYPE_SCREEN, false);
    }

    @Override
    public void onUserPublishScreen(String uid, MediaStreamType type) {
      Log.d(TAG, "onUserPublishScreen uid=" + uid + " type=" + type);
      dispatchRtcMediaStatus(uid, type, LayoutUser.STREAM_TYPE_SCREEN, true);
    }

    @Override
    public void onUserMessageReceived(String uid, String message) {
      super.onUserMessageReceived(uid, message);
      Log.d(TAG, "onUserMessageReceived uid=" + uid + " msg=" + message);
    }

    @Override
    public void onRoomMessageReceived(String uid, String message) {
      super.onRoomMessageReceived(uid, message);
      // A null message is skipped before logging or parsing.
      if (message == null) {
        return;
      }
      Log.d(TAG, "onRoomMessageReceived uid=" + uid + " msg=" + message);
      try {
        JSONObject data = new JSONObject(message);
        // getString throws JSONException when the key is absent, so a message that is not JSON or
        // lacks Action or Payload falls to the catch and is dropped.
        String action = data.getString("Action");
        if (action == null) {
          return;
        }
        String payload = data.getString("Payload");
        runInMainLooper(() -> {
          if (action.equals("LinkLayoutUpdate")) {
            LinkLayoutResult result = JSONUtil.parse(payload, LinkLayoutResult.class);
            audienceLinkManager.getAudienceServerLooper().checkAndUpdateLayout(result);
          } else if (action.equals("LinkUserMediaStatus")) {
            LinkUserMediaStatus userMediaStatus = JSONUtil.parse(payload, LinkUserMediaStatus.class);
            // Statuses from room messages are marked as not from RTC and go straight to the
            // observer without being merged into the caches.
            userMediaStatus.setFromRTC(false);
            audienceLinkManager.getAudienceLinkEventObserver().onLinkUserMediaStatusChanged(userMediaStatus);
          } else if (action.equals("LinkUserEnterRoom")) {
            LinkUserEnterRoom userEnterRoom = JSONUtil.parse(payload, LinkUserEnterRoom.class);
            // Only a record about this user that reports leaving triggers the "kickoff" unlink;
            // enter records and other users' records are ignored.
            if (userEnterRoom.getUserId().equals(audienceLinkManager.getSelfUserId())) {
              if (userEnterRoom.isLeft()) {
                audienceLinkManager.getStateMachine().triggerEvent(new UnlinkEvent("kickoff"));
              }
            }
          } else if (action.equals("CloseAudienceLink")) {
            audienceLinkManager.getStateMachine().triggerEvent(new UnlinkEvent("audienceLinkClose"));
          } else if (action.equals("ApplyUserMedia")) {
            UserMediaControl userMediaControl = JSONUtil.parse(payload, UserMediaControl.class);
            handleMediaControl(userMediaControl);
          } else if (action.equals("LinkMute")) {
            UserMediaControl userMediaControl = JSONUtil.parse(payload, UserMediaControl.class);
            handleLinkMute(userMediaControl);
          } else if (action.equals("UserNickNameUpdate")) {
            UserNickNameUpdate userNickNameUpdate = JSONUtil.parse(payload, UserNickNameUpdate.class);
            handleUserNickNameUpdate(userNickNameUpdate);
          }
        });
      } catch (JSONException jsonException) {
        jsonException.printStackTrace();
      }
    }

    @Override
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
      super.onRoomStateChanged(roomId, uid, state, extraInfo);
      Log.d(TAG, "onRoomStateChanged，extraInfo:" + extraInfo);
      runInMainLooper(() -> {
        RTCExtraInfo rtcExtraInfo = JSONUtil.parse(extraInfo, RTCExtraInfo.class);
        if (rtcExtraInfo.getJoin_type() == 0) {
          // With join_type 0, a non-zero state is a failed join: toast, log success false with the
          // state as errorCode, then unlink with "joinRoomFail". State 0 logs success and advances
          // the state machine.
          if (state != 0) {
            ToastUtil.displayToast(audienceLinkManager.getString("link_fail_tip"));
            // Double-brace initialisation: an anonymous HashMap subclass fills the log parameters
            // in its instance initializer.
            audienceLinkManager.sendLog("link_join_rtc_room_response", new HashMap<String, String>() {{
              put("success", String.valueOf(false));
              put("errorCode", String.valueOf(state));
            }});
            audienceLinkManager.getStateMachine().triggerEvent(new UnlinkEvent("joinRoomFail"));
          } else {
            audienceLinkManager.sendLog("link_join_rtc_room_response", new HashMap<String, String>() {{
              put("success", String.valueOf(true));
              put("errorCode", String.valueOf(0));
            }});
            audienceLinkManager.getStateMachine().triggerEvent(new JoinRtcRoomSuccessEvent());
          }
        } else if (rtcExtraInfo.getJoin_type() == 1) {
          // With join_type 1, only state 0 acts, asking the manager to re-check this user's status
          // in the link.
          if (state == 0) {
            audienceLinkManager.checkSelfStatusInLink(false);
          }
        }
      });
    }

    @Override
    public void onActiveSpeaker(String roomId, String uid) {
      mainHandler.post(
          () -> audienceLinkManager.getAudienceLinkEventObserver().onLinkActiveUserChanged(uid));
    }

    @Override
    public void onError(int err) {
      super.onError(err);
      Log.d(TAG, "onError: " + err);
      runInMainLooper(() -> {
        // Only the listed error codes unlink the user, each with its own reason string; every
        // other code is just logged.
        if (err == -1004) {
          //登录状态异常
          audienceLinkManager.getStateMachine().triggerEvent(new UnlinkEvent("duplicateLogin"));
        } else if (err == -1009 || err == -1000 || err == -1010) {
          //Token 错误
          audienceLinkManager.getStateMachine().triggerEvent(new UnlinkEvent("tokenError"));
        }
      });
    }

    @Override
    public void onWarning(int warn) {
      super.onWarning(warn);
      Log.d(TAG, "onWarning: " + warn);
      runInMainLooper(() -> {
        // These two warning codes unlink with "deviceWarning"; others are only logged.
        if (warn == -5001 || warn == -2009) {
          audienceLinkManager.getStateMachine().triggerEvent(new UnlinkEvent("deviceWarning"));
        }
      });
    }

    @Override
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey key, VideoFrameInfo frameInfo) {
      super.onFirstRemoteVideoFrameDecoded(key, frameInfo);
      Log.d(TAG, "onFirstRemoteVideoFrame: " + key.toString());
    }

    @Override
    public void onAudioDeviceStateChanged(String deviceID,
        AudioDeviceType deviceType,
        int deviceState,
        int deviceError) {
      super.onAudioDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);
      // The engine is read on the callback thread and captured by the runnable, which uses it
      // without a null check.
      RTCEngine rtcEngine = audienceLinkManager.getRtcEngine();
      runInMainLooper(() -> {
        switch (deviceState) {
          // State 3 restarts capture: audio always, video only while local video is being
          // published.
          case 3:
            if (audienceLinkManager.isLocalVideoPublish()) {
              rtcEngine.startVideoCapture();
            }
            rtcEngine.startAudioCapture();
            break;
          case 12:
            // Remember whether video was published so that state 13 can restore it, then stop
            // video push and pause audio from every subscribed stream.
            enableVideoBeforeInterrupt = audienceLinkManager.isLocalVideoPublish();
            //  暂停所有订阅流
            audienceLinkManager.enableRTCVideoPush(false);
            rtcEngine.pauseAllSubscribedStream(PauseResumeControlMediaType.RTC_PAUSE_RESUME_CONTROL_AUDIO);
            break;
          case 13:
            // State 13 restores the saved video push, resumes subscribed audio and restarts audio
            // capture. Video capture restarts 300 ms later, and only if video is still published
            // then. Other states are ignored.
            audienceLinkManager.enableRTCVideoPush(enableVideoBeforeInterrupt);
            rtcEngine.resumeAllSubscribedStream(PauseResumeControlMediaType.RTC_PAUSE_RESUME_CONTROL_AUDIO);
            rtcEngine.startAudioCapture();

            // The delayed start swallows any exception from startVideoCapture.
            mainHandler.postDelayed(() -> {
              if (audienceLinkManager.isLocalVideoPublish()) {
                try {
                  rtcEngine.startVideoCapture();
                } catch (Exception ignored) {
                }
              }
            }, 300);
            break;
        }
      });
    }

    @Override
    public void onTokenWillExpire() {
      super.onTokenWillExpire();
      runInMainLooper(() -> {
        // The token is fetched from the service and handed to the engine only if one still exists
        // at reply time; on failure nothing happens and the engine keeps its current token.
        audienceLinkManager.getServiceApi().getRtcToken(new ServiceApi.ResultCallback<GetRtcTokenResponse>() {
          @Override
          public void onSuccess(GetRtcTokenResponse response) {
            RTCEngine rtcEngine = audienceLinkManager.getRtcEngine();
            if (rtcEngine != null) {
              rtcEngine.updateToken(response.getResult().getToken());
            }
          }

          @Override
          public void onFailed(int code, String msg) {
          }
        });
      });
    }
  };

  public RTCEventHelper(AudienceLinkManagerImpl audienceLinkManager) {
    this.audienceLinkManager = audienceLinkManager;
    // Bound to the main looper, so posted runnables run on the UI thread whichever thread the
    // engine calls from.
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.rtcMainStreamMediaStatusMap = new ConcurrentHashMap<>();
    this.rtcScreenStreamMediaStatusMap = new ConcurrentHashMap<>();
  }

  /**
   * Applies a host mute: stale messages are dropped, and audio push is turned off with a toast
   * only if this user is publishing audio at that moment.
   */
  private void handleLinkMute(UserMediaControl userMediaControl) {
    if (lastLinkMuteTime > userMediaControl.getTime()) {
      return;
    }
    lastLinkMuteTime = userMediaControl.getTime();
    if (this.audienceLinkManager.isLocalAudioPublish()) {
      ToastUtil.displayToast(this.audienceLinkManager.getString("host_set_link_mute"));
      this.audienceLinkManager.enableRTCAudioPush(false);
    }
  }

  /**
   * Handles a host request about this user's media. Messages for other users and messages older
   * than the last one handled are dropped. When the control flag is set, the user is asked in a
   * dialog to turn the media on; otherwise it is turned off at once with a toast.
   */
  private void handleMediaControl(UserMediaControl userMediaControl) {
    if (!StringUtils.equals(userMediaControl.getUserId(), audienceLinkManager.getSelfUserId())) {
      return;
    }
    if (lastMediaControlTime > userMediaControl.getTime()) {
      return;
    }
    lastMediaControlTime = userMediaControl.getTime();
    boolean canControlMedia = ServerUtil.is(userMediaControl.getControl());
    int media = userMediaControl.getMedia();
    if (canControlMedia) {
      // Boxed so that List.remove(Object) removes the value. remove on a plain int would take it
      // as a list index.
      Integer finalMedia = media;
      // At most one open dialog per media code; a repeat request for a code already shown is
      // dropped, even though lastMediaControlTime has already advanced.
      if (showingMediaControlDialogTypes.contains(finalMedia)) {
        return;
      }
      final String msg;
      DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
        dialog.dismiss();
        // Confirm enables the requested media. For example, code 3 turns on both audio and video
        // push, then frees code 3 so a later request can show a new dialog.
        switch (finalMedia) {
          case 1:
            audienceLinkManager.enableRTCAudioPush(true);
            break;
          case 2:
            audienceLinkManager.enableRTCVideoPush(true);
            break;
          case 3:
            audienceLinkManager.enableRTCAudioPush(true);
            audienceLinkManager.enableRTCVideoPush(true);
            break;
        }
        showingMediaControlDialogTypes.remove(finalMedia);
      };
      final DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
        showingMediaControlDialogTypes.remove(finalMedia);
        dialog.dismiss();
      };
      switch (media) {
        case 1:
          msg = audienceLinkManager.getString("host_open_audio");
          break;
        case 2:
          msg = audienceLinkManager.getString("host_open_video");
          break;
        case 3:
          msg = audienceLinkManager.getString("host_open_audio_and_video");
          break;
        default:
          // A code outside 1 to 3 gives a null title. The dialog still opens, and confirm then
          // only clears the code.
          msg = null;
      }
      if (!showingMediaControlDialogTypes.contains(finalMedia)) {
        showingMediaControlDialogTypes.add(finalMedia);
      }
      new CommonConfirmDialog(audienceLinkManager.getContext())
          .setTitle(msg)
          .setPositiveButton(audienceLinkManager.getString("confirm2"), confirmListener)
          .setNegativeButton(audienceLinkManager.getString("cancel"), cancelListener)
          .show();
    } else {
      // Turning off needs no confirmation; codes outside 1 to 3 do nothing.
      switch (media) {
        case 1:
          ToastUtil.displayToast(audienceLinkManager.getString("host_close_audio"));
          audienceLinkManager.enableRTCAudioPush(false);
          break;
        case 2:
          ToastUtil.displayToast(audienceLinkManager.getString("host_close_video"));
          audienceLinkManager.enableRTCVideoPush(false);
          break;
        case 3:
          ToastUtil.displayToast(audienceLinkManager.getString("host_close_audio_and_video"));
          audienceLinkManager.enableRTCAudioPush(false);
          audienceLinkManager.enableRTCVideoPush(false);
          break;
      }
    }
  }

  /**
   * When the renamed user is this user, a toast is shown and the service's nickname is set. Every
   * update re-fetches layout info and notifies the observer with the user id and new name.
   */
  private void handleUserNickNameUpdate(UserNickNameUpdate userNickNameUpdate) {
    if (StringUtils.equals(audienceLinkManager.getSelfUserId(), userNickNameUpdate.getUserId())) {
      ToastUtil.displayToast(audienceLinkManager.getString("host_changed_nickname"));

      audienceLinkManager.getServiceApi().setNickname(userNickNameUpdate.getNewName());
    }
    audienceLinkManager.getAudienceServerLooper().getLayoutInfo();
    audienceLinkManager.getAudienceLinkEventObserver()
        .onUserNickNameChanged(userNickNameUpdate.getUserId(), userNickNameUpdate.getNewName());
  }

  /**
   * Merges a partial status into the map. An existing entry is changed in place, and only non-null
   * fields overwrite it. For example, saved audio true and video true, plus incoming audio null
   * and video false, gives audio true and video false. A user not yet cached is stored as the
   * given object.
   */
  private void updateMediaStatusMap(ConcurrentHashMap<String, LinkUserMediaStatus> linkUserMediaStatusMap,
      LinkUserMediaStatus linkUserMediaStatus) {
    LinkUserMediaStatus linkUserMediaStatusSaved = linkUserMediaStatusMap.get(linkUserMediaStatus.getUserId());
    if (linkUserMediaStatusSaved != null) {
      if (linkUserMediaStatus.getEnableAudio() != null) {
        linkUserMediaStatusSaved.setEnableAudio(linkUserMediaStatus.getEnableAudio());
      }
      if (linkUserMediaStatus.getEnableVideo() != null) {
        linkUserMediaStatusSaved.setEnableVideo(linkUserMediaStatus.getEnableVideo());
      }
    } else {
      linkUserMediaStatusMap.put(linkUserMediaStatus.getUserId(), linkUserMediaStatus);
    }
  }

  /**
   * The stream type picks the cache, and any type other than camera or screen returns null, as
   * does an unknown user. The returned object is the live entry that later callbacks keep
   * changing.
   */
  public LinkUserMediaStatus findMediaStatus(int type, String userId) {
    ConcurrentHashMap<String, LinkUserMediaStatus> linkUserMediaStatusMap;
    if (type == LayoutUser.STREAM_TYPE_CAMERA) {
      linkUserMediaStatusMap = rtcMainStreamMediaStatusMap;
    } else if (type == LayoutUser.STREAM_TYPE_SCREEN) {
      linkUserMediaStatusMap = rtcScreenStreamMediaStatusMap;
    } else {
      return null;
    }
    return linkUserMediaStatusMap.get(userId);
  }

  public IRTCEngineEventHandler getEngineEventHandler() {
    return engineEventHandler;
  }

  /**
   * Clears both caches and drops the handler reference, so getEngineEventHandler returns null
   * afterwards.
   */
  public void release() {
    engineEventHandler = null;
    rtcMainStreamMediaStatusMap.clear();
    rtcScreenStreamMediaStatusMap.clear();
  }
}
