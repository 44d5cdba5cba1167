package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.ServerTimeClock;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.ClickUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import liveroom.LiveRoomServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Starts the replacement server with a room and joins it as BaseLiveRoomView does. */
public abstract class RoomTestBase {
    protected LiveRoomServer server;
    protected TVULiveRoomServer room;
    protected AppCompatActivity activity;

    /**
     * The clock starts again with each test: the taps' shared throttle would remember an earlier test's tap,
     * and the server clock (its gap is taken once) an earlier test's clock.
     */
    @Before
    public void forgetTaps() throws Exception {
        Field last = ClickUtil.class.getDeclaredField("LAST_CLICK_TIMES");
        last.setAccessible(true);
        ((Map<?, ?>) last.get(null)).clear();
        ServerTimeClock.Instance.serverTimeClock = new ServerTimeClock();
    }

    /** Starts the server and joins; roomJson: the room file's keys after ActivityId and Token. */
    protected void join(String roomJson) throws Exception {
        open(roomJson);
        enter();
    }

    /** Starts the server and makes the room; views made next hear the room from its start. */
    protected void open(String roomJson) throws Exception {
        server = LiveRoomServer.start("{\"ActivityId\":9,\"Token\":\"room\",\"PullStreamUrls\":[{\"LineId\":1,"
                + "\"Urls\":{\"origin\":{\"FlvUrl\":\"http://127.0.0.1/live.flv\"}}}]," + roomJson + "}");
        CustomSettings.Holder.mSettings.setServerUrl(server.url());
        CustomSettings.Holder.mSettings.setPushUrl(server.wsUrl());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        room = new TVULiveRoomServer(activity, 9, "room", 2);
        room.setPlayerView((PlayerView) LayoutInflater.from(activity).inflate(R.layout.tvu_player_layout, null, false));
    }

    protected void enter() throws Exception {
        room.start();
        await(() -> room.getUserManager().hasInit() && room.getActivityResponse() != null
                && room.getWsConnector().getRealDeviceId() != null);
    }

    /** The room's text of that key in its current language. */
    protected String i18n(String key) {
        return room.getLanguageManager().getI18nString(key);
    }

    /** Registers the viewer by nickname, as the nickname dialog does. */
    protected void register(String nickname) throws Exception {
        boolean[] done = {false};
        room.getUserManager().publicRegisterLogin(nickname, false, (ok, error) -> done[0] = ok);
        await(() -> done[0]);
    }

    /** Another viewer joins and registers with the nickname; their token. */
    protected String viewer(String nickname) throws Exception {
        String token = call("room", "login", "{\"ActivityId\":9,\"Token\":\"room\"}").get("Token").getAsString();
        return call(token, "innerRegister", "{\"Nickname\":\"" + nickname + "\"}").get("Token").getAsString();
    }

    /** A call of that viewer's to the server; its Result. */
    protected JsonObject call(String token, String method, String body) throws Exception {
        Request request = new Request.Builder().url(server.url() + "/api/" + method).header("X-Live-Token", token)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("Result");
        }
    }

    @After
    public void leave() {
        if (room != null) room.closeRoom();
        if (server != null) server.stop();
        CustomSettings.Holder.mSettings.setPullCommentCount(0);
    }

    /** Runs the main looper until done, each round letting the server answer and the clock go on as much. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first view under root, itself included, that matches. */
    protected static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    protected static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** Lets the room's timers (comment poll, batches) run the given seconds on. */
    protected static void advance(int seconds) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(seconds));
    }
}
