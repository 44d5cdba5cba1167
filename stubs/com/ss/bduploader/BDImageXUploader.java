// Stand-in for the vendor's image uploader (not served). Instead of the vendor's image cloud it stores
// each file in the live-room server that replaces the vendor's (stubs/liveroom/LiveRoomServer.java:
// POST <serverUrl>/api/uploadImage, the raw bytes as body, signed with the viewer's X-Live-Token ->
// {Uri}); that server checks no access keys. On the main thread, unless closed, the listener gets
// onNotify(6, ..) with the URI in mImageTosKey, or onNotify(2, ..) with mErrorCode set.
package com.ss.bduploader;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class BDImageXUploader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BDImageXUploaderListener listener;
    private String[] paths = new String[0];
    private volatile boolean closed;

    public void setListener(BDImageXUploaderListener listener) {
        this.listener = listener;
    }

    public void setFilePath(int count, String[] paths) {
        this.paths = Arrays.copyOf(paths, count);
    }

    public void setTopAccessKey(String accessKey) {
    }

    public void setTopSecretKey(String secretKey) {
    }

    public void setTopSessionToken(String sessionToken) {
    }

    public void setServiceID(String serviceId) {
    }

    /** Uploads the files one after another on a thread of its own. */
    public void start() {
        String serverUrl = CustomSettings.Holder.mSettings.getServerUrl();
        TVULiveRoomServer room = TVULiveRoomServer.Holder.getServer();
        String token = room == null ? null : room.getServiceApi().getToken();
        new Thread(() -> {
            for (String path : paths) {
                BDImageXInfo info = upload(serverUrl, token, path);
                mainHandler.post(() -> {
                    if (!closed) listener.onNotify(info.mImageTosKey != null ? 6 : 2, 0, info);
                });
            }
        }).start();
    }

    public void close() {
        closed = true;
    }

    private static BDImageXInfo upload(String serverUrl, String token, String path) {
        BDImageXInfo info = new BDImageXInfo();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + "/api/uploadImage").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("X-Live-Token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(Files.readAllBytes(Paths.get(path)));
            }
            JsonObject answer;
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                answer = JsonParser.parseReader(in).getAsJsonObject();
            }
            JsonObject error = answer.getAsJsonObject("ResponseMetadata").getAsJsonObject("Error");
            if (error != null) {
                info.mErrorCode = Integer.parseInt(error.get("Code").getAsString());
            } else {
                info.mImageTosKey = answer.getAsJsonObject("Result").get("Uri").getAsString();
            }
        } catch (Exception e) {
            info.mErrorCode = -1;
        }
        return info;
    }
}
