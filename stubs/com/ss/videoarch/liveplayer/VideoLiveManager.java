// Stand-in for the vendor's live stream player (not served). It loads and draws nothing. play()
// opens the URL the way a real player fails on it: a scheme other than http, https or rtmp, or a
// host that does not resolve, is reported through onError; any other URL is reported prepared, with
// a 1280x720 picture (or the size=WxH of the URL's query), its first frame and the playing state.
// pause() and play() report paused and playing. A start time (the live played back from then, a time
// shift) is kept as the surface is: nothing is loaded. While it plays, a device with no active network
// stalls it until the network returns. Events reach the listener on the main thread.
package com.ss.videoarch.liveplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.net.InetAddress;

public class VideoLiveManager {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    private final Context context;
    private final ILiveListener listener;
    private final INetworkClient networkClient;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    /** Server time (ms) the stream plays from; 0: now. */
    private long startTime;
    private Surface surface;
    private boolean mute;
    private int state = STATE_STOPPED;
    private boolean prepared;
    private boolean stalled;
    private final Runnable networkWatch = this::watchNetwork;
    /** Bumped by every open and stop, so callbacks of an earlier stream are dropped. */
    private int session;

    private VideoLiveManager(Builder builder) {
        context = builder.context.getApplicationContext();
        listener = builder.listener;
        networkClient = builder.networkClient;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private ILiveListener listener;
        private INetworkClient networkClient;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(ILiveListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNetworkClient(INetworkClient networkClient) {
            this.networkClient = networkClient;
            return this;
        }

        public VideoLiveManager build() {
            return new VideoLiveManager(this);
        }
    }

    public void setPlayURL(String url) {
        stop();
        this.url = url;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void play() {
        if (state == STATE_PLAYING) return;
        if (prepared) {
            setState(STATE_PLAYING);
            return;
        }
        int s = ++session;
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        String host = uri.getHost();
        if (!scheme.equals("http") && !scheme.equals("https") && !scheme.equals("rtmp")) {
            post(s, () -> fail(-100, "unsupported url: " + url));
        } else if (host == null || host.isEmpty()) {
            post(s, () -> fail(-100, "no host in url: " + url));
        } else if (InetAddresses.isNumericAddress(host)) {
            post(s, this::start);
        } else {
            new Thread(() -> {
                try {
                    InetAddress.getByName(host);
                    post(s, this::start);
                } catch (Exception e) {
                    post(s, () -> fail(-101, "host not resolved: " + host));
                }
            }).start();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void stop() {
        session++;
        prepared = false;
        stalled = false;
        state = STATE_STOPPED;
        handler.removeCallbacks(networkWatch);
    }

    public void release() {
        stop();
    }

    private void start() {
        prepared = true;
        listener.onPrepared();
        String size = Uri.parse(url).getQueryParameter("size");
        String[] wh = (size != null && size.matches("\\d+x\\d+") ? size : "1280x720").split("x");
        listener.onVideoSizeChanged(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
        listener.onFirstFrame(true);
        setState(STATE_PLAYING);
    }

    private void fail(int code, String msg) {
        state = STATE_STOPPED;
        listener.onError(new VeLivePlayerError(code, msg));
    }

    private void setState(int state) {
        this.state = state;
        listener.onPlayStateChanged(state);
        if (state == STATE_PLAYING) watchNetwork();
    }

    /** Once a second while playing: no active network stalls the stream, its return ends the stall. */
    private void watchNetwork() {
        handler.removeCallbacks(networkWatch);
        if (state != STATE_PLAYING) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean online = cm.getActiveNetwork() != null;
        if (!online && !stalled) {
            stalled = true;
            listener.onStallStart();
        } else if (online && stalled) {
            stalled = false;
            listener.onStallEnd();
        }
        handler.postDelayed(networkWatch, 1000);
    }

    private void post(int s, Runnable r) {
        handler.post(() -> {
            if (s == session) r.run();
        });
    }
}
