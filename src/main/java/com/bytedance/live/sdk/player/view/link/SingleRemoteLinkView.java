/*
 * Renders one remote link tile for a single LayoutUser, meaning one user together with one stream
 * type. updateByLayoutUser is the entry point: it loads the cover image, sets video visibility,
 * binds the remote render view and refreshes the tag and name row. setLayoutType must be called
 * first because the tag logic reads it. While attached, the tile listens to the link manager for
 * active-speaker events, which flash a border for one second, and for media status changes, and it
 * listens to the language manager to relabel itself. Users with link version 1 or higher take
 * their media state from non-RTC notifications merged into StreamInfo, while older users rely on
 * an RTC status cached here or fetched from the manager.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuSingleRemoteLinkViewBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.logic.link.vo.LinkUserMediaStatus;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;
import com.bytedance.live.sdk.player.model.vo.server.LinkRegion;
import com.bytedance.live.sdk.player.model.vo.server.LinkUserInfo;
import com.bytedance.live.sdk.player.model.vo.server.StreamInfo;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Properties;

public class SingleRemoteLinkView extends FrameLayout implements LanguageManager.LanguageManagerListener {

    private TvuSingleRemoteLinkViewBinding binding;

    private IAudienceLinkManager audienceLinkManager;

    private LayoutUser layoutUser;

    private int layoutType;

    /**
     * RTC media status cached for users with link version below 1. It is reset to null on every
     * updateByLayoutUser so that it is fetched again from the manager.
     */
    private LinkUserMediaStatus linkUserMediaStatus;

    private Handler mainHandler;

    /**
     * Created once, so that removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private Runnable hideBorderRunnable;

    private Properties properties;

    private LanguageManager languageManager;

    private long selfUserId;

    /**
     * Stream type last bound to a remote render view, used to skip rebinding when it stays the
     * same.
     */
    private Integer curStreamType;

    private final IAudienceLinkEventListener audienceLinkEventListener = new AudienceLinkEventListenerAdapter() {
        @Override
        public void onLinkActiveUserChanged(String activeUserId) {
            triggerActiveBorder(activeUserId);
        }

        @Override
        public void onLinkUserMediaStatusChanged(LinkUserMediaStatus status) {
            // Ignores events that arrive before a LayoutUser is bound and events meant for another
            // user or another stream of the same user.
            if(status.getStreamType() == null || layoutUser == null)
                return;
            if (!StringUtils.equals(status.getUserId(), String.valueOf(layoutUser.getUserId())))
                return;
            if (layoutUser.getStreamType() != status.getStreamType())
                return;
            LinkUserInfo userInfo = layoutUser.getUserInfo();

            //新版连麦用户使用非RTC信号来更新音视频状态
            if (userInfo.getLinkVersion() >= 1 && !status.isFromRTC()) {
                StreamInfo streamInfo = userInfo.findMatchedStreamInfo(layoutUser.getStreamType());
                //ws通知音视频更新，合并之前缓存的状态，并更新
                if (status.getEnableAudio() != null) {
                    // A null field means the value is unchanged. For example, a status that
                    // carries only enableVideo=false keeps the stored audio flag and hides the
                    // video.
                    streamInfo.setEnableAudio(status.getEnableAudio());
                }
                if (status.getEnableVideo() != null) {
                    streamInfo.setEnableVideo(status.getEnableVideo());
                }
                binding.linkTextureViewContainer.setVisibility(streamInfo.isEnableVideo() ? VISIBLE : GONE);
                // updateTag reapplies the microphone icon from the merged StreamInfo.
                updateTag();
            } else if (userInfo.getLinkVersion() < 1 && status.isFromRTC()) { //旧版连麦用户使用RTC信号的音视频状态
                //如果当前已经有rtc信号传来的音视频状态信号，则合并更新
                if (linkUserMediaStatus != null) {
                    if (status.getEnableAudio() != null)
                        linkUserMediaStatus.setEnableAudio(status.getEnableAudio());
                    if (status.getEnableVideo() != null)
                        linkUserMediaStatus.setEnableVideo(status.getEnableVideo());
                } else { //否则将其作为新的rtc信号传来的音视频状态
                    // The first RTC status received is kept as the object itself, and later
                    // partial statuses are merged into it.
                    linkUserMediaStatus = status;
                }
                updateByLinkUserMediaStatus();
            }
        }
    };


    public SingleRemoteLinkView(Context context) {
        super(context);
        init();
    }

    public SingleRemoteLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleRemoteLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initData();
        initView();
    }

    private void initData() {
        TVULiveRoomServer liveRoomServer = TVULiveRoomServer.Holder.getServer();
        this.audienceLinkManager = liveRoomServer.getAudienceLinkManager();
        this.languageManager = liveRoomServer.getLanguageManager();
        this.properties = liveRoomServer.getLanguageManager().getCurProperties();
        this.selfUserId = liveRoomServer.getServiceApi().getUserId();
        mainHandler = new Handler(Looper.getMainLooper());
        // Hiding is posted on the main looper so that it touches the view on the UI thread.
        hideBorderRunnable = () -> binding.linkActiveUserBorder.setVisibility(GONE);
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_single_remote_link_view, this, true);
    }

    private boolean isFullMode() {
        return layoutType == 1;
    }

    private boolean isMultiMode() {
        return layoutType == 2;
    }

    private boolean isOldLinkUser() {
        return layoutUser.getUserInfo().getLinkVersion() < 1;
    }

    /**
     * The current user's own tile never gets a remote render view, and its video container stays
     * hidden.
     */
    private void setRenderViewByStreamType() {
        if (selfUserId == layoutUser.getUserId()) {
            binding.linkTextureViewContainer.setVisibility(GONE);
            return;
        }
        // The render view is bound the first time and again only when the stream type differs from
        // the last one bound.
        if (curStreamType == null || curStreamType != layoutUser.getStreamType()) {
            curStreamType = layoutUser.getStreamType();
            audienceLinkManager.setRemoteRenderView(
                    String.valueOf(layoutUser.getUserId()),
                    layoutUser.getStreamType(),
                    layoutUser.getRegion().getRenderMode(),
                    binding.linkTextureViewContainer);
        }
    }

    /**
     * The border lights up only for camera streams in layout type 2, and only when the active user
     * id equals this tile's user. Each new event restarts the 1000 ms timer, so the border stays
     * visible until one second after the last event.
     */
    private void triggerActiveBorder(String activeUserId) {
        if (layoutUser.getStreamType() != LayoutUser.STREAM_TYPE_CAMERA) {
            return;
        }
        if (!isMultiMode()) {
            return;
        }
        if (!String.valueOf(layoutUser.getUserId()).equals(activeUserId)) {
            return;
        }
        binding.linkActiveUserBorder.setVisibility(VISIBLE);
        mainHandler.removeCallbacks(hideBorderRunnable);
        mainHandler.postDelayed(hideBorderRunnable, 1000);
    }

    private void updateByLinkUserMediaStatus() {
        // Falls back to the manager's stored RTC status for this user and stream type.
        if (linkUserMediaStatus == null) {  //如果没有媒体状态信号或者linkUserMediaStatus被重置为null
            linkUserMediaStatus = audienceLinkManager.getLinkUserRTCMediaStatus(String.valueOf(layoutUser.getUserId()), layoutUser.getStreamType());
        }
        if (linkUserMediaStatus == null) {//如果仍然是null，则隐藏视频并显示麦克风关闭标识
            binding.linkTextureViewContainer.setVisibility(GONE);
            binding.linkMicrophoneIcon.setVisibility(VISIBLE);
        } else {
            // A null flag leaves the current visibility untouched.
            if (linkUserMediaStatus.getEnableVideo() != null) {
                binding.linkTextureViewContainer.setVisibility(linkUserMediaStatus.getEnableVideo() ? VISIBLE : GONE);
            }
            if (linkUserMediaStatus.getEnableAudio() != null) {
                binding.linkMicrophoneIcon.setVisibility(linkUserMediaStatus.getEnableAudio() ? GONE : VISIBLE);
            }
        }
    }

    private void updateTag() {
        // In full mode (layout type 1) the tag row is hidden and the method returns early, so the
        // name and the icons are not refreshed there.
        binding.linkTagContainer.setVisibility(isFullMode() ? GONE : VISIBLE);
        if (isFullMode()) {
            return;
        }
        LinkUserInfo userInfo = layoutUser.getUserInfo();
        // The host check comes first, so a user who is both host and presenter is labelled as
        // host.
        if (userInfo.resolveIsHost() || userInfo.isPresenter()) {
            binding.linkTagTv.setVisibility(VISIBLE);
            if (userInfo.resolveIsHost()) {//当前是主播
                String host = this.properties.getProperty("host");
                binding.linkTagTv.setText(host);
            } else {
                String lecturer = this.properties.getProperty("lecturer");
                binding.linkTagTv.setText(lecturer);
            }
        } else {
            binding.linkTagTv.setVisibility(GONE);
        }
        String nickName = userInfo.getNickname();
        if (selfUserId == userInfo.getUserId()) {
            // Adds the localized self label in brackets, for example "Ann" with the label "Me"
            // becomes "Ann(Me)".
            nickName = String.format("%s(%s)", nickName, this.properties.getProperty("me"));
        }
        if (isOldLinkUser()) {
            updateByLinkUserMediaStatus();
        } else {
            StreamInfo streamInfo = userInfo.findMatchedStreamInfo(layoutUser.getStreamType());
            // The microphone icon is shown while the stream's audio is disabled.
            binding.linkMicrophoneIcon.setVisibility(streamInfo.isEnableAudio() ? GONE : VISIBLE);
        }
        // For a screen stream the microphone icon is always hidden, and the nickname is passed
        // through the localized pattern as its %s argument.
        if (layoutUser.getStreamType() == LayoutUser.STREAM_TYPE_SCREEN) {
            binding.linkMicrophoneIcon.setVisibility(GONE);
            binding.linkShareScreenIcon.setVisibility(VISIBLE);
            String isShareScreen = this.properties.getProperty("xxx_is_share_screen");
            nickName = String.format(isShareScreen, nickName);
        } else {
            binding.linkShareScreenIcon.setVisibility(GONE);
        }
        binding.linkUserNameText.setText(nickName);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both listeners are tied to window attachment, so removing a tile from its parent stops
        // its updates.
        languageManager.addListener(this);
        audienceLinkManager.addListener(audienceLinkEventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        languageManager.removeListener(this);
        audienceLinkManager.removeListener(audienceLinkEventListener);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties newProperties) {
        // Replaces the strings first, so that updateTag relabels the tile in the new language.
        this.properties = newProperties;
        updateTag();
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void updateByLayoutUser(LayoutUser layoutUser) {
        this.layoutUser = layoutUser;
        // Drops any RTC status cached for the previous user so that it cannot carry over to this
        // one.
        this.linkUserMediaStatus = null;
        LinkUserInfo linkUser = layoutUser.getUserInfo();
        LinkRegion region = layoutUser.getRegion();
        UIUtil.loadImage(binding.linkUserBgImg, region.getUserCoverImage());
        if (isOldLinkUser()) {
            updateByLinkUserMediaStatus();
        } else {
            StreamInfo streamInfo = linkUser.findMatchedStreamInfo(layoutUser.getStreamType());
            binding.linkTextureViewContainer.setVisibility(streamInfo.isEnableVideo() ? VISIBLE : GONE);
        }
        // The render view is bound before updateTag, which may read the RTC status again for
        // old-version users.
        setRenderViewByStreamType();
        updateTag();
    }

}
