/*
 * Exercises PlayerView as the room inflates it, feeding it room data with live lines and replays,
 * and moves the main looper's clock through Robolectric so playback time can be read back as time
 * strings. enterRoom must run first in every test: it fills view, model and binding and hooks a
 * listener that records each player callback into events as a short string, which tests then
 * search or count. pick does what a tap in the line or replay dialog does, binding one row of that
 * dialog's adapter into a detached RecyclerView and clicking it. Other tests cover the resolution
 * and speed dialogs, pause and seek, a stream that fails, network changes, full screen over an
 * EventBus, and interval work while floating.
 */
package com.bytedance.live.sdk.player.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPlayerLayoutBinding;
import com.bytedance.live.sdk.player.dialog.SelectLineOrReplayDialog;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.listener.IntervalRunnable;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** The room's player view, as the room fills it with its data, with the stand-in players. */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {
    private static final String LINES = "[{\"LineId\":11,\"LineName\":\"Main\",\"Urls\":{"
            + "\"origin\":{\"FlvUrl\":\"http://127.0.0.1/live/main.flv\"},"
            + "\"sd\":{\"FlvUrl\":\"http://127.0.0.1/live/main_sd.flv\"}}},"
            + "{\"LineId\":12,\"LineName\":\"Backup\",\"Urls\":{\"hd\":{\"RtmpUrl\":\"rtmp://127.0.0.1/live/b\"}}}]";
    /**
     * Two replays keyed by vid; the replay picker test takes row 1, which is v2.
     */
    private static final String REPLAYS = "[{\"Vid\":\"v1\",\"Name\":\"Day 1\",\"PlayUrls\":{\"origin\":\"http://127.0.0.1/v1.mp4\"}},"
            + "{\"Vid\":\"v2\",\"Name\":\"Day 2\",\"PlayUrls\":{\"origin\":\"http://127.0.0.1/v2.mp4\"}}]";

    private Application app;
    private PlayerView view;
    private FusionPlayerModel model;
    private TvuPlayerLayoutBinding binding;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Initialised before any view is inflated in these tests.
        AppContextUtil.init(app);
    }

    /** Inflates the player as the room does and hands it the room data (Basic.Status 1 live, 3 replay). */
    private void enterRoom(int status, String lines) {
        // Inflated without a parent; the layout's root is cast straight to PlayerView.
        view = (PlayerView) LayoutInflater.from(app).inflate(R.layout.tvu_player_layout, null, false);
        model = view.getPlayerModel();
        binding = view.getPlayer().getBinding();
        view.getListenerObserver().addListener(new SinglePlayerListenerAdapter() {
            @Override
            public void livePrepared() {
                events.add("livePrepared");
            }

            @Override
            public void liveErrorOccurred(VeLivePlayerError error) {
                events.add("liveError " + error.mErrorCode);
            }

            @Override
            public void playStatusChanged(int status) {
                events.add("playing " + status);
            }

            @Override
            public void onCurLiveLineIdChanged(long lineId) {
                events.add("line " + lineId);
            }

            @Override
            public void resolutionInfoChanged(String[] resolutions, String curResolution) {
                events.add("resolutions " + String.join(",", resolutions) + " " + curResolution);
            }

        });
        // Room JSON with the given Basic.Status, both replays and the given lines; status 3 with
        // LINES gives a replay room that still lists the live lines.
        String json = "{\"Result\":{\"TTL\":5,\"Basic\":{\"Status\":" + status + ",\"Replays\":" + REPLAYS
                + "},\"PullStreamUrls\":" + lines + "}}";
        view.initByRoomData(null, JSONUtil.parse(json, ActivityResponse.class));
        // Runs the work posted during setup so the player has started before any check.
        idle();
    }

    private static void idle() {
        // Runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(int seconds) {
        // Moves the looper clock forward, running every task that falls due; this is how playback
        // time advances here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String i18n(String key) {
        return LanguageManager.getInstance().getI18nString(key);
    }

    /** Clicks row position of the line or replay picker, as the viewer taps it in the dialog. */
    private void pick(SelectLineOrReplayDialog.LineInfosAdapter adapter, int position) {
        advance(3);
        // A detached RecyclerView with a layout manager gives the adapter a parent to inflate its
        // row into; the row is never shown.
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        // The row's own click handler does the switch, as a tap in the dialog would; idle then
        // lets the player restart.
        holder.itemView.performClick();
        idle();
    }

    @Test
    public void playsTheFirstLiveLineOfTheRoomDataAtItsBestResolution() {
        enterRoom(1, LINES);

        assertTrue(model.isIsPlaying());
        assertEquals(11, model.getCurLineId());
        assertEquals(1, model.getPlayableStatus());
        assertEquals(View.GONE, binding.coverImage.getVisibility());
        assertEquals(View.GONE, binding.loadingLayout.getVisibility());
        assertEquals(View.GONE, binding.playIcon.getVisibility());
        // Resolutions keep the room data's order, and origin, the first, is the one chosen.
        assertArrayEquals(new String[]{"origin", "sd"}, view.getPlayer().getResolutions());
        assertEquals("origin", view.getCurResolution());
        assertTrue(events.contains("livePrepared"));
        assertTrue(events.contains("playing 1"));
        assertEquals(1280, (int) view.getVideoSize().first);
    }

    @Test
    public void aLineFromTheLinePickerPlaysInPlaceOfTheOther() {
        enterRoom(1, LINES);
        events.clear();

        pick(new SelectLineOrReplayDialog.LineInfosAdapter(app, model.getPullStreamUrlList(), model, new Properties(), false), 1);

        assertEquals(12, model.getCurLineId());
        assertTrue(model.isIsPlaying());
        assertEquals("hd", view.getCurResolution());
        assertTrue(events.contains("line 12"));
        assertTrue(events.contains("resolutions hd hd"));
    }

    @Test
    public void aReplayFromTheReplayPickerPlaysFromItsStart() {
        enterRoom(3, LINES);
        advance(30);
        // Thirty seconds of clock give 00:30 of replay, so replay time follows the looper clock
        // one to one at normal speed.
        assertEquals("00:30", model.getCurrentTime());

        // The replay adapter takes an extra flag set to true; row 1 is replay v2.
        pick(new SelectLineOrReplayDialog.LineInfosAdapter(app, model.getReplayList(), model, new Properties(), true, false), 1);

        assertEquals("v2", model.getVid());
        assertTrue(model.isIsPlaying());
        // The new replay restarts from 00:00 rather than keeping the 00:30 reached on the first
        // one.
        assertEquals("00:00", model.getCurrentTime());
        assertEquals("10:00", model.getDuration());
        advance(5);
        assertEquals("00:05", model.getCurrentTime());
    }

    @Test
    public void theResolutionDialogSwitchesTheLiveToTheResolutionChosen() {
        enterRoom(1, LINES);
        events.clear();

        // The resolution setting is opened through its model directly, with the speed view passed
        // in as the clicked view.
        view.getPlayer().getSettingResolutionModel().onClickSettingResolution(binding.bottomControlBar.speed);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView sd = null;
        // Options are matched among the grid's touchable views by their label, SD being the text
        // shown for the sd resolution.
        for (View option : dialog.findViewById(R.id.resolution_gridlayout).getTouchables()) {
            if ("SD".equals(((TextView) option).getText().toString())) sd = (TextView) option;
        }
        sd.performClick();
        idle();

        assertFalse(dialog.isShowing());
        // Choosing SD closes the dialog and restarts the live at sd, which fires livePrepared
        // again.
        assertEquals("sd", view.getCurResolution());
        assertTrue(model.isIsPlaying());
        assertTrue(events.contains("livePrepared"));
    }

    @Test
    public void theSpeedDialogSpeedsTheReplayUp() {
        enterRoom(3, LINES);
        idle();

        binding.bottomControlBar.speed.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Speed options are found by tag; tag "5" is the one expected to read 2.0x and to set
        // speed index 5.
        dialog.getWindow().getDecorView().findViewWithTag("5").performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(5, view.getVodPlaySpeedIdx());
        assertEquals("2.0x", binding.bottomControlBar.speed.getText().toString());
        advance(10);
        view.pause();
        idle();
        // At 2.0x, ten seconds of clock give twenty seconds of replay, 00:20, read after a pause.
        assertEquals("00:20", model.getCurrentTime());
    }

    @Test
    public void pauseStopsTheReplayAndTheCentreButtonPlaysItOn() {
        enterRoom(3, LINES);
        advance(4);

        view.pause();
        idle();
        advance(10);

        assertFalse(model.isIsPlaying());
        // After four seconds of play the pause holds time at 00:04 although ten more seconds pass.
        assertEquals("00:04", model.getCurrentTime());
        assertEquals(View.VISIBLE, binding.playIcon.getVisibility());
        assertTrue(events.contains("playing 0"));

        // The centre play icon resumes from 00:04, so two seconds later the time reads 00:06.
        binding.playIcon.performClick();
        idle();
        advance(2);

        assertTrue(model.isIsPlaying());
        assertEquals(View.GONE, binding.playIcon.getVisibility());
        assertEquals("00:06", model.getCurrentTime());
    }

    @Test
    public void seekingMovesTheReplayAndTheEndOffersToPlayItAgain() {
        enterRoom(3, LINES);
        SeekBar seekBar = binding.bottomControlBar.progressBar;
        SeekBar.OnSeekBarChangeListener listener = model.getSeekBarListener();

        seekBar.setProgress(50);
        listener.onStartTrackingTouch(seekBar);
        listener.onStopTrackingTouch(seekBar);
        advance(1);
        // Progress 50 of the 10:00 replay seeks to 05:00; one second of play then reads 05:01.
        assertEquals("05:01", model.getCurrentTime());

        // Progress 99 lands at 09:54, so ten more seconds run past the end and the replay stops.
        seekBar.setProgress(99);
        listener.onStopTrackingTouch(seekBar);
        advance(10);
        assertTrue(model.isVideoEnd());
        assertFalse(model.isIsPlaying());
        // The replay button is found by tag; its parent is the end panel that must be visible.
        View replay = view.findViewWithTag("replay");
        assertEquals(View.VISIBLE, ((View) replay.getParent()).getVisibility());

        replay.performClick();
        idle();
        advance(3);
        assertFalse(model.isVideoEnd());
        // Replay starts again from the beginning: three seconds on, the time reads 00:03.
        assertEquals("00:03", model.getCurrentTime());
    }

    @Test
    public void aStreamThatCannotBeOpenedShowsTheErrorPageWhoseButtonTriesAgain() {
        // The only line has an ftp URL, which the player cannot open, so entry alone must produce
        // one liveError event with code -100.
        enterRoom(1, "[{\"LineId\":7,\"LineName\":\"Bad\",\"Urls\":{\"origin\":{\"FlvUrl\":\"ftp://127.0.0.1/x.flv\"}}}]");

        assertTrue(model.isNetworkError());
        assertFalse(model.isIsPlaying());
        assertEquals(View.VISIBLE, binding.tvuNetworkChange.getRoot().getVisibility());
        // The tip text is the first child of the error page's root view.
        TextView tip = (TextView) ((android.view.ViewGroup) binding.tvuNetworkChange.getRoot()).getChildAt(0);
        assertEquals(i18n("network_error"), tip.getText().toString());
        assertEquals(i18n("retry_after_network_error"), binding.tvuNetworkChange.networkChangeBtn.getText().toString());
        assertEquals(1, events.stream().filter(e -> e.equals("liveError -100")).count());

        binding.tvuNetworkChange.networkChangeBtn.performClick();
        idle();

        // Retry opens the same bad URL again, so a second identical error is counted and the error
        // state stays set.
        assertEquals(2, events.stream().filter(e -> e.equals("liveError -100")).count());
        assertTrue(model.isNetworkError());
    }

    @Test
    public void mobileDataAsksBeforePlayingOnAndALostNetworkStallsTheLive() {
        enterRoom(1, LINES);
        // The active network is marked as cellular through Robolectric's shadows; the connectivity
        // broadcast below tells the player of the change.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        // On mobile data the live stops and the network page asks the viewer before playing on.
        assertTrue(model.isNonWIFI());
        assertFalse(model.isIsPlaying());
        assertEquals(View.VISIBLE, binding.tvuNetworkChange.getRoot().getVisibility());

        // The page's button accepts mobile data, clears the non-WiFi flag, hides the page and
        // resumes.
        binding.tvuNetworkChange.networkChangeBtn.performClick();
        idle();
        assertFalse(model.isNonWIFI());
        assertTrue(model.isIsPlaying());
        assertEquals(View.GONE, binding.tvuNetworkChange.getRoot().getVisibility());

        // With no active network the live is expected to be buffering after two seconds, with the
        // loading layout shown.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        advance(2);
        assertTrue(model.isBuffering());
        assertEquals(View.VISIBLE, binding.loadingLayout.getVisibility());
    }

    @Test
    public void aStallingLiveOffersTheNextLowerResolutionAndTheTipStepsDown() {
        enterRoom(1, LINES);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the tip is tapped.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();

        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The stall is made as in the mobile data test: no default network and no active network
        // info, then two seconds.
        advance(2);

        DemoteResolutionTipTextLayout tip = binding.demoteResolutionLayout;
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip offers SD, the resolution after origin in LINES.
        assertEquals(i18n("demote_resolution_tip") + " SD", ((TextView) tip.getChildAt(0)).getText().toString());

        shadowOf(cm).setDefaultNetworkActive(true);
        shadowOf(cm).setActiveNetworkInfo(online);
        // The tip's second child is its action; tapping it hides the tip and switches the live to
        // sd.
        tip.getChildAt(1).performClick();
        idle();

        assertEquals(View.GONE, tip.getVisibility());
        assertEquals("sd", view.getCurResolution());
        assertTrue(model.isIsPlaying());
    }

    /** What the room view hears on the bus. */
    public static class Room {
        /**
         * Codes of every MessageWrapper posted to the bus, in posting order.
         */
        final List<MessageWrapper.Code> asked = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageWrapper wrapper) {
            asked.add(wrapper.mCode);
        }
    }

    @Test
    public void fullScreenIsAskedOfTheRoomAndTheReturnButtonAsksBack() {
        enterRoom(1, LINES);
        // A fresh EventBus with Room registered is handed to the model, so the test hears what the
        // model posts.
        EventBus bus = new EventBus();
        Room room = new Room();
        bus.register(room);
        model.setEventBus(bus);

        model.onClickFullScreen(binding.getRoot());
        // The click only posts a request; the orientation change itself is made by the test
        // afterwards.
        view.setIsLandScape(true);
        idle();

        assertTrue(model.isLandScape());
        assertEquals(View.VISIBLE, binding.fullScreenReturnBtn.getVisibility());

        binding.fullScreenReturnBtn.performClick();
        view.setIsLandScape(false);
        idle();

        // The full-screen click and the return button each post FULL_SCREEN, so the list holds it
        // twice.
        assertEquals(List.of(MessageWrapper.Code.FULL_SCREEN, MessageWrapper.Code.FULL_SCREEN), room.asked);
        assertFalse(model.isLandScape());
        assertEquals(View.GONE, binding.fullScreenReturnBtn.getVisibility());
    }

    @Test
    public void floatingWorksRunOnTheirIntervalOnlyWhileTheFloatingPlayerPlays() {
        enterRoom(1, LINES);
        // A one-slot array lets the anonymous runnable count its runs.
        int[] runs = {0};
        view.getPlayerViewLogic().getFloatingAppendWorkList().add(new IntervalRunnable() {
            @Override
            public int getIntervalSeconds() {
                return 2;
            }

            @Override
            public void run() {
                runs[0]++;
            }
        });

        advance(4);
        // Four seconds while not floating: no runs.
        assertEquals(0, runs[0]);

        view.setIsFloating(true);
        advance(4);
        // Floating with a two-second interval, four seconds give two runs.
        assertEquals(2, runs[0]);

        view.pause();
        idle();
        advance(4);
        // After the pause the count stays at 2 through four more seconds.
        assertEquals(2, runs[0]);
    }
}
