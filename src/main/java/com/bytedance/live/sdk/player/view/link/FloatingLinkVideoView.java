/*
 * Shows the local audience member's own link video in a floating frame that stays hidden until the
 * link manager reports the LINKED state. On becoming LINKED it shows itself, hands its texture
 * container to the manager as the local render target and fills in the nickname. It registers its
 * link listener on attach and removes it on detach. Every state change or local push-enable change
 * re-runs updateByMediaPushStatus, which chooses between the video container and the placeholder
 * icon and toggles the microphone-off icon. Tapping the view opens a new LinkingSettingDialog.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuFloatingLinkVideoBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.linking.LinkingSettingDialog;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.view.floatViews.FloatingFrameLayout;

/**
 * 悬浮观众连麦视频视图
 */
public class FloatingLinkVideoView extends FloatingFrameLayout {

    IAudienceLinkManager audienceLinkManager;
    TVULiveRoomServer roomServer;
    ServiceApi serviceApi;
    TvuFloatingLinkVideoBinding binding;
    /**
     * State changes update both visibility and the media indicators, while push-enable changes
     * update only the indicators.
     */
    IAudienceLinkEventListener audienceLinkEventListener = new AudienceLinkEventListenerAdapter() {
        @Override
        public void onAudienceLinkStateChanged(AudienceLinkState oldState, AudienceLinkState newState) {
            super.onAudienceLinkStateChanged(oldState, newState);
            updateSelfByState(newState);
            updateByMediaPushStatus();
        }

        @Override
        public void onLocalVideoPushEnableChanged(boolean newEnable) {
            super.onLocalVideoPushEnableChanged(newEnable);
            updateByMediaPushStatus();
        }

        @Override
        public void onLocalAudioPushEnableChanged(boolean newEnable) {
            super.onLocalAudioPushEnableChanged(newEnable);
            updateByMediaPushStatus();
        }

        @Override
        public void onUserNickNameChanged(String oldNickName, String newNickName) {
            super.onUserNickNameChanged(oldNickName, newNickName);
            // Reads the current nickname from serviceApi rather than from the callback arguments.
            binding.linkUserNameText.setText(serviceApi.getNickName());
        }
    };

    public FloatingLinkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_floating_link_video, this, true);
        // Starts hidden; only a change to the LINKED state makes it visible.
        setVisibility(View.GONE);
        // Each tap builds and shows a fresh settings dialog.
        setOnClickListener((v) -> {
            LinkingSettingDialog dialog = new LinkingSettingDialog(v.getContext());
            dialog.show();
        });
    }

    private void initData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        serviceApi = roomServer.getServiceApi();
        audienceLinkManager = roomServer.getAudienceLinkManager();
    }

    /**
     * Reads the manager's current publish flags rather than the event values, so a call from any
     * callback gives the same result.
     */
    private void updateByMediaPushStatus() {
        if (audienceLinkManager.isLocalVideoPublish()) {
            binding.linkAudienceIcon.setVisibility(GONE);
            binding.linkTextureViewContainer.setVisibility(VISIBLE);
        } else {    //当前没有视频推流，就显示人像标识
            binding.linkAudienceIcon.setVisibility(VISIBLE);
            binding.linkTextureViewContainer.setVisibility(GONE);
        }
        // The microphone icon marks muted audio, so it is visible only while audio is not being
        // published.
        if (audienceLinkManager.isLocalAudioPublish()) {
            binding.linkMicrophoneIcon.setVisibility(GONE);
        } else {
            binding.linkMicrophoneIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Each time the state becomes LINKED, the container is handed to the manager again as the
     * local render view. Any other state only hides the view and leaves the render view as set.
     */
    private void updateSelfByState(AudienceLinkState newState) {
        if (newState == AudienceLinkState.LINKED) {
            setVisibility(VISIBLE);
            audienceLinkManager.setLocalRenderView(binding.linkTextureViewContainer);
            binding.linkUserNameText.setText(serviceApi.getNickName());
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is tied to window attachment, so events that arrive while the view is
        // detached are not shown until the next event after it is attached again.
        audienceLinkManager.addListener(audienceLinkEventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        audienceLinkManager.removeListener(audienceLinkEventListener);
    }
}
