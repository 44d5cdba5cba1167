/*
 * A callback on the player model starts a once-a-second tick when the player both floats and
 * plays, and stops it otherwise; each tick runs the appended works whose interval divides the
 * elapsed tick count. release stops the tick, removes the callback and empties the work list.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.listener.IntervalRunnable;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.view.PlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a player view does for its room beyond playing: it hands the room data to the player model,
 * and while the player floats and plays it runs the floating works (for instance the watch-time
 * count of a task award), each every getIntervalSeconds() seconds.
 */
public class PlayerViewLogic {
    private final FusionPlayerModel playerModel;
    private final List<IntervalRunnable> floatingAppendWorkList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServiceApi serviceApi;
    /**
     * Ticks counted since construction; never reset, so the count goes on across floating
     * sessions.
     */
    private int floatingSeconds;

    private final Runnable floatingTick = new Runnable() {
        @Override
        public void run() {
            floatingSeconds++;
            // A copy is walked so a work may change the list while it runs.
            for (IntervalRunnable work : new ArrayList<>(floatingAppendWorkList)) {
                // An interval of 0 or less counts as 1; an interval of 5 runs at ticks 5, 10, 15
                // and so on.
                if (floatingSeconds % Math.max(1, work.getIntervalSeconds()) == 0) work.run();
            }
            handler.postDelayed(this, 1000);
        }
    };

    private final Observable.OnPropertyChangedCallback floatingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId != BR.inFloating && propertyId != BR.isPlaying) return;
            // Removed first so a change of either property never leaves two tick chains running.
            handler.removeCallbacks(floatingTick);
            if (playerModel.isInFloating() && playerModel.isIsPlaying()) {
                // The first tick comes a full second after floating play begins.
                handler.postDelayed(floatingTick, 1000);
            }
        }
    };

    public PlayerViewLogic(PlayerView playerView) {
        playerModel = playerView.getPlayerModel();
        playerModel.addOnPropertyChangedCallback(floatingCallback);
    }

    public void initPlayer(ServiceApi serviceApi, ActivityResponse roomData) {
        this.serviceApi = serviceApi;
        playerModel.initByRoomData(roomData.getResult());
    }

    public void updateServiceApi(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public List<IntervalRunnable> getFloatingAppendWorkList() {
        return floatingAppendWorkList;
    }

    public void release() {
        handler.removeCallbacks(floatingTick);
        playerModel.removeOnPropertyChangedCallback(floatingCallback);
        floatingAppendWorkList.clear();
    }
}
