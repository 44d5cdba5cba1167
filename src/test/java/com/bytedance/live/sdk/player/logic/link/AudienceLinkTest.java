/*
 * Runs the viewer side of a co-host link through its real views and dialogs. joinRoom grants
 * camera and microphone and starts a LiveRoomServer for room 4201 with a custom token for Ann. It
 * builds the room in custom auth mode and lays out the call, video and remote-group views. It also
 * joins an RTCEngine as "host", whose publish, unpublish and leave events go to hostHeard. Tests
 * tap views and read the newest dialog, and act as the host through server calls (accept, refuse)
 * and RTC room messages. Every way of leaving ends with the shared checks in assertUnlinked.
 */
package com.bytedance.live.sdk.player.logic.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.CommonConfirmDialog;
import com.bytedance.live.sdk.player.dialog.linking.LinkingQuitDialog;
import com.bytedance.live.sdk.player.dialog.linking.LinkingRequestingDialog;
import com.bytedance.live.sdk.player.dialog.linking.LinkingSettingDialog;
import com.bytedance.live.sdk.player.dialog.linking.LinkingStartDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;
import com.bytedance.live.sdk.player.model.vo.server.StreamInfo;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.link.FloatingLinkCallView;
import com.bytedance.live.sdk.player.view.link.FloatingLinkVideoView;
import com.bytedance.live.sdk.player.view.link.RemoteLinkGroupView;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.StreamRemoveReason;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import liveroom.LiveRoomServer;

/**
 * The viewer's co-host link, from the room's link button to the RTC room, against the replacement
 * server; the test plays the host with the host's console (LiveRoomServer) and its RTC engine.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceLinkTest {
    /**
     * The token "jwt-ann" maps to the nickname Ann, which the linked video view is expected to
     * show as its name.
     */
    private static final String ROOM = "{\"ActivityId\":4201,\"Token\":\"room\",\"Basic\":{\"Status\":1},"
            + "\"AudienceLinkEnable\":1,\"CustomTokens\":{\"jwt-ann\":{\"Nickname\":\"Ann\",\"ExternalUserId\":\"ann\"}}}";

    private LiveRoomServer server;
    private ActivityController<Activity> screen;
    private TVULiveRoomServer room;
    private IAudienceLinkManager link;
    private FloatingLinkCallView callView;
    private FloatingLinkVideoView videoView;
    private RemoteLinkGroupView groupView;
    private RTCEngine host;
    /**
     * Events the host's engine hears, as "publish " or "unpublish " followed by the stream type
     * name, or "leave " followed by a user id. The first test checks their exact order.
     */
    private final List<String> hostHeard = new ArrayList<>();

    @Before
    public void joinRoom() throws Exception {
        // Granted before the room exists, since the tests expect a linked viewer to publish camera
        // and microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        server = LiveRoomServer.start(ROOM);
        CustomSettings.Holder.mSettings.setServerUrl(server.url());
        CustomSettings.Holder.mSettings.setPushUrl(server.wsUrl());
        screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        // As BaseLiveRoomView.createRoomServer and getPlayerView make the room.
        room = new TVULiveRoomServer(activity, 4201, "jwt-ann", 2);
        // The token passed in is a key under CustomTokens, not the room's own token "room", so
        // custom auth mode is set before start.
        room.setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.CUSTOM);
        room.setPlayerView((PlayerView) activity.getLayoutInflater().inflate(R.layout.tvu_player_layout, null, false));
        link = room.getAudienceLinkManager();
        callView = new FloatingLinkCallView(activity, null);
        videoView = new FloatingLinkVideoView(activity, null);
        groupView = new RemoteLinkGroupView(activity);
        FrameLayout content = new FrameLayout(activity);
        content.addView(groupView);
        content.addView(callView);
        content.addView(videoView);
        // All three link views sit in one frame set as the activity's content, so taps and
        // visibility checks act on attached views. Views added later sit on top.
        activity.setContentView(content);
        host = new RTCEngine(new IRTCEngineEventHandler() {
            @Override
            public void onUserPublishStream(String uid, MediaStreamType type) {
                hostHeard.add("publish " + type);
            }

            @Override
            public void onUserUnPublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
                hostHeard.add("unpublish " + type);
            }

            @Override
            public void onUserLeave(String uid) {
                hostHeard.add("leave " + uid);
            }
        });
        // The host joins RTC room "4201", the activity id as text, before the viewer's room
        // starts, so it is present for every publish the viewer makes.
        host.joinRoom("host-token", "4201", "host");
        room.start();
        // Setup is complete only once the call view has become visible.
        await(() -> callView.getVisibility() == View.VISIBLE);
    }

    @After
    public void leaveRoom() {
        room.closeRoom();
        screen.destroy();
        host.leaveRoom();
        server.stop();
    }

    /** Runs the main looper and lets its clock (the room poll's too) run on until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 200 rounds of 50 ms real sleep plus a 100 ms step of the looper clock. That
        // gives at most about 10 s of wall time and 20 s of looper time before the assertion
        // fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks, runs what the click posted, and returns the newest dialog Robolectric has seen. If
     * the click opened nothing, that is an earlier dialog.
     */
    private static Dialog tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String i18n(String key) {
        return LanguageManager.getInstance().getI18nString(key);
    }

    /**
     * The viewer's user id after login. Server link calls and the host's leave event are keyed by
     * it.
     */
    private long self() {
        return room.getServiceApi().getUserId();
    }

    /** The viewer taps the link button and picks a video or an audio link. */
    private void apply(boolean video) throws InterruptedException {
        // With no link under way, a tap on the call view opens the start dialog. Picking video or
        // audio closes it, and the state must then reach RINGING.
        Dialog start = tap(callView);
        assertTrue(start instanceof LinkingStartDialog);
        tap(start.findViewById(video ? R.id.linking_start_video_btn : R.id.linking_start_audio_btn));
        assertFalse(start.isShowing());
        await(() -> link.getCurAudienceLinkState() == AudienceLinkState.RINGING);
    }

    private void linked(boolean video) throws InterruptedException {
        apply(video);
        server.acceptLink(self());
        // The group view must hold exactly one child, the viewer's own layout cell, before a test
        // goes on.
        await(() -> link.getCurAudienceLinkState() == AudienceLinkState.LINKED && groupView.getChildCount() == 1);
    }

    /** What the server answers the viewer's own call. */
    private static <T> T ask(Consumer<ServiceApi.ResultCallback<T>> call) throws InterruptedException {
        List<T> answer = new ArrayList<>();
        call.accept(new ServiceApi.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                answer.add(t);
            }

            @Override
            public void onFailed(int code, String msg) {
                fail(code + " " + msg);
            }
        });
        await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    private int selfLinkStatus() throws InterruptedException {
        return ask(room.getServiceApi()::getSelfLinkStatus).getLinkStatus();
    }

    /** Waits for the looper's media status to show in the server's layout. */
    private void awaitServerMedia(boolean audio, boolean video) throws InterruptedException {
        // Up to 40 tries 250 ms apart, about 10 s plus the calls' own time. Only the first layout
        // user's camera stream is read, which is this viewer's while it is the only one linked.
        for (int i = 0; i < 40; i++) {
            StreamInfo s = ask(room.getServiceApi()::getLinkLayout).getResult().getLayoutUsers().get(0)
                    .getUserInfo().findMatchedStreamInfo(LayoutUser.STREAM_TYPE_CAMERA);
            if (s.isEnableAudio() == audio && s.isEnableVideo() == video) {
                return;
            }
            Thread.sleep(250);
        }
        fail("the server has no media status " + audio + "/" + video);
    }

    private void assertUnlinked() throws InterruptedException {
        // The local state and views are checked at once, and the host must already have heard this
        // viewer leave.
        assertEquals(AudienceLinkState.UNLINKED, link.getCurAudienceLinkState());
        assertEquals(View.GONE, videoView.getVisibility());
        assertEquals(View.GONE, groupView.getVisibility());
        assertTrue(hostHeard.contains("leave " + self()));
        await(() -> callView.getVisibility() == View.VISIBLE);
        assertEquals(i18n("request_link"), text(callView, R.id.link_call_status_text));
        // the viewer's leave reaches the server by an HTTP call of its own: wait for it
        await(() -> {
            try {
                // The viewer's link status on the server must go back to 0, the same value a
                // refused application leaves behind.
                return selfLinkStatus() == 0;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anAcceptedVideoLinkPublishesCameraAndMicrophoneAndShowsTheLayout() throws Exception {
        apply(true);
        // While the application is ringing, tapping the call view opens the requesting dialog
        // instead of the start dialog.
        Dialog requesting = tap(callView);
        assertTrue(requesting instanceof LinkingRequestingDialog);

        server.acceptLink(self());
        await(() -> link.getCurAudienceLinkState() == AudienceLinkState.LINKED && groupView.getChildCount() == 1);

        // Acceptance closes the requesting dialog without a tap.
        assertFalse(requesting.isShowing());
        assertEquals(View.GONE, callView.getVisibility());
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals("Ann", text(videoView, R.id.link_user_name_text));
        assertEquals(View.GONE, videoView.findViewById(R.id.link_microphone_icon).getVisibility());
        assertTrue(link.isLocalAudioPublish() && link.isLocalVideoPublish());
        // Audio is published before video, and the host hears nothing else.
        assertEquals(List.of("publish RTC_MEDIA_STREAM_TYPE_AUDIO", "publish RTC_MEDIA_STREAM_TYPE_VIDEO"), hostHeard);
        assertEquals(View.VISIBLE, groupView.getVisibility());
        // The group view's single child carries this viewer's LayoutUser as its tag.
        assertEquals(self(), ((LayoutUser) groupView.getChildAt(0).getTag()).getUserId());
        // While linked, the server reports 3 as this viewer's link status.
        assertEquals(3, selfLinkStatus());
    }

    @Test
    public void mutingTheMicrophoneInTheSettingsUnpublishesItAndReachesTheServer() throws Exception {
        linked(true);
        Dialog settings = tap(videoView);
        assertTrue(settings instanceof LinkingSettingDialog);
        // The label offers "mute_audio" before muting. After muting, reopening the settings must
        // show "unmute_audio".
        assertEquals(i18n("mute_audio"), text(settings, R.id.linking_setting_audio_mute_text));

        tap(settings.findViewById(R.id.linking_setting_audio_mute_btn));

        assertFalse(settings.isShowing());
        assertFalse(link.isLocalAudioPublish());
        assertTrue(link.isLocalVideoPublish());
        assertEquals(View.VISIBLE, videoView.findViewById(R.id.link_microphone_icon).getVisibility());
        // Only audio is withdrawn, and that is the host's latest event.
        assertEquals("unpublish RTC_MEDIA_STREAM_TYPE_AUDIO", hostHeard.get(hostHeard.size() - 1));
        // The local change happens at once, but the server's copy is polled for until it matches.
        awaitServerMedia(false, true);
        assertEquals(i18n("unmute_audio"), text(tap(videoView), R.id.linking_setting_audio_mute_text));
    }

    @Test
    public void quittingThroughTheSettingsAndItsConfirmationLeavesTheLink() throws Exception {
        linked(false);
        // A link applied for as audio only shows the audience icon on the video view.
        assertEquals(View.VISIBLE, videoView.findViewById(R.id.link_audience_icon).getVisibility());
        Dialog settings = tap(videoView);

        // Choosing to unlink replaces the settings dialog with the quit confirmation. Only
        // confirming there leaves the link.
        Dialog quit = tap(settings.findViewById(R.id.linking_setting_unlink_btn));
        assertTrue(quit instanceof LinkingQuitDialog);
        assertFalse(settings.isShowing());
        tap(quit.findViewById(R.id.linking_quit_confirm_btn));

        assertFalse(quit.isShowing());
        assertUnlinked();
    }

    @Test
    public void theHostsCloseMessageInTheRtcRoomEndsTheLink() throws Exception {
        linked(true);
        Dialog settings = tap(videoView);

        // The close comes as an RTC room message with no server call from the test. It also closes
        // the open settings dialog.
        host.sendRoomMessage("{\"Action\":\"CloseAudienceLink\",\"Payload\":\"{}\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(settings.isShowing());
        // The viewer withdraws its video as part of leaving.
        assertTrue(hostHeard.contains("unpublish RTC_MEDIA_STREAM_TYPE_VIDEO"));
        assertUnlinked();
    }

    @Test
    public void aRefusedApplicationEndsTheRequestWithoutJoiningTheRtcRoom() throws Exception {
        apply(false);
        Dialog requesting = tap(callView);
        assertTrue(requesting.isShowing());

        // The server refuses the pending application, which must end it without any tap.
        server.refuseLink(self());
        await(() -> link.getCurAudienceLinkState() == AudienceLinkState.UNLINKED);

        assertFalse(requesting.isShowing());
        assertEquals(i18n("request_link"), text(callView, R.id.link_call_status_text));
        assertEquals(View.GONE, videoView.getVisibility());
        // A refused application never joins the RTC room, so the host hears nothing at all.
        assertTrue(hostHeard.isEmpty());
        assertEquals(0, selfLinkStatus());
    }

    private void hostSays(String action, String payload) {
        // The payload is quoted into a JSON string inside the action message. The looper then runs
        // so the message is handled before the next assertion.
        host.sendRoomMessage("{\"Action\":\"" + action + "\",\"Payload\":" + JSONObject.quote(payload) + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHostsMediaControlsApplyToThisViewerInTheirOrder() throws Exception {
        linked(true);
        String me = String.valueOf(self());

        // Media control for user 9 and that user's leave must not touch this viewer: video stays
        // published and the link stays LINKED.
        hostSays("ApplyUserMedia", "{\"UserId\":\"9\",\"Time\":10,\"Control\":0,\"Media\":2}");
        hostSays("LinkUserEnterRoom", "{\"UserId\":\"9\",\"IsLeft\":true}");
        assertTrue(link.isLocalVideoPublish());
        assertEquals(AudienceLinkState.LINKED, link.getCurAudienceLinkState());

        // Aimed at this viewer with Time 10, Control 0 on Media 2 turns its video off and shows
        // the audience icon.
        hostSays("ApplyUserMedia", "{\"UserId\":\"" + me + "\",\"Time\":10,\"Control\":0,\"Media\":2}");
        assertFalse(link.isLocalVideoPublish());
        assertEquals(View.VISIBLE, videoView.findViewById(R.id.link_audience_icon).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // Time 5 is earlier than the 10 already applied, so this request is ignored and no new
        // dialog opens.
        hostSays("ApplyUserMedia", "{\"UserId\":\"" + me + "\",\"Time\":5,\"Control\":1,\"Media\":2}");
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Time 20 is later than 10, so Control 1 opens a confirm dialog. Only confirming
        // republishes the video.
        hostSays("ApplyUserMedia", "{\"UserId\":\"" + me + "\",\"Time\":20,\"Control\":1,\"Media\":2}");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CommonConfirmDialog);
        tap(ask.findViewById(R.id.confirm_btn));
        assertFalse(ask.isShowing());
        assertTrue(link.isLocalVideoPublish());

        // A still later Time of 30 mutes the microphone, unpublishing audio and showing the
        // microphone icon.
        hostSays("LinkMute", "{\"Time\":30}");
        assertFalse(link.isLocalAudioPublish());
        assertEquals(View.VISIBLE, videoView.findViewById(R.id.link_microphone_icon).getVisibility());

        // The host reporting this viewer's own user as having left ends the link, checked like
        // every other way out.
        hostSays("LinkUserEnterRoom", "{\"UserId\":\"" + me + "\",\"IsLeft\":true}");
        assertUnlinked();
    }
}
