// Stand-in for the vendor's video player engine (not served): keeps the play-auth token it is given,
// and loads and draws nothing. play() opens the direct URL the way a real engine fails on it: a
// scheme other than http, https or rtmp, or a host that does not resolve, is reported through
// onError; any other URL is a 10-minute video (DURATION_MS) of 1280x720, reported prepared, rendering
// and playing. The position advances with the clock, times the playback speed, while it plays;
// seekTo moves it, and reaching the end reports the completion (play() then starts over). While it
// plays, a device with no active network stalls it until the network returns. Events reach the
// listener on the main thread.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttvideoengine.utils.Error;

import java.net.InetAddress;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;
    private static final int DURATION_MS = 10 * 60 * 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final Runnable networkWatch = this::watchNetwork;
    private VideoEngineListener listener;
    private String playAuthToken;
    private String url;
    private Surface surface;
    private boolean mute;
    private float speed = 1f;
    private int state = PLAYBACK_STATE_STOPPED;
    private boolean prepared;
    private boolean stalled;
    /** Position at positionSince (uptime); it advances only while playing and not stalled. */
    private int position;
    private long positionSince;
    /** Bumped by every open and stop, so callbacks of an earlier video are dropped. */
    private int session;

    public TTVideoEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setPlayAuthToken(String token) {
        playAuthToken = token;
    }

    public void setDirectURL(String url) {
        stop();
        this.url = url;
        position = 0;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    public void setPlaybackParams(PlaybackParams params) {
        settle();
        speed = params.getSpeed();
        schedule();
    }

    public int getPlaybackState() {
        return state;
    }

    public int getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    public int getCurrentPlaybackTime() {
        settle();
        return position;
    }

    public void seekTo(int msec) {
        settle();
        position = Math.max(0, Math.min(msec, prepared ? DURATION_MS : msec));
        schedule();
    }

    public void play() {
        if (state == PLAYBACK_STATE_PLAYING) return;
        if (prepared) {
            if (position >= DURATION_MS) position = 0;
            setState(PLAYBACK_STATE_PLAYING);
            return;
        }
        int s = ++session;
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        String host = uri.getHost();
        if (!scheme.equals("http") && !scheme.equals("https") && !scheme.equals("rtmp")) {
            post(s, () -> fail(-499, "unsupported url: " + url));
        } else if (host == null || host.isEmpty()) {
            post(s, () -> fail(-499, "no host in url: " + url));
        } else if (InetAddresses.isNumericAddress(host)) {
            post(s, this::start);
        } else {
            new Thread(() -> {
                try {
                    InetAddress.getByName(host);
                    post(s, this::start);
                } catch (Exception e) {
                    post(s, () -> fail(-9990, "host not resolved: " + host));
                }
            }).start();
        }
    }

    public void pause() {
        if (state == PLAYBACK_STATE_PLAYING) setState(PLAYBACK_STATE_PAUSED);
    }

    public void stop() {
        settle();
        session++;
        prepared = false;
        stalled = false;
        state = PLAYBACK_STATE_STOPPED;
        handler.removeCallbacks(completion);
        handler.removeCallbacks(networkWatch);
    }

    public void release() {
        stop();
        listener = null;
    }

    private void start() {
        prepared = true;
        listener.onPrepared(this);
        listener.onVideoSizeChanged(this, 1280, 720);
        listener.onRenderStart(this);
        setState(PLAYBACK_STATE_PLAYING);
    }

    private void fail(int code, String msg) {
        state = PLAYBACK_STATE_ERROR;
        listener.onError(new Error("kTTVideoErrorDomainVideoOwnPlayer", code, msg));
    }

    private void setState(int state) {
        settle();
        this.state = state;
        schedule();
        listener.onPlaybackStateChanged(this, state);
        if (state == PLAYBACK_STATE_PLAYING) watchNetwork();
    }

    private boolean advancing() {
        return prepared && state == PLAYBACK_STATE_PLAYING && !stalled;
    }

    /** Folds the time played since positionSince into position. */
    private void settle() {
        long now = SystemClock.uptimeMillis();
        if (advancing()) {
            position = (int) Math.min(DURATION_MS, position + (now - positionSince) * speed);
        }
        positionSince = now;
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        if (advancing()) {
            handler.postDelayed(completion, (long) Math.ceil((DURATION_MS - position) / speed));
        }
    }

    private void complete() {
        settle();
        if (position < DURATION_MS) {
            schedule();
            return;
        }
        state = PLAYBACK_STATE_STOPPED;
        handler.removeCallbacks(networkWatch);
        listener.onPlaybackStateChanged(this, state);
        listener.onCompletion(this);
    }

    /** Once a second while playing: no active network stalls the video, its return ends the stall. */
    private void watchNetwork() {
        handler.removeCallbacks(networkWatch);
        if (state != PLAYBACK_STATE_PLAYING) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean online = cm.getActiveNetwork() != null;
        if (online == stalled) {
            settle();
            stalled = !online;
            schedule();
            listener.onLoadStateChanged(this, stalled ? LOAD_STATE_STALLED : LOAD_STATE_PLAYABLE);
        }
        handler.postDelayed(networkWatch, 1000);
    }

    private void post(int s, Runnable r) {
        handler.post(() -> {
            if (s == session) r.run();
        });
    }
}
