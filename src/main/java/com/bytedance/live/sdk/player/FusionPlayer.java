/*
 * Routes play, pause, seek and stop from the models and views to one of two players, picked when a
 * source opens. open reads the model's status, picks a resolution, marks the source open and
 * starts the matching player; the video flag then steers every later call. The players' listeners
 * write state back into FusionPlayerModel and forward each event to the observer, so the layout
 * redraws from the model alone. stop clears the opened flag, so the next play opens afresh, and
 * that flag also gates reopening on a new resolution. release has to come last: it saves a
 * replay's place, frees both players and unregisters the network receiver the constructor
 * registered.
 */
package com.bytedance.live.sdk.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import androidx.databinding.Observable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.databinding.TvuPlayerLayoutBinding;
import com.bytedance.live.sdk.player.listener.FusionPlayListenerObserver;
import com.bytedance.live.sdk.player.logic.ByteLiveHttpClient;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.bytedance.live.sdk.player.model.vo.generate.Url;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.PrefUtil;
import com.bytedance.live.sdk.util.ServerUtil;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.utils.Error;
import com.ss.videoarch.liveplayer.ILiveListener;
import com.ss.videoarch.liveplayer.VeLivePlayerError;
import com.ss.videoarch.liveplayer.VideoLiveManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The room's player. It plays what its FusionPlayerModel selects: a live line through the vendor's
 * live player, a replay through its video engine, each at the resolution and (replays) the speed of
 * the setting models. It binds the models to tvu_player_layout, the view tree of its PlayerView,
 * keeps the model up to date with what the players report, and hands their events to its
 * IFusionPlayerListener listeners.
 */
public class FusionPlayer {
    /** Best first; the order the resolutions are offered and stepped down in. */
    private static final List<String> RESOLUTIONS = Arrays.asList("origin", "bd", "uhd", "hd", "sd", "ld");
    /** With the replay's vid: where the viewer left it when the room closed, in milliseconds. */
    private static final String POSITION_KEY = "key_vod_position_";

    private final Context context;
    private final PlayerView playerView;
    private final TvuPlayerLayoutBinding binding;
    private final FusionPlayerModel playerModel;
    private final SettingResolutionModel settingResolutionModel;
    private final SettingSpeedModel settingSpeedModel;
    /**
     * Every player event reaches this observer after the model has been updated.
     */
    private final FusionPlayListenerObserver playerObserver = new FusionPlayListenerObserver();
    /**
     * Main-thread handler that runs the replay time loop and the 5-second clearing of the
     * auto-seek hint.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoLiveManager livePlayer;
    private final TTVideoEngine videoEngine;
    /** The source is a replay (else a live line). */
    private boolean video;
    /** A source is open (loading or loaded) since the last stop. */
    private boolean opened;
    /**
     * The resolution the open source was started at, written by selectResolution. A new choice
     * reopens only when it differs from this, and stepping down counts from it.
     */
    private String openedResolution;
    /**
     * Set once a step down has been offered for the open source and cleared by starting, so each
     * open offers at most one.
     */
    private boolean downgradeOffered;
    /** Where the live's time shift plays from (server time, ms). */
    private long timeShiftFrom;
    /**
     * Set by release; from then on play does nothing.
     */
    private boolean released;

    /** Shows the replay's position: every half second while it plays, and once when it stops. */
    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            int position = videoEngine.getCurrentPlaybackTime();
            playerModel.setPlayTime(position, videoEngine.getDuration());
            playerObserver.onVideoUpdateCurrentTime(position);
            // Dropping any pending copy before reposting keeps at most one loop, even when a state
            // change calls run while a tick is already queued. When playback is not playing, this
            // is the last tick.
            handler.removeCallbacks(this);
            if (playerModel.isIsPlaying()) handler.postDelayed(this, 500);
        }
    };

    /**
     * Mobile data asks the viewer before playing on; back on Wi-Fi the question goes away.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // With no active network or no capabilities for it, nothing changes.
            if (caps == null) return;
            // Counts as mobile data only when cellular carries it and Wi-Fi does not; a device on
            // both is treated as Wi-Fi.
            boolean cellular = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    && !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            // Leaving mobile data only clears the prompt; it does not resume playback.
            if (!cellular) {
                playerModel.setNonWIFI(false);
            } else if (playerModel.isIsPlaying() && CustomSettings.Holder.mSettings.isShowNonWiFiToast()) {
                pause();
                playerModel.setNonWIFI(true);
            }
        }
    };

    private final ILiveListener liveListener = new ILiveListener() {
        @Override
        public void onPrepared() {
            playerObserver.onLivePrepared();
        }

        @Override
        public void onFirstFrame(boolean isFirstFrame) {
            // The first frame ends the loading look, so the cover and the buffering sign go off.
            playerModel.setCoverImageShow(false);
            playerModel.setBuffering(false);
            playerObserver.onLiveFirstFrame(isFirstFrame);
        }

        @Override
        public void onPlayStateChanged(int state) {
            // Any state other than playing counts as not playing, paused and stopped included.
            playerModel.setIsPlaying(state == VideoLiveManager.STATE_PLAYING);
            playerObserver.onLiveStateResponse(state);
        }

        @Override
        public void onStallStart() {
            playerModel.setBuffering(true);
            playerObserver.onLiveStallStart();
            // A stall is the chance to offer a lower resolution; offerDowngrade checks whether one
            // is due.
            offerDowngrade();
        }

        @Override
        public void onStallEnd() {
            playerModel.setBuffering(false);
            playerObserver.onLiveStallEnd();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            playerObserver.onLiveSizeChanged(width, height);
        }

        @Override
        public void onError(VeLivePlayerError error) {
            // failed stops both players before the listener hears of the error, so the model
            // already shows a stopped, failed state.
            failed();
            playerObserver.onLiveError(error);
        }
    };

    private final VideoEngineListener engineListener = new VideoEngineListener() {
        @Override
        public void onPrepared(TTVideoEngine engine) {
            playerModel.setPlayTime(engine.getCurrentPlaybackTime(), engine.getDuration());
            playerObserver.onVideoPrepared();
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            playerModel.setCoverImageShow(false);
            playerModel.setBuffering(false);
            playerObserver.onVideoRenderStart();
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
            boolean playing = playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING;
            playerModel.setIsPlaying(playing);
            // Runs the time loop at once: it shows the position now and keeps ticking only if the
            // new state is playing.
            timeUpdate.run();
            playerObserver.onVideoStateChanged(playbackState);
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int loadState) {
            // Only the stalled load state counts as buffering.
            playerModel.setBuffering(loadState == TTVideoEngine.LOAD_STATE_STALLED);
            playerObserver.onVideoLoadStateChanged(loadState);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            playerObserver.onVideoSizeChanged(width, height);
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            // The position is pinned to the duration so the seek bar ends full, whatever the
            // engine last reported.
            playerModel.setPlayTime(engine.getDuration(), engine.getDuration());
            playerModel.setVideoEnd(true);
            playerObserver.onVideoCompletion();
        }

        @Override
        public void onError(Error error) {
            failed();
            playerObserver.onVideoError(error);
        }
    };

    public FusionPlayer(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
        // Binds the tree already inside playerView rather than inflating a new one.
        binding = TvuPlayerLayoutBinding.bind(playerView);
        playerModel = new FusionPlayerModel(this);
        settingResolutionModel = new SettingResolutionModel(playerModel);
        settingSpeedModel = new SettingSpeedModel(playerModel);
        binding.setCustomSettings(CustomSettings.Holder.mSettings);
        binding.setPlayerModel(playerModel);
        binding.setPlayUIModel(new PlayUIModel(playerModel, this));
        binding.setResolutionModel(settingResolutionModel);
        binding.setSpeedModel(settingSpeedModel);
        settingResolutionModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reopens only on a real change while a source is open. A choice made with nothing
                // open is used by the next open through selectResolution, and picking the playing
                // resolution again does nothing.
                if (propertyId == BR.selectedResolution && opened
                        && !StringUtils.equals(settingResolutionModel.getSelectedResolution(), openedResolution)) {
                    reopen();
                }
            }
        });
        settingSpeedModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A speed change goes to the video engine at once. open also applies the speed, so
                // a speed chosen before a replay starts still takes effect.
                if (propertyId == BR.selectedSpeedIdx) applySpeed();
            }
        });
        livePlayer = VideoLiveManager.newBuilder(context)
                .setListener(liveListener)
                .setNetworkClient(new ByteLiveHttpClient())
                .build();
        videoEngine = new TTVideoEngine(context);
        videoEngine.setListener(engineListener);
        binding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Both players get the same surface once the texture is ready; a source opened
                // earlier has no surface set until then.
                livePlayer.setSurface(binding.textureView.getSurface());
                videoEngine.setSurface(binding.textureView.getSurface());
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Registered on the application context, and release unregisters it from that same
        // context; without release the receiver stays registered.
        context.getApplicationContext().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // ############################ what the model asks ##################################

    /**
     * Goes on with what is open, or opens the model's line or replay.
     */
    public void play() {
        // After release the players are freed, so play is refused.
        if (released) return;
        // Audio focus is requested on every play, resume included.
        playerView.requestAudioFocus();
        if (!opened) {
            open();
        } else if (video) {
            videoEngine.play();
        } else {
            livePlayer.play();
        }
    }

    public void pause() {
        // Pauses whichever player the last open used.
        if (video) {
            videoEngine.pause();
        } else {
            livePlayer.pause();
        }
    }

    public void stop() {
        // Both players are stopped whatever was open, and the time loop is cancelled so no tick
        // writes a stale position.
        livePlayer.stop();
        videoEngine.stop();
        handler.removeCallbacks(timeUpdate);
        // Clearing opened makes the next play go through open and pick the source again.
        opened = false;
        playerModel.setIsPlaying(false);
        playerModel.setBuffering(false);
    }

    /**
     * Opens the model's line or replay again, from its start.
     */
    public void restart() {
        // Because stop clears opened, play re-reads the model in open, including the time-shift
        // start.
        stop();
        play();
    }

    public void seekTo(int positionMs) {
        // A live line has no position to seek to, so the call is ignored.
        if (!video) return;
        videoEngine.seekTo(positionMs);
        // Reads the position back from the engine right after the seek so the model shows it at
        // once.
        playerModel.setPlayTime(videoEngine.getCurrentPlaybackTime(), videoEngine.getDuration());
    }

    /**
     * The live in the room ended while it was the source.
     */
    public void onLiveEnded() {
        playerObserver.onLiveCompletion();
    }

    private void open() {
        FusionPlayerModel.PlayStatus status = playerModel.getStatus();
        // Only the LIVE and PLAYBACK statuses open anything; any other status leaves opened false.
        if (status == FusionPlayerModel.PlayStatus.LIVE) {
            PullStreamUrl line = playerModel.findLine(playerModel.getCurLineId());
            // An unknown line id opens nothing.
            if (line == null) return;
            video = false;
            Map<String, Url> urls = line.getUrls();
            // The URL set for the chosen resolution, or none when the line has no URL map.
            Url url = urls == null ? null : urls.get(selectResolution(urls == null ? null : urls.keySet()));
            // Within the chosen URL set, FLV is tried first, then RTMP, then HLS. For example, a
            // set with no FLV URL but an RTMP URL plays the RTMP one.
            livePlayer.setPlayURL(url == null ? null
                    : url.getFlvUrl() != null ? url.getFlvUrl()
                    : url.getRtmpUrl() != null ? url.getRtmpUrl() : url.getHlsUrl());
            // Outside the time shift the start time is 0; inside it the stream starts from
            // timeShiftFrom.
            livePlayer.setStartTime(playerModel.isInLiveTimeShift() ? timeShiftFrom : 0);
            starting();
            livePlayer.play();
        } else if (status == FusionPlayerModel.PlayStatus.PLAYBACK) {
            Replay replay = playerModel.findReplay(playerModel.getVid());
            if (replay == null) return;
            video = true;
            Map<String, String> urls = replay.getPlayUrls();
            videoEngine.setDirectURL(urls == null ? null : urls.get(selectResolution(urls == null ? null : urls.keySet())));
            // a replay left in a room closed before goes on from there, once
            int resume = (int) ServerUtil.castStr2Long(PrefUtil.getPermanentValue(context, POSITION_KEY + replay.getVid()));
            // The stored place is reset before it is used; a resume of 0 or less means no seek.
            PrefUtil.setPermanentValue(context, POSITION_KEY + replay.getVid(), "0");
            // The seek is set before play, so playback begins at the stored place.
            if (resume > 0) videoEngine.seekTo(resume);
            // The chosen speed is applied on every replay open.
            applySpeed();
            playerModel.setVideoEnd(false);
            starting();
            videoEngine.play();
            if (resume > 0) {
                // The model shows the auto-seek position for 5 seconds until the posted task
                // clears it, and the listener is told of the seek.
                playerModel.setVodAutoSeekTime(resume);
                handler.postDelayed(() -> playerModel.setVodAutoSeekTime(0), 5000);
                playerObserver.onVodAutoSeekByHistory(resume);
            }
        }
    }

    private void starting() {
        opened = true;
        // Each newly opened source may offer one step down again.
        downgradeOffered = false;
        playerModel.setNetworkError(false);
        // The cover and the buffering sign stay on until the first frame or the render start turns
        // them off.
        playerModel.setCoverImageShow(true);
        playerModel.setBuffering(true);
    }

    /**
     * Offers the source's resolutions, best first, and keeps the viewer's choice when the source has
     * it; else the best is taken.
     */
    private String selectResolution(Collection<String> offered) {
        // Kept in RESOLUTIONS order, not the source's. For example, offered sd, hd and an unknown
        // name give [hd, sd], with the unknown name dropped.
        List<String> resolutions = new ArrayList<>();
        for (String resolution : RESOLUTIONS) {
            if (offered != null && offered.contains(resolution)) resolutions.add(resolution);
        }
        String selected = settingResolutionModel.getSelectedResolution();
        // A choice the source lacks falls back to the best one offered and is written back to the
        // model; when none of the known names is offered, null is selected.
        if (!resolutions.contains(selected)) {
            selected = resolutions.isEmpty() ? null : resolutions.get(0);
            settingResolutionModel.setSelectedResolution(selected);
        }
        // The list is replaced on every open, so the menu shows only what this source has.
        settingResolutionModel.setResolutions(resolutions);
        openedResolution = selected;
        return selected;
    }

    /**
     * The viewer chose another resolution: the live opens again at it; a replay goes on from where
     * it was.
     */
    private void reopen() {
        // The state is read before stop, which resets playing and ends the replay.
        boolean playing = playerModel.isIsPlaying();
        int position = video ? videoEngine.getCurrentPlaybackTime() : 0;
        stop();
        open();
        if (video) {
            // The replay is put back where it was; a live line reopens just as open sets it up.
            videoEngine.seekTo(position);
            // A replay that was paused before the switch stays paused.
            if (!playing) videoEngine.pause();
        }
    }

    /**
     * While the live stalls, the next lower resolution is offered once; the listener answers whether
     * to step down.
     */
    private void offerDowngrade() {
        // -1 when nothing was selected or the name is unknown; the check below then offers
        // nothing.
        int index = RESOLUTIONS.indexOf(openedResolution);
        // Replays get no offer; neither does a second stall of the same source, nor any stall when
        // auto demote is off in the settings.
        if (video || downgradeOffered || index < 0 || !CustomSettings.Holder.mSettings.isNeedAutoDemote()) return;
        // Walks down from the opened resolution and offers the first lower one this source has.
        // For example, opened uhd with [uhd, sd] skips hd and offers sd.
        for (String lower : RESOLUTIONS.subList(index + 1, RESOLUTIONS.size())) {
            if (settingResolutionModel.getResolutions().contains(lower)) {
                downgradeOffered = true;
                playerObserver.onLivePrepareDowngrade(openedResolution, lower, stepDown -> {
                    // Accepting writes the selection, which the constructor's callback turns into
                    // a reopen at the lower resolution.
                    if (stepDown) settingResolutionModel.setSelectedResolution(lower);
                });
                return;
            }
        }
    }

    private void applySpeed() {
        // The selected index picks an entry from SPEEDS, and the parameters go to the video engine
        // only.
        videoEngine.setPlaybackParams(new PlaybackParams()
                .setSpeed(SettingSpeedModel.SPEEDS[settingSpeedModel.getSelectedSpeedIdx()]));
    }

    private void failed() {
        // Stopping first clears opened, so the next play opens the source again.
        stop();
        playerModel.setNetworkError(true);
    }

    // ############################ what the views ask ##################################

    public TvuPlayerLayoutBinding getBinding() {
        return binding;
    }

    public FusionPlayerModel getPlayerModel() {
        return playerModel;
    }

    public FusionPlayListenerObserver getPlayerObserver() {
        return playerObserver;
    }

    public SettingResolutionModel getSettingResolutionModel() {
        return settingResolutionModel;
    }

    public SettingSpeedModel getSettingSpeedModel() {
        return settingSpeedModel;
    }

    public String[] getResolutions() {
        // A fresh array copy of the current list.
        return settingResolutionModel.getResolutions().toArray(new String[0]);
    }

    public String getCurrentResolution() {
        return settingResolutionModel.getSelectedResolution();
    }

    /**
     * The replay's length in milliseconds; 0 for a live line.
     */
    public int getDuration() {
        return video ? videoEngine.getDuration() : 0;
    }

    /**
     * The live of the room is over: there is nothing to play.
     */
    public boolean isEnd() {
        return playerModel.getStatus() == FusionPlayerModel.PlayStatus.END;
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * A live that plays back the past shows the seek bar.
     */
    public boolean isTimeShiftLiveEnable() {
        return playerModel.isInLiveTimeShift();
    }

    /**
     * Plays the live back from fromMs (server time) on: the time shift, until stopTimeShiftLive.
     */
    public void startTimeShiftLive(long fromMs) {
        // Only a live source can shift; otherwise the call is ignored.
        if (!playerModel.isLive()) return;
        timeShiftFrom = fromMs;
        playerModel.setInLiveTimeShift(true);
        // restart reopens the line, and open then passes timeShiftFrom as the start time.
        restart();
    }

    /**
     * Leaves the time shift; with resume the live plays on from now.
     */
    public void stopTimeShiftLive(boolean resume) {
        if (!playerModel.isInLiveTimeShift()) return;
        playerModel.setInLiveTimeShift(false);
        // Without resume the open stream is left as it is; the next open starts outside the time
        // shift.
        if (resume) restart();
    }

    public void setMute(boolean mute) {
        // Both players are set, so the mute survives a switch between live and replay.
        livePlayer.setMute(mute);
        videoEngine.setIsMute(mute);
    }

    public void release() {
        if (released) return;
        // The place is stored only for an open replay that has not ended, keyed by the model's
        // vid; open reads it back the next time that replay opens.
        if (video && opened && !playerModel.isVideoEnd()) {
            PrefUtil.setPermanentValue(context, POSITION_KEY + playerModel.getVid(),
                    String.valueOf(videoEngine.getCurrentPlaybackTime()));
        }
        stop();
        // The flag is set after stop and before the players are freed; a second release returns at
        // once.
        released = true;
        livePlayer.release();
        videoEngine.release();
        context.getApplicationContext().unregisterReceiver(networkReceiver);
    }
}
