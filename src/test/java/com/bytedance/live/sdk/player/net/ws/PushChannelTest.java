/*
 * Drives WSConnector over a real OkHttp client against an in-process LiveRoomServer, and checks
 * LanguageManager's language switching. Connection results reach the test through WSListener
 * callbacks. The await helper polls a condition while idling Robolectric's main looper, so
 * callbacks posted there can run. The language test changes the shared LanguageManager singleton
 * and clears its listeners at the end.
 */
package com.bytedance.live.sdk.player.net.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import liveroom.LiveRoomServer;
import okhttp3.OkHttpClient;

/** The room's push channel against the replacement server, and the language rules. */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {

    /**
     * Polls up to 100 times at 50 ms each, about five seconds in all, idling the main looper after
     * each sleep. It then asserts the condition, so a timeout fails the test instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPushedNoticeReachesTheListenerAfterTheDeviceId() throws Exception {
        LiveRoomServer server = LiveRoomServer.start("{\"ActivityId\":7,\"Token\":\"room\"}");
        WSConnector connector = new WSConnector(new OkHttpClient());
        List<WsChannelMsg> frames = new ArrayList<>();
        // A one-element array lets the anonymous listener, which can only capture effectively
        // final locals, set a flag that the test reads.
        boolean[] connected = {false};
        connector.addListener(new WSListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onReceiveMsg(WsChannelMsg msg) {
                frames.add(msg);
            }

            @Override
            public void onConnectFailed() {
            }
        });
        try {
            connector.connect(server.wsUrl());
            await(() -> connected[0]);
            // Once connected, the connector holds a device id made only of digits. The notice is
            // pushed only after this point.
            assertTrue(connector.getRealDeviceId().matches("\\d+"));

            server.customNotice("{\"Content\":\"hello\"}");
            await(() -> !frames.isEmpty());
            WsChannelMsg msg = frames.get(0);
            // The custom notice arrives as a frame with method 34 and the "json" payload type. Its
            // payload bytes are decoded as UTF-8 to find the content.
            assertEquals(34, msg.getMethod());
            assertEquals("json", msg.getPayloadType());
            assertTrue(new String(msg.getPayload(), StandardCharsets.UTF_8).contains("hello"));
        } finally {
            connector.disconnect();
            server.stop();
        }
    }

    @Test
    public void noServerAddressFailsTheConnection() {
        WSConnector connector = new WSConnector(new OkHttpClient());
        boolean[] failed = {false};
        connector.addListener(new WSListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onReceiveMsg(WsChannelMsg msg) {
            }

            @Override
            public void onConnectFailed() {
                failed[0] = true;
            }
        });
        // A null address reports onConnectFailed and doesn't throw. Idling the main looper lets a
        // failure callback posted there run before the flag is read.
        connector.connect(null);
        ShadowLooper.idleMainLooper();
        assertTrue(failed[0]);
    }

    @Test
    public void aRoomWithoutTheCurrentLanguageSwitchesToItsFirstAndPicksThatEntry() {
        LanguageManager manager = LanguageManager.getInstance();
        manager.setCurLanguage(LanguageManager.LANGUAGE.ZH_HANS);
        List<LanguageManager.LANGUAGE> heard = new ArrayList<>();
        manager.addListener((language, idx, properties) -> heard.add(language));

        // The room's languages come in as ints. ZH_HANS is not among them, so the manager switches
        // to the first one, EN, and notifies the listener exactly once.
        manager.initComponent(new ArrayList<>(List.of(1, 2)));

        assertEquals(LanguageManager.LANGUAGE.EN, manager.getCurrentLanguage());
        assertEquals(List.of(LanguageManager.LANGUAGE.EN), heard);
        // A string holds one entry per language, separated by "|". EN takes the first entry and JA
        // the second, and a string with no separator is returned whole.
        assertEquals("Shop", LanguageManager.getLanguageString("Shop|Store"));
        manager.setCurLanguage(LanguageManager.LANGUAGE.JA);
        assertEquals("Store", LanguageManager.getLanguageString("Shop|Store"));
        assertEquals("Only", LanguageManager.getLanguageString("Only"));
        // The manager is a process-wide singleton, so the listener is removed to keep it from
        // firing during other tests.
        manager.clearListeners();
    }
}
