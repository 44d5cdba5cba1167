/*
 * Opens one OkHttp WebSocket, parses each text frame into a method, payload type and payload, and
 * fans the results out through a private Observer to the registered WSListeners. onMessage runs on
 * OkHttp's reader thread, so every listener callback, and the clearing of the socket on failure,
 * is posted to a main-thread Handler. connect does nothing while a socket is held; disconnect
 * closes it and drops every listener, so listeners must be added again before the next connect.
 */
package com.bytedance.live.sdk.player.net.ws;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.interfaces.BaseObserver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps the room's push channel: one WebSocket to the server's wsUrl. Each text frame
 * {"Method":n,"PayloadType":"json","Payload":"..."} goes to every listener on the main thread.
 * Frame 0 carries the socket's device id; the listeners hear onConnected after it.
 */
public class WSConnector {
    /**
     * Relays each event to the listeners added through addListener.
     */
    private final Observer observer = new Observer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private WebSocket webSocket;
    /**
     * volatile because onMessage writes it on OkHttp's thread while getRealDeviceId may read it on
     * any thread.
     */
    private volatile String realDeviceId = "";

    public WSConnector(OkHttpClient client) {
        this.client = client;
    }

    public void connect(String wsUrl) {
        // Only one socket at a time: a second connect while one is open or opening does nothing;
        // after a failure the field is cleared, so connect can run again.
        if (webSocket != null) {
            return;
        }
        if (wsUrl == null) {
            // A null URL fails on a later main-loop turn, so listeners hear onConnectFailed the
            // same way as for a network failure.
            mainHandler.post(observer::onConnectFailed);
            return;
        }
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, String text) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                long method = frame.get("Method").getAsLong();
                String payload = frame.has("Payload") ? frame.get("Payload").getAsString() : "";
                // Method 0 is the handshake: e.g. Payload {"DeviceId":"123"} sets realDeviceId to
                // "123" and signals onConnected, and the frame is not passed on as a message.
                if (method == 0) {
                    realDeviceId = JsonParser.parseString(payload).getAsJsonObject().get("DeviceId").getAsString();
                    mainHandler.post(observer::onConnected);
                    return;
                }
                // The payload text is re-encoded as UTF-8 bytes for WsChannelMsg; a missing
                // PayloadType becomes an empty string.
                WsChannelMsg msg = new WsChannelMsg(method,
                        frame.has("PayloadType") ? frame.get("PayloadType").getAsString() : "",
                        payload.getBytes(StandardCharsets.UTF_8));
                mainHandler.post(() -> observer.onReceiveMsg(msg));
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                mainHandler.post(() -> {
                    // Clears the field only if it still holds the failed socket, so a newer socket
                    // opened by a later connect is kept.
                    if (webSocket == ws) {
                        webSocket = null;
                    }
                    observer.onConnectFailed();
                });
            }
        });
    }

    public void disconnect() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            webSocket.close(1000, null);
            webSocket = null;
        }
        // Listeners are dropped even when no socket was open.
        observer.clearListeners();
    }

    public void addListener(WSListener listener) {
        observer.addListener(listener);
    }

    public void removeListener(WSListener listener) {
        observer.removeListener(listener);
    }

    /**
     * The digits the server gave this socket ("" before the first frame).
     */
    public String getRealDeviceId() {
        return realDeviceId;
    }

    private static class Observer extends BaseObserver<WSListener> implements WSListener {
        @Override
        public void onConnected() {
            traverseListener(WSListener::onConnected);
        }

        @Override
        public void onReceiveMsg(WsChannelMsg msg) {
            traverseListener(listener -> listener.onReceiveMsg(msg));
        }

        @Override
        public void onConnectFailed() {
            traverseListener(WSListener::onConnectFailed);
        }
    }
}
