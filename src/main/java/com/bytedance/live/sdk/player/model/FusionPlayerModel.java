/*
 * Connects the room data, the player and the views. The first room data comes through
 * initByRoomData, and each later poll arrives as a POLLING_DATA event on the bus given to
 * setEventBus. Both paths go through updateByRoomData, which refills the line and replay lists,
 * notifies the settings whose values changed, keeps or picks the current line and replay, and
 * derives status and playableStatus. A status change stops the player, and a poll that changes
 * status may start auto-play again. The player pushes its state back through the public setters,
 * most of which notify their bindable property; release stops poll handling and detaches from the
 * bus.
 */
package com.bytedance.live.sdk.player.model;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.bytedance.live.sdk.util.ServerUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * What the room's player shows and what the viewer does with it. The room data (the first answer and
 * every poll after it) gives the status, the live lines and the replays; the player reports whether
 * it plays, buffers, failed or ended and where a replay is; the views bind to both and call the
 * on-click actions, which the player carries out.
 */
public class FusionPlayerModel extends BaseObservable {
    /**
     * The room's status; value is the status number of the room data (Basic.Status).
     */
    public enum PlayStatus {
        /**
         * The numbers follow Basic.Status: a poll with status 1 sets LIVE, and 3 sets PLAYBACK.
         */
        LIVE(1), FORE_SHOW(2), PLAYBACK(3), END(4);

        public final int value;

        PlayStatus(int value) {
            this.value = value;
        }

        /**
         * Returns null for a number with no match, such as 0 or 5; setStatus then keeps the
         * previous status.
         */
        static PlayStatus of(int value) {
            for (PlayStatus status : values()) {
                if (status.value == value) return status;
            }
            return null;
        }
    }

    private final FusionPlayer player;
    private EventBus eventBus;
    /**
     * Null until the first room data with a known status number; until then isLive and isVod are
     * false.
     */
    private PlayStatus status;
    private String name;
    private long startTime;
    private String coverImageUrl;
    /** The lines the server last sent; null until room data with lines arrived. */
    private List<PullStreamUrl> remotePullStreams;
    /** Kept as the same lists, so adapters holding them see the changes. */
    private final List<PullStreamUrl> pullStreamUrlList = new ArrayList<>();
    private final List<Replay> replayList = new ArrayList<>();
    /**
     * Starts at 0; updateByRoomData switches to the first line whenever no line in the list has
     * this id.
     */
    private long curLineId;
    /**
     * The current replay's vid; when it is missing from replayList, updateByRoomData makes the
     * first replay current.
     */
    private String vid;
    /**
     * Derived only in updateByRoomData from status and the two lists, never set from outside.
     */
    private int playableStatus;
    private boolean isPlaying;
    private boolean buffering;
    private boolean networkError;
    private boolean nonWIFI;
    /**
     * True at first, so the cover is shown until something calls setCoverImageShow(false).
     */
    private boolean coverImageShow = true;
    private boolean videoEnd;
    /** Read by the player layout's binding as it is. */
    public boolean mControlBarVisible = true;
    private boolean landScape;
    private boolean portraitMode;
    private boolean portraitVideo;
    private boolean inFloating;
    private boolean inBackground;
    private boolean inSingleContainer;
    private boolean inLiveTimeShift;
    /**
     * Set once by release and never cleared; from then on polls are skipped.
     */
    private boolean released;
    /**
     * True while the viewer drags the seek bar, so setPlayTime leaves progress alone and the thumb
     * does not jump back.
     */
    private boolean seeking;
    private int progress;
    private String currentTime = formatTime(0);
    private String duration = formatTime(0);
    private String watermarkText;
    private String mobileBackImage;
    /** Where a replay went on from, as the viewer left it before; 0 when it did not. */
    private int vodAutoSeekTime;
    /** The room's last basic data; the room's settings below read it. */
    private Basic basic;
    /** The settings that settings() reads, in its order. */
    private static final int[] SETTING_IDS = {BR.peopleCountEnable, BR.virtualPeopleCount, BR.peopleCountUnit,
            BR.backgroundColor, BR.countDownEnable, BR.reservationEnable, BR.previewPromptEnable, BR.previewPrompt,
            BR.countDownTimeUnits, BR.endPrompt, BR.watermarkImageUrl, BR.playPageWatermarkEnable};

    /**
     * Dragging stops the progress updates; letting go seeks to that share of the replay.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            // Maps the bar position to ms of the replay: duration 600,000 with progress 25 of max
            // 100 gives 150,000. The long cast keeps duration times progress from overflowing int,
            // as 10,800,000 times 1,000 would.
            player.seekTo((int) ((long) player.getDuration() * seekBar.getProgress() / seekBar.getMax()));
        }
    };

    public FusionPlayerModel(FusionPlayer player) {
        this.player = player;
    }

    // ############################ room data ##################################

    /**
     * The first room data: it picks the first line and replay, and starts playing when the settings
     * auto-play the room's status.
     */
    public void initByRoomData(ActivityResult result) {
        // Unlike a poll, this first pass auto-plays whether or not the status changed, and without
        // checking inBackground.
        updateByRoomData(result);
        autoPlay();
    }

    /**
     * Plays the live or the replay when the settings auto-play it.
     */
    private void autoPlay() {
        CustomSettings settings = CustomSettings.Holder.mSettings;
        // Only LIVE and PLAYBACK can auto-play, each under its own setting; FORE_SHOW and END
        // never do.
        if ((status == PlayStatus.LIVE && settings.isLiveAutoPlay())
                || (status == PlayStatus.PLAYBACK && settings.isPlayBackAutoPlay())) {
            player.play();
        }
    }

    /**
     * Returns whether the status changed.
     */
    private boolean updateByRoomData(ActivityResult result) {
        Basic basic = result.getBasic();
        // Lines are taken from any room data that carries them, even data without Basic. The list
        // is refilled in place and notified even when its content is unchanged.
        if (result.getPullStreamUrls() != null) {
            remotePullStreams = result.getPullStreamUrls();
            pullStreamUrlList.clear();
            pullStreamUrlList.addAll(remotePullStreams);
            notifyPropertyChanged(BR.pullStreamUrlList);
        }
        // Without Basic nothing else changes, and the result is false, so no auto-play follows.
        if (basic == null) return false;
        // Reads every setting getter with the old basic, then with the new one, and notifies only
        // the ids whose values differ. Before the first data the getters give false, 0 or null, so
        // the first data notifies each setting it sets to something else.
        Object[] before = settings();
        this.basic = basic;
        Object[] after = settings();
        for (int i = 0; i < SETTING_IDS.length; i++) {
            if (Objects.equals(before[i], after[i])) continue;
            notifyPropertyChanged(SETTING_IDS[i]);
            // A change of the watermark flag is also posted on the EventBus, for example false to
            // true when it is turned on; without a bus, only the property is notified.
            if (SETTING_IDS[i] == BR.playPageWatermarkEnable && eventBus != null) {
                eventBus.post(new MessageWrapper(MessageWrapper.Code.PLAY_PAGE_WATERMARK_ENABLE_CHANGED, null));
            }
        }
        // Name and start time are notified on every poll, changed or not, unlike the images below,
        // which notify only on a change.
        name = basic.getName();
        notifyPropertyChanged(BR.name);
        if (!StringUtils.equals(mobileBackImage, basic.getMobileBackImage())) {
            mobileBackImage = basic.getMobileBackImage();
            notifyPropertyChanged(BR.mobileBackImage);
            notifyPropertyChanged(BR.mobileBackImageEnable);
        }
        startTime = basic.getLiveTime() * 1000;
        notifyPropertyChanged(BR.startTime);
        if (!StringUtils.equals(coverImageUrl, basic.getCoverImage())) {
            coverImageUrl = basic.getCoverImage();
            notifyPropertyChanged(BR.coverImageUrl);
        }
        List<Replay> replays = basic.getReplays() == null ? new ArrayList<>() : basic.getReplays();
        // Replays are compared by their vid sequence only. The same vids in the same order keep
        // the old list, so changes to other replay fields in a poll are not taken.
        if (!vids(replays).equals(vids(replayList))) {
            replayList.clear();
            replayList.addAll(replays);
            notifyPropertyChanged(BR.replayList);
        }
        // If the current line or replay is gone, the first of its list becomes current. Only the
        // property changes; the player is not restarted here.
        if (findLine(curLineId) == null && !pullStreamUrlList.isEmpty()) {
            setCurLineId(pullStreamUrlList.get(0).getLineId());
        }
        if (findReplay(vid) == null && !replayList.isEmpty()) {
            setVid(replayList.get(0).getVid());
        }
        PlayStatus old = status;
        // An unknown status number leaves status as it was, and playableStatus is then derived
        // from that kept status.
        setStatus(PlayStatus.of(basic.getStatus()));
        // 1 for LIVE with at least one line, 2 for PLAYBACK with at least one replay, else 0; for
        // example, PLAYBACK with no replays gives 0.
        setPlayableStatus(status == PlayStatus.LIVE && !pullStreamUrlList.isEmpty() ? 1
                : status == PlayStatus.PLAYBACK && !replayList.isEmpty() ? 2 : 0);
        return old != status;
    }

    /**
     * The array order must follow SETTING_IDS, since updateByRoomData pairs the two by index; a
     * mismatch would notify the wrong property.
     */
    private Object[] settings() {
        return new Object[]{isPeopleCountEnable(), getVirtualPeopleCount(), getPeopleCountUnit(), getBackgroundColor(),
                isCountDownEnable(), isReservationEnable(), isPreviewPromptEnable(), getPreviewPrompt(),
                getCountDownTimeUnits(), getEndPrompt(), getWatermarkImageUrl(), isPlayPageWatermarkEnable()};
    }

    /**
     * Null vids are kept as null entries, so they still count in the comparison.
     */
    private static List<String> vids(List<Replay> replays) {
        List<String> vids = new ArrayList<>();
        for (Replay replay : replays) vids.add(replay.getVid());
        return vids;
    }

    /**
     * A status change stops what played before; the end of the live is reported as its completion.
     */
    private void setStatus(PlayStatus status) {
        if (status == null || this.status == status) return;
        PlayStatus old = this.status;
        this.status = status;
        notifyPropertyChanged(BR.status);
        notifyPropertyChanged(BR.seekbarEnable);
        // The first status set has nothing to stop. Later changes stop the player, and only LIVE
        // to END also reports the live's end, after the stop; LIVE to PLAYBACK just stops.
        if (old != null) {
            player.stop();
            if (old == PlayStatus.LIVE && status == PlayStatus.END) player.onLiveEnded();
        }
    }

    public void setEventBus(EventBus eventBus) {
        // Unregisters from the old bus first. The isRegistered check avoids greenrobot's exception
        // for registering one subscriber twice, and passing null just detaches.
        if (this.eventBus != null) this.eventBus.unregister(this);
        this.eventBus = eventBus;
        if (eventBus != null && !eventBus.isRegistered(this)) eventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode == MessageWrapper.Code.POLLING_DATA && !released) {
            // Polls after release are dropped. A poll that changes status auto-plays only while
            // the page is not in the background, for example FORE_SHOW to LIVE with live auto-play
            // on.
            if (updateByRoomData(((ActivityResponse) wrapper.mData).getResult()) && !inBackground) autoPlay();
        }
    }

    public PullStreamUrl findLine(long lineId) {
        for (PullStreamUrl line : pullStreamUrlList) {
            if (line.getLineId() == lineId) return line;
        }
        return null;
    }

    public Replay findReplay(String vid) {
        for (Replay replay : replayList) {
            if (StringUtils.equals(replay.getVid(), vid)) return replay;
        }
        return null;
    }

    // ############################ viewer actions ##################################

    /**
     * Plays the line from its start; a line the room does not have is ignored.
     */
    public void selectLive(long lineId) {
        if (findLine(lineId) == null) return;
        setCurLineId(lineId);
        player.restart();
    }

    /**
     * Plays the replay from its start; a replay the room does not have is ignored.
     */
    public void selectReplay(String vid) {
        if (findReplay(vid) == null) return;
        setVid(vid);
        // Clears videoEnd, which would otherwise keep the centre play button hidden.
        setVideoEnd(false);
        player.restart();
    }

    /**
     * Pauses what plays, else plays; on mobile data this is the viewer's go-ahead.
     */
    public void playOrPauseVideo(View view) {
        if (isPlaying) {
            player.pause();
        } else {
            // Clearing nonWIFI before play drops the mobile-data wait once the viewer has chosen
            // to play.
            setNonWIFI(false);
            player.play();
        }
    }

    /**
     * A tap on a replay pauses or plays it and shows the control bar; on the live it shows or hides
     * the control bar.
     */
    public void onClickPlayerView(View view) {
        // When player.isVideo() is true, the bar is forced visible before play is toggled, so this
        // tap never hides it; otherwise the tap only flips the bar.
        if (player.isVideo()) {
            setControlBarVisible(true);
            playOrPauseVideo(view);
        } else {
            setControlBarVisible(!mControlBarVisible);
        }
    }

    /**
     * Asks the room to turn the screen: into full screen, or back out of it.
     */
    public void onClickFullScreen(View view) {
        // Without a bus, the tap does nothing.
        if (eventBus != null) eventBus.post(new MessageWrapper(MessageWrapper.Code.FULL_SCREEN, null));
    }

    public void onClickReconnect(View view) {
        // networkError is cleared first, so the error state and the centre button update before
        // the restart.
        setNetworkError(false);
        player.restart();
    }

    public void onClickRefresh(View view) {
        player.restart();
    }

    public void onClickQuitTimeShift(View view) {
        player.stopTimeShiftLive(true);
    }

    public void onClickReplay(View view) {
        setVideoEnd(false);
        player.play();
    }

    public void release() {
        // The flag makes onEvent ignore any poll that still reaches it; setEventBus(null) then
        // unregisters.
        released = true;
        setEventBus(null);
    }

    public boolean isReleased() {
        return released;
    }

    // ############################ player state ##################################

    /**
     * The replay's position and length; the progress is in percent and stays put while dragged.
     */
    public void setPlayTime(int positionMs, int durationMs) {
        if (!seeking) {
            // Percent of the replay played: 90,000 of 600,000 ms gives 15. A duration of 0 or less
            // gives 0 instead of dividing by zero, and the long cast keeps position times 100 from
            // overflowing for replays over about six hours.
            progress = durationMs > 0 ? (int) ((long) positionMs * 100 / durationMs) : 0;
            notifyPropertyChanged(BR.progress);
        }
        // The time texts keep updating even while dragging.
        currentTime = formatTime(positionMs);
        duration = formatTime(durationMs);
        notifyPropertyChanged(BR.currentTime);
        notifyPropertyChanged(BR.duration);
    }

    /**
     * Whole seconds, truncated: 65,400 ms gives 01:05, and 3,725,000 ms gives 1:02:05, with the
     * hours field added from one hour up. Locale.ROOT keeps the digits ASCII whatever the device
     * language.
     */
    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String i18n(String key) {
        return LanguageManager.getInstance().getI18nString(key);
    }

    @Bindable
    public PlayStatus getStatus() {
        return status;
    }

    public boolean isLive() {
        return status == PlayStatus.LIVE;
    }

    public boolean isVod() {
        return status == PlayStatus.PLAYBACK;
    }

    @Bindable
    public boolean isSeekbarEnable() {
        return isVod();
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public long getStartTime() {
        return startTime;
    }

    @Bindable
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public List<PullStreamUrl> getRemotePullStreams() {
        return remotePullStreams;
    }

    @Bindable
    public List<PullStreamUrl> getPullStreamUrlList() {
        return pullStreamUrlList;
    }

    @Bindable
    public List<Replay> getReplayList() {
        return replayList;
    }

    @Bindable
    public long getCurLineId() {
        return curLineId;
    }

    /**
     * Private: only updateByRoomData and selectLive choose the line.
     */
    private void setCurLineId(long curLineId) {
        this.curLineId = curLineId;
        notifyPropertyChanged(BR.curLineId);
    }

    @Bindable
    public String getVid() {
        return vid;
    }

    private void setVid(String vid) {
        this.vid = vid;
        notifyPropertyChanged(BR.vid);
    }

    /**
     * 0 nothing to play, 1 a live line, 2 a replay.
     */
    @Bindable
    public int getPlayableStatus() {
        return playableStatus;
    }

    private void setPlayableStatus(int playableStatus) {
        // Notifies only on a real change, and also notifies the centre play button, which depends
        // on it.
        if (this.playableStatus == playableStatus) return;
        this.playableStatus = playableStatus;
        notifyPropertyChanged(BR.playableStatus);
        notifyPropertyChanged(BR.playOrPauseVideoBtnShow);
    }

    @Bindable
    public boolean isIsPlaying() {
        return isPlaying;
    }

    /**
     * Like the other player-state setters below, this also notifies the centre play button, which
     * depends on playing, buffering, error and end.
     */
    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        notifyPropertyChanged(BR.isPlaying);
        notifyPropertyChanged(BR.playOrPauseVideoBtnShow);
    }

    @Bindable
    public boolean isBuffering() {
        return buffering;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
        notifyPropertyChanged(BR.buffering);
        notifyPropertyChanged(BR.playOrPauseVideoBtnShow);
    }

    @Bindable
    public boolean isNetworkError() {
        return networkError;
    }

    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
        notifyPropertyChanged(BR.networkError);
        notifyPropertyChanged(BR.playOrPauseVideoBtnShow);
    }

    /**
     * The device went over to mobile data; playing waits for the viewer's go-ahead.
     */
    @Bindable
    public boolean isNonWIFI() {
        return nonWIFI;
    }

    public void setNonWIFI(boolean nonWIFI) {
        this.nonWIFI = nonWIFI;
        notifyPropertyChanged(BR.nonWIFI);
    }

    @Bindable
    public boolean isCoverImageShow() {
        return coverImageShow;
    }

    public void setCoverImageShow(boolean coverImageShow) {
        this.coverImageShow = coverImageShow;
        notifyPropertyChanged(BR.coverImageShow);
    }

    @Bindable
    public boolean isVideoEnd() {
        return videoEnd;
    }

    public void setVideoEnd(boolean videoEnd) {
        this.videoEnd = videoEnd;
        notifyPropertyChanged(BR.videoEnd);
        notifyPropertyChanged(BR.playOrPauseVideoBtnShow);
    }

    /**
     * The centre play button: shown while something playable stands still, not loading, failed or
     * ended.
     */
    @Bindable
    public boolean isPlayOrPauseVideoBtnShow() {
        // For example, a paused replay shows it; playing, buffering, a network error, an ended
        // replay or playableStatus 0 each hide it.
        return playableStatus != 0 && !isPlaying && !buffering && !networkError && !videoEnd;
    }

    @Bindable
    public boolean isControlBarVisible() {
        return mControlBarVisible;
    }

    public void setControlBarVisible(boolean controlBarVisible) {
        mControlBarVisible = controlBarVisible;
        notifyPropertyChanged(BR.controlBarVisible);
    }

    @Bindable
    public boolean isLandScape() {
        return landScape;
    }

    public void setLandScape(boolean landScape) {
        this.landScape = landScape;
        notifyPropertyChanged(BR.landScape);
    }

    public boolean isPortraitMode() {
        return portraitMode;
    }

    public void setPortraitMode(boolean portraitMode) {
        this.portraitMode = portraitMode;
    }

    @Bindable
    public boolean isPortraitVideo() {
        return portraitVideo;
    }

    public void setPortraitVideo(boolean portraitVideo) {
        this.portraitVideo = portraitVideo;
        notifyPropertyChanged(BR.portraitVideo);
    }

    @Bindable
    public boolean isInFloating() {
        return inFloating;
    }

    public void setInFloating(boolean inFloating) {
        this.inFloating = inFloating;
        notifyPropertyChanged(BR.inFloating);
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public boolean isInSingleContainer() {
        return inSingleContainer;
    }

    public void setInSingleContainer(boolean inSingleContainer) {
        this.inSingleContainer = inSingleContainer;
    }

    @Bindable
    public boolean isInLiveTimeShift() {
        return inLiveTimeShift;
    }

    public void setInLiveTimeShift(boolean inLiveTimeShift) {
        this.inLiveTimeShift = inLiveTimeShift;
        notifyPropertyChanged(BR.inLiveTimeShift);
    }

    @Bindable
    public int getProgress() {
        return progress;
    }

    @Bindable
    public String getCurrentTime() {
        return currentTime;
    }

    @Bindable
    public String getDuration() {
        return duration;
    }

    @Bindable
    public SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return seekBarListener;
    }

    @Bindable
    public String getWatermarkText() {
        return watermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
        notifyPropertyChanged(BR.watermarkText);
    }

    @Bindable
    public LanguageManager.LANGUAGE getLanguage() {
        return LanguageManager.getInstance().getCurrentLanguage();
    }

    @Bindable
    public String getNetErrorTipText() {
        return i18n("network_error");
    }

    @Bindable
    public String getNetErrorBtnText() {
        return i18n("retry_after_network_error");
    }

    @Bindable
    public String getNonWIFIToastText() {
        return i18n("non_wifi_tip");
    }

    @Bindable
    public String getReplayTipText() {
        return i18n("replay");
    }

    @Bindable
    public String getQuitTimeShiftText() {
        return i18n("quit_time_shift");
    }

    @Bindable
    public String getEndText() {
        return AppContextUtil.getAppContext().getString(R.string.tvu_end_tag);
    }

    @Bindable
    public String getForceShowText() {
        return AppContextUtil.getAppContext().getString(R.string.tvu_fore_show_tag);
    }

    @Bindable
    public float getVodAutoSeekTipTextSize() {
        return CustomSettings.Holder.mSettings.getVodAutoSeekTipTextSize();
    }

    @Bindable
    public boolean isPeopleCountEnable() {
        // Each setting reads the last Basic and falls back to false, 0 or null before any room
        // data.
        return basic != null && ServerUtil.is(basic.getIsPeopleCountEnable());
    }

    @Bindable
    public int getVirtualPeopleCount() {
        return basic == null ? 0 : basic.getVirtualPeopleCount();
    }

    @Bindable
    public String getPeopleCountUnit() {
        return basic == null ? null : LanguageManager.getLanguageString(basic.getPeopleCountUnit());
    }

    @Bindable
    public int getBackgroundColor() {
        return basic == null ? 0 : ServerUtil.getConfigColor(basic.getBackgroundColor(), 0);
    }

    @Bindable
    public String getMobileBackImage() {
        return mobileBackImage;
    }

    @Bindable
    public boolean isMobileBackImageEnable() {
        // A null or empty image counts as off; updateByRoomData notifies this together with the
        // image.
        return !StringUtils.isEmpty(mobileBackImage);
    }

    @Bindable
    public boolean isCountDownEnable() {
        return basic != null && ServerUtil.is(basic.getIsCountDownEnable());
    }

    @Bindable
    public boolean isReservationEnable() {
        return basic != null && ServerUtil.is(basic.getIsReservationEnable());
    }

    @Bindable
    public boolean isPreviewPromptEnable() {
        return basic != null && ServerUtil.is(basic.getIsPreviewPromptEnable());
    }

    @Bindable
    public String getPreviewPrompt() {
        return basic == null ? null : LanguageManager.getLanguageString(basic.getPreviewPrompt());
    }

    @Bindable
    public String getCountDownTimeUnits() {
        return basic == null ? null : LanguageManager.getLanguageString(basic.getCountDownTimeUnits());
    }

    @Bindable
    public String getEndPrompt() {
        return basic == null ? null : LanguageManager.getLanguageString(basic.getEndPrompt());
    }

    @Bindable
    public String getWatermarkImageUrl() {
        return basic == null ? null : basic.getWatermarkImageUrl();
    }

    @Bindable
    public boolean isPlayPageWatermarkEnable() {
        return basic != null && ServerUtil.is(basic.getIsPlayPageWatermarkEnable());
    }

    /**
     * Both tip properties derive from this value, so both are notified; 0 hides the tip.
     */
    public void setVodAutoSeekTime(int positionMs) {
        vodAutoSeekTime = positionMs;
        notifyPropertyChanged(BR.vodAutoSeekTipVisible);
        notifyPropertyChanged(BR.vodAutoSeekTipText);
    }

    @Bindable
    public boolean isVodAutoSeekTipVisible() {
        return vodAutoSeekTime > 0 && CustomSettings.Holder.mSettings.isVodAutoSeekTipTextVisible();
    }

    @Bindable
    public String getVodAutoSeekTipText() {
        // 754,000 ms formats as 12:34 inside the vod_auto_seek_tip text; the visible flag also
        // needs the tip setting on.
        return vodAutoSeekTime > 0 ? String.format(i18n("vod_auto_seek_tip"), formatTime(vodAutoSeekTime)) : null;
    }
}
