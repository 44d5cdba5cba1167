/*
 * Works out control-bar, seek-bar and button visibility for the player UI from a FusionPlayerModel
 * and the global CustomSettings. The constructor registers one property callback on the player
 * model. Each change runs every update method whose id set contains that property. Each update
 * recomputes one flag and writes it through a setter that notifies bound views only on a real
 * change. Until a listed property changes, or an update method is called directly, every
 * visibility flag stays false.
 */
package com.bytedance.live.sdk.player.model;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayUIModel extends BaseObservable {
    /**
     * Each entry pairs the property ids that affect one flag with the update that recomputes it.
     * One id can appear in several entries, so a landScape change reruns the speed, resolution and
     * full-screen updates.
     */
    private final List<Pair<Set<Integer>, Runnable>> propertyChangedWorkList;
    private boolean controlBarVisible;
    private CustomSettings settings;
    private boolean fullScreenBtnVisible;
    private FusionPlayerModel fusionPlayerModel;
    private boolean resolutionBtnVisible;
    private boolean seekBarVisible;
    private boolean speedBtnVisible;
    private FusionPlayer fusionPlayer;

    public PlayUIModel(FusionPlayerModel fusionPlayerModel,FusionPlayer fusionPlayer) {
        this.settings = CustomSettings.Holder.mSettings;
        this.fusionPlayerModel = fusionPlayerModel;
        this.fusionPlayer = fusionPlayer;
        propertyChangedWorkList = new ArrayList<>();
        registerUIEvent();
    }

    /**
     * Maps player model property ids to the UI updates they trigger.
     */
    private void registerUIEvent() {
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.status, BR.landScape)), () -> this.updateSpeedBtnVisible()));
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.inLiveTimeShift, BR.landScape)), () -> this.updateResolutionBtnVisible()));
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.landScape)), () -> this.updateFullScreenBtnVisible()));
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.status, BR.inLiveTimeShift)), () -> this.updateSeekBarVisible()));
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.controlBarVisible, BR.portraitVideo, BR.status)), () -> this.updateControlBarVisible()));

        fusionPlayerModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                for (Pair<Set<Integer>, Runnable> it : propertyChangedWorkList) {
                    if (it.first.contains(propertyId)) {
                        it.second.run();
                    }
                }
            }
        });
    }

    private void updateFullScreenBtnVisible() {
        // The full-screen button shows only in portrait, and only if the settings allow entering
        // full screen.
        setFullScreenBtnVisible(!fusionPlayerModel.isLandScape() && settings.isEnterFullScreenEnable());
    }

    private void updateResolutionBtnVisible() {
        // In landscape the resolution button shows whenever the player is not in live time shift;
        // in portrait it also needs the non-simple control bar.
        setResolutionBtnVisible((fusionPlayerModel.isLandScape() || !settings.isSimpleControlBar()) && !fusionPlayerModel.isInLiveTimeShift());
    }

    private void updateSpeedBtnVisible() {
        // Uses the same landscape-or-full-bar rule as resolution, but the button is hidden while
        // the status is LIVE. For example, portrait with a simple control bar hides it whatever
        // the status.
        boolean visible = (fusionPlayerModel.isLandScape() || !settings.isSimpleControlBar()) && fusionPlayerModel.getStatus() != FusionPlayerModel.PlayStatus.LIVE;
        setSpeedBtnVisible(visible);
    }

    public FusionPlayerModel getFusionPlayerModel() {
        return fusionPlayerModel;
    }

    public boolean isControlBarVisible() {
        return controlBarVisible;
    }

    public boolean isFullScreenBtnVisible() {
        return fullScreenBtnVisible;
    }

    public boolean isResolutionBtnVisible() {
        return resolutionBtnVisible;
    }

    public boolean isSeekBarVisible() {
        return seekBarVisible;
    }

    public boolean isSpeedBtnVisible() {
        return speedBtnVisible;
    }

    public void setControlBarVisible(boolean controlBarVisible) {
        if (this.controlBarVisible == controlBarVisible) {
            return;
        }
        this.controlBarVisible = controlBarVisible;
        notifyPropertyChanged(BR.controlBarVisible);
    }

    public void setFullScreenBtnVisible(boolean fullScreenBtnVisible) {
        if (this.fullScreenBtnVisible == fullScreenBtnVisible) {
            return;
        }
        this.fullScreenBtnVisible = fullScreenBtnVisible;
        notifyPropertyChanged(BR.fullScreenBtnVisible);
    }

    /**
     * Replaces the model read by the update methods; the property callback registered in the
     * constructor stays on the model passed there.
     */
    public void setFusionPlayerModel(FusionPlayerModel fusionPlayerModel) {
        this.fusionPlayerModel = fusionPlayerModel;
    }

    public void setResolutionBtnVisible(boolean resolutionBtnVisible) {
        if (this.resolutionBtnVisible == resolutionBtnVisible) {
            return;
        }
        this.resolutionBtnVisible = resolutionBtnVisible;
        notifyPropertyChanged(BR.resolutionBtnVisible);
    }

    public void setSeekBarVisible(boolean seekBarVisible) {
        if (this.seekBarVisible == seekBarVisible) {
            return;
        }
        this.seekBarVisible = seekBarVisible;
        notifyPropertyChanged(BR.seekBarVisible);
    }

    public void setSpeedBtnVisible(boolean speedBtnVisible) {
        if (this.speedBtnVisible == speedBtnVisible) {
            return;
        }
        this.speedBtnVisible = speedBtnVisible;
        notifyPropertyChanged(BR.speedBtnVisible);
    }

    public void updateControlBarVisible() {
        // The model's own control-bar flag is overridden only for a live portrait video shown in
        // portrait mode, where the bar is hidden even if the model says visible. The same stream
        // viewed in landscape mode keeps it.
        boolean visible = fusionPlayerModel.isControlBarVisible() && !(fusionPlayerModel.isLive() && fusionPlayerModel.isPortraitVideo() && fusionPlayerModel.isPortraitMode());
        setControlBarVisible(visible);
    }

    public void updateSeekBarVisible() {
        // Re-evaluated on BR.status and BR.inLiveTimeShift changes.
        boolean visible = fusionPlayerModel.isVod() || fusionPlayer.isTimeShiftLiveEnable();
        setSeekBarVisible(visible);
    }
}
