/*
 * Runs a TVULiveRoomServer end to end against a LiveRoomServer started for each test from the ROOM
 * JSON. setUp points the shared CustomSettings server and push URLs at that server. join builds
 * the room as the SDK's room view does and records listener events as strings in heard. tearDown
 * closes the room and stops the server. The tests cover login and the first poll, error replies
 * from the server and from a broken HTTP response, a rejected token, being forced offline, and
 * pushed frames reaching the notice and check-in managers.
 */
package com.bytedance.live.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.live.common.data.vo.BDCommonError;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeListener;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.request.CheckInRequest;
import com.bytedance.live.sdk.player.view.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import liveroom.LiveRoomServer;
import okhttp3.OkHttpClient;

/** The room's hub and its server calls against the replacement live-room server. */
@RunWith(RobolectricTestRunner.class)
public class TVULiveRoomServerTest {
    /**
     * Room 7 accepts the token "room" and is named "Spring sale". It has one pull line with id 11
     * and a TTL of 1, so the poll gap works out to max(1, 3) = 3 s.
     */
    private static final String ROOM = "{\"ActivityId\":7,\"Token\":\"room\",\"TTL\":1,"
            + "\"Basic\":{\"Name\":\"Spring sale\",\"Status\":1},"
            + "\"PullStreamUrls\":[{\"LineId\":11,\"LineName\":\"Main\",\"Urls\":{\"origin\":{\"FlvUrl\":\"http://127.0.0.1/live/main.flv\"}}}]}";

    private Activity activity;
    private LiveRoomServer server;
    private TVULiveRoomServer room;
    /**
     * Listener events as text, such as "room Spring sale", "failed 100001" or "offline " followed
     * by the reason. Tests wait for these exact strings.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Initialised before the activity and room are built, so code that reads the app context
        // through AppContextUtil finds it.
        AppContextUtil.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = LiveRoomServer.start(ROOM);
        // These settings come from the server just started and are set before any test joins, so
        // each room talks to this test's server.
        CustomSettings.Holder.mSettings.setServerUrl(server.url());
        CustomSettings.Holder.mSettings.setPushUrl(server.wsUrl());
    }

    @After
    public void tearDown() {
        // room stays null if a test failed before calling join. The server is stopped either way.
        if (room != null) room.closeRoom();
        server.stop();
    }

    /**
     * Makes up to 400 rounds, each sleeping 25 ms of real time so network threads can reply and
     * then running due main-looper work. After about 10 s the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Joins the room as BaseLiveRoomView does: the server, its player view, its listener, start. */
    private void join(String token) {
        // The activity id 7 matches ROOM. join may run twice in one test, and each call replaces
        // room.
        room = new TVULiveRoomServer(activity, 7, token, 2);
        // Inflated without a parent, as a player view for the room to use.
        room.setPlayerView((PlayerView) activity.getLayoutInflater().inflate(R.layout.tvu_player_layout, null, false));
        room.setListener(new ITVULiveRoomServerListener() {
            @Override
            public void onGetRoomDataSuccess(ActivityResult result) {
                heard.add("room " + result.getBasic().getName());
            }

            @Override
            public void onGetRoomDataFailed(int errorCode, String errorMsg) {
                heard.add("failed " + errorCode);
            }

            @Override
            public void liveRoomStatusChange(int roomStatus) {
            }

            @Override
            public void playerStatusChange(int playerStatus) {
            }

            @Override
            public void onFullScreenChange() {
            }

            @Override
            public void onSpeedButtonDidTouch() {
            }

            @Override
            public void onReplayButtonDidTouch() {
            }

            @Override
            public void onUserForceOffline(BDLForceOfflineReason reason) {
                heard.add("offline " + reason);
            }
        });
        // Results arrive asynchronously after start, which is why every caller waits with await.
        room.start();
    }

    @Test
    public void joiningLogsTheViewerInAndTheFirstPollFillsTheRoom() throws Exception {
        join("room");
        await(() -> heard.contains("room Spring sale"));

        // After the first poll, the user is logged in with a positive id. The player model holds
        // the room name, its single pull line and that line's id as the current line. The service
        // API carries the same user id.
        assertTrue(room.getUserManager().hasInit());
        assertTrue(room.getUserManager().getLiveUser().getUserId() > 0);
        assertEquals("Spring sale", room.getPlayerModel().getName());
        assertEquals(11, room.getPlayerModel().getCurLineId());
        assertEquals(1, room.getPlayerModel().getPullStreamUrlList().size());
        assertEquals(room.getUserManager().getLiveUser().getUserId(), room.getServiceApi().getUserId());
        // 3 s after the poll; await's 20 ms clock steps may have run on since it was scheduled
        long gap = nextPollAt() - SystemClock.uptimeMillis();
        // The window is 2900 to 3000 ms. A gap of exactly 3000 means no clock time has passed
        // since the poll was queued, and up to 100 ms of drift is allowed.
        assertTrue(gap + " ms", gap > 2900 && gap <= 3000);
    }

    /** When this room's poller's next poll is due: the latest of the live pollers (earlier tests' may linger). */
    private static long nextPollAt() {
        // Long.MIN_VALUE marks that no live "GetRoomData" looper was found. Math.max then keeps
        // the latest due time among those still running.
        long latest = Long.MIN_VALUE;
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("GetRoomData") && looper.getThread().isAlive()) {
                // A looper with nothing queued reports a time of zero, which is what the
                // forced-offline test expects once polling has stopped.
                latest = Math.max(latest, shadowOf(looper).getNextScheduledTaskTime().toMillis());
            }
        }
        if (latest == Long.MIN_VALUE) throw new AssertionError("no room poller");
        return latest;
    }

    /** The next room poll: the looper asks again max(TTL, 3) s after the last. */
    private static void nextPoll() {
        // Idles the main looper for 3 s of Robolectric's clock, which is enough for a poll queued
        // 3 s ahead to come due.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * Adds one entry per reply: the result object on success, or "code message" as a single string
     * on failure. A test can then wait on the list size and compare failures as text.
     */
    private <T> ServiceApi.ResultCallback<T> record(List<Object> into) {
        return new ServiceApi.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                into.add(t);
            }

            @Override
            public void onFailed(int code, String msg) {
                into.add(code + " " + msg);
            }
        };
    }

    @Test
    public void errorRepliesReachOnFailedWithTheirCodeAndMessage() throws Exception {
        join("room");
        await(() -> room.getUserManager().hasInit());
        List<BDCommonError> errors = new ArrayList<>();
        // A nickname of only spaces is expected to fail with error code -101 and leave the viewer
        // unregistered.
        room.getUserManager().publicRegisterLogin("  ", false, (ok, error) -> errors.add(error));
        await(() -> errors.size() == 1);
        assertEquals(-101, errors.get(0).getErrorCode());
        assertFalse(room.getUserManager().isRegistered());

        List<Object> replies = new ArrayList<>();
        // An unknown vote id comes back as an error reply. record turns it into the single string
        // "100002 no such Votes: 404".
        room.getServiceApi().getVoteDetail("404", record(replies));
        await(() -> replies.size() == 1);
        assertEquals("100002 no such Votes: 404", replies.get(0));

        // A one-off socket on a free loopback port sends a 200 whose Content-Length of 99 promises
        // more than the single "{" it sends. It then shuts its output, so the client's body read
        // ends early.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 99\r\n\r\n{".getBytes());
                    s.shutdownOutput();
                    // Reads until the client closes its side, so only the server's output is cut
                    // short.
                    s.getInputStream().readAllBytes();
                } catch (IOException ignored) {
                }
            }).start();
            // Built directly rather than through the room, so this one call reaches the broken
            // socket and not the live-room server.
            new ServiceApi(new OkHttpClient(), "http://127.0.0.1:" + cut.getLocalPort(), 7, "t", null)
                    .getPosterInfo(record(replies));
            await(() -> replies.size() == 2);
        }
        // Transport failures reach onFailed with ServiceApi.ERROR_NETWORK as the code. Here the
        // message starts with the exception's class, java.net.ProtocolException, raised by the
        // short body.
        assertTrue(((String) replies.get(1)).startsWith(ServiceApi.ERROR_NETWORK + " java.net.ProtocolException"));
    }

    @Test
    public void aWrongRoomTokenFailsTheJoin() throws Exception {
        // The server accepts only the token "room", so "stolen" fails with code 100001 and the
        // user manager never finishes initialising.
        join("stolen");
        await(() -> heard.contains("failed 100001"));
        assertFalse(room.getUserManager().hasInit());
    }

    @Test
    public void aViewerForcedOfflineIsToldSoByTheNextPollAndTheNextLogin() throws Exception {
        join("room");
        await(() -> heard.contains("room Spring sale"));

        // Marks this viewer's user id as forced off on the server. The test then brings the next
        // poll due to see the effect.
        server.forceOffline(room.getServiceApi().getUserId());
        nextPoll();
        await(() -> heard.contains("offline " + BDLForceOfflineReason.BDLiveForceOfflineReasonMultiLogin));
        // Zero means the room's poller has nothing queued any more, so polling stopped once the
        // viewer was told.
        assertEquals(0, nextPollAt());

        // The token in use when the viewer was forced off is saved and reused. The next login with
        // it reports the same reason on its own.
        String dropped = room.getServiceApi().getToken();
        room.closeRoom();
        heard.clear();
        join(dropped);
        await(() -> heard.contains("offline " + BDLForceOfflineReason.BDLiveForceOfflineReasonMultiLogin));
    }

    @Test
    public void pushedFramesReachTheNoticeAndCheckInManagers() throws Exception {
        join("room");
        await(() -> heard.contains("room Spring sale"));
        List<String> notices = new ArrayList<>();
        room.getNoticeManager().addListener(new NoticeListener() {
            @Override
            public void onGiftNotice(GiftPollingResponse response) {
            }

            @Override
            public void onUserJoinNotice(LiveUser user) {
                notices.add("joined " + user.getNickname());
            }

            @Override
            public void onGiftCommentNotice(GiftCommentSendMsg msg) {
            }

            @Override
            public void onAwardNotice(Award award) {
            }

            @Override
            public void onCustomNotice(CustomNotice notice) {
                notices.add("custom");
            }
        });
        List<CheckInContext> checkIns = new ArrayList<>();
        room.getCheckInManager().getCheckInObserver().addListener(new CheckInListener() {
            @Override
            public void onNewCheckIn(CheckInContext checkInContext) {
                checkIns.add(checkInContext);
            }

            @Override
            public void onCheckInOffline(BDLForceOfflineReason reason) {
            }
        });
        // Registering the nickname is what produces the "joined Ann" notice. The callback's result
        // is ignored because only the notice is awaited.
        room.getUserManager().publicRegisterLogin("Ann", false, (ok, error) -> { });
        await(() -> notices.contains("joined Ann"));
        // Even an empty JSON object as the payload reaches onCustomNotice.
        server.customNotice("{}");
        await(() -> notices.contains("custom"));

        // After publishing the check-in, a poll is brought due before waiting for it to reach the
        // listener.
        server.publish("CheckIns", "{\"CheckInName\":\"Roll call\",\"DeadLine\":5}");
        nextPoll();
        await(() -> !checkIns.isEmpty());
        CheckInContext checkIn = checkIns.get(0);
        // A new check-in starts with IsChecked 0. Posting it must flip this same object to 1, so
        // the manager updates the instance it handed out.
        assertEquals(0, checkIn.getIsChecked());

        room.getServiceApi().postCheckIn(new CheckInRequest(checkIn.getCheckInId()), record(new ArrayList<>()));
        await(() -> checkIn.getIsChecked() == 1);
        // Ending the check-in on the server must set that object's status to "Deadline" and its
        // time left to 0.
        server.end("CheckIns", checkIn.getCheckInId());
        await(() -> "Deadline".equals(checkIn.getStatus()));
        assertEquals(0, checkIn.getLeftTimeToDeadLine());
    }
}
