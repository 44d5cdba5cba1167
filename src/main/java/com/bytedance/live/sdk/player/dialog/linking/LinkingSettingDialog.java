/*
 * Bottom sheet of controls for an audience link session: flip the camera, toggle local audio and
 * video publishing, quit the link, or cancel. The constructor inflates the layout, styles the
 * window, takes the link manager and current language properties from the shared room server, then
 * labels the buttons from those properties and the manager's publish state. While the dialog is
 * attached to a window it listens to the link manager. It refreshes the mute labels when
 * publishing changes and closes itself once the link state is anything but LINKED. Every handled
 * button press closes the dialog after acting.
 */
package com.bytedance.live.sdk.player.dialog.linking;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingSettingBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

/**
 * Acts as its own click listener for all five buttons; onClick tells them apart by comparing the
 * clicked view against the binding's views.
 */
public class LinkingSettingDialog extends Dialog implements LanguageManager.LanguageManagerListener,
        View.OnClickListener {

    TVULiveRoomServer roomServer;
    IAudienceLinkManager audienceLinkManager;

    Context context;

    Properties properties;

    TvuDialogLinkingSettingBinding binding;

    public LinkingSettingDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;

        // Inflating against a throwaway FrameLayout without attaching lets the root's layout
        // parameters be resolved, while the dialog alone hosts the view.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.tvu_dialog_linking_setting,
                new FrameLayout(context),
                false
        );
        setContentView(binding.getRoot());
        configDialogStyle();
        // setData must run before initView, because initView reads properties and
        // audienceLinkManager, which stay null until setData fills them.
        setData();
        initView();
    }

    private void configDialogStyle() {
        Window window = getWindow();

        // Anchors the sheet to the bottom edge, full width and as tall as its content, over a
        // transparent window background so only the layout's own drawing shows.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    private void initView() {
        binding.linkingSettingCameraFlopText.setText(properties.getProperty("flop_camera"));
        binding.linkingSettingUnlinkText.setText(properties.getProperty("quit_link"));
        binding.linkingSettingCancelBtn.setText(properties.getProperty("cancel"));

        binding.linkingSettingCameraFlopBtn.setOnClickListener(this);
        binding.linkingSettingAudioMuteBtn.setOnClickListener(this);
        binding.linkingSettingVideoMuteBtn.setOnClickListener(this);
        binding.linkingSettingUnlinkBtn.setOnClickListener(this);
        binding.linkingSettingCancelBtn.setOnClickListener(this);

        updateViewByMediaPushStatus();
    }

    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        audienceLinkManager = roomServer.getAudienceLinkManager();
        LanguageManager languageManager = roomServer.getLanguageManager();
        properties = languageManager.getCurProperties();
    }

    /**
     * Labels name the action a tap will take: while video is published the text is mute_video with
     * the mute icon, otherwise unmute_video. Audio follows the same rule. Runs at setup and again
     * whenever the manager reports a push change.
     */
    private void updateViewByMediaPushStatus() {
        if (audienceLinkManager.isLocalVideoPublish()) {
            binding.linkingSettingVideoMuteText.setText(properties.getProperty("mute_video"));
            binding.linkingSettingVideoMuteIcon.setImageResource(R.mipmap.tvu_linking_video_mute_icon);
        } else {
            binding.linkingSettingVideoMuteText.setText(properties.getProperty("unmute_video"));
            binding.linkingSettingVideoMuteIcon.setImageResource(R.mipmap.tvu_linking_video_unmute_icon);
        }

        if (audienceLinkManager.isLocalAudioPublish()) {
            binding.linkingSettingAudioMuteText.setText(properties.getProperty("mute_audio"));
            binding.linkingSettingAudioMuteIcon.setImageResource(R.mipmap.tvu_linking_audio_mute_icon);
        } else {
            binding.linkingSettingAudioMuteText.setText(properties.getProperty("unmute_audio"));
            binding.linkingSettingAudioMuteIcon.setImageResource(R.mipmap.tvu_linking_audio_unmute_icon);
        }
    }

    /**
     * Extends the adapter so only the three needed callbacks are overridden; it is registered only
     * while the dialog is attached.
     */
    IAudienceLinkEventListener audienceLinkEventListener = new AudienceLinkEventListenerAdapter() {

        @Override
        public void onAudienceLinkStateChanged(
                AudienceLinkState oldState,
                AudienceLinkState newState
        ) {
            super.onAudienceLinkStateChanged(oldState, newState);
            // Any new state other than LINKED closes the dialog, since its controls act on an
            // active link.
            if (newState != AudienceLinkState.LINKED) {
                dismiss();
            }
        }

        @Override
        public void onLocalVideoPushEnableChanged(boolean enabled) {
            super.onLocalVideoPushEnableChanged(enabled);
            updateViewByMediaPushStatus();
        }

        @Override
        public void onLocalAudioPushEnableChanged(boolean enabled) {
            super.onLocalAudioPushEnableChanged(enabled);
            updateViewByMediaPushStatus();
        }

    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach, so a dismissed dialog stops reacting to link events.
        audienceLinkManager.addListener(audienceLinkEventListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        audienceLinkManager.removeListener(audienceLinkEventListener);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int curLanguageIdx, Properties curProperties) {

    }

    @Override
    public void onClick(View view) {
        if (view == binding.linkingSettingCameraFlopBtn) {
            audienceLinkManager.flopCamera();
        } else if (view == binding.linkingSettingAudioMuteBtn) {
            // Toggles by negating the current publish state: if audio is published, a tap requests
            // enableRTCAudioPush(false). The label refresh arrives later through the listener, not
            // from here.
            audienceLinkManager.enableRTCAudioPush(!audienceLinkManager.isLocalAudioPublish());
        } else if (view == binding.linkingSettingVideoMuteBtn) {
            audienceLinkManager.enableRTCVideoPush(!audienceLinkManager.isLocalVideoPublish());
        } else if (view == binding.linkingSettingUnlinkBtn) {
            // Quitting is confirmed in a separate LinkingQuitDialog; this sheet closes right after
            // opening it.
            new LinkingQuitDialog(view.getContext()).show();
        } else if (view == binding.linkingSettingCancelBtn) {
        } else {
            // Clicks from any other view return early and leave the dialog open; every handled
            // button, including cancel, reaches the dismiss below.
            return;
        }
        dismiss();
    }
}
