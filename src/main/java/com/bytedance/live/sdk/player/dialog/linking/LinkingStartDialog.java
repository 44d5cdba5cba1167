/*
 * Bottom sheet that lets an audience member ask to join a link with video, join with audio only,
 * or cancel. The constructor inflates and styles the sheet, reads the link manager and current
 * language properties from the shared room server, then labels the buttons from those properties.
 * Both link buttons close the sheet and pass the request to the manager's manualStartLink.
 */
package com.bytedance.live.sdk.player.dialog.linking;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingStartBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

public class LinkingStartDialog extends Dialog implements LanguageManager.LanguageManagerListener {

    TVULiveRoomServer roomServer;
    IAudienceLinkManager audienceLinkManager;

    Context context;

    Properties properties;

    TvuDialogLinkingStartBinding binding;

    public LinkingStartDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;

        // Inflates against a detached FrameLayout so the root gets layout parameters without being
        // attached to it.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.tvu_dialog_linking_start,
                new FrameLayout(context),
                false
        );
        setContentView(binding.getRoot());
        configDialogStyle();
        // Order matters: initView reads properties, which setData fills.
        setData();
        initView();
    }

    private void configDialogStyle() {
        Window window = getWindow();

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
        binding.linkingStartVideoText.setText(properties.getProperty("video_link"));
        // The video button passes video as true and the audio button below passes false; both pass
        // autoOk as true.
        binding.linkingStartVideoBtn.setOnClickListener(v -> startLink(true, true));

        binding.linkingStartAudioText.setText(properties.getProperty("audio_link"));
        binding.linkingStartAudioBtn.setOnClickListener(v -> startLink(true, false));

        binding.linkingStartCancelBtn.setText(properties.getProperty("cancel"));
        binding.linkingStartCancelBtn.setOnClickListener(v -> dismiss());
    }

    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        audienceLinkManager = roomServer.getAudienceLinkManager();
        LanguageManager languageManager = roomServer.getLanguageManager();
        properties = languageManager.getCurProperties();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int curLanguageIdx, Properties curProperties) {

    }

    /**
     * Dismisses first, so the sheet is closed before the link request starts; autoOk and video are
     * passed on unchanged.
     */
    private void startLink(boolean autoOk, boolean video) {
        dismiss();
        audienceLinkManager.manualStartLink(autoOk, video);
    }

}
