/*
 * Asks the user to confirm leaving a link, as a full-width sheet at the bottom of the screen. The
 * constructor gets the link manager and the current language texts first, then inflates the
 * layout, styles the window and sets texts and click handlers. That order matters, because
 * initView reads the properties that setData loads. On confirm, a registered Listener takes over;
 * without one, the dialog unlinks itself and closes. Cancel only closes the dialog.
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
import com.bytedance.live.sdk.databinding.TvuDialogLinkingQuitBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

public class LinkingQuitDialog extends Dialog
    implements LanguageManager.LanguageManagerListener, View.OnClickListener {

    Context context;
    IAudienceLinkManager linkManager;
    TVULiveRoomServer roomServer;
    Properties properties;
    Listener listener;
    TvuDialogLinkingQuitBinding binding;

    public LinkingQuitDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        setData();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_linking_quit, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogStyle();
        initView();
    }

    /**
     * Clears the window background and places a full-width, content-height window at the bottom
     * edge.
     */
    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initView() {
        binding.linkingQuitTitleText.setText(properties.getProperty("quit_link_question"));
        binding.linkingQuitTipText.setText(properties.getProperty("quit_link_tip"));
        binding.linkingQuitConfirmBtn.setText(properties.getProperty("confirm2"));
        binding.linkingQuitCancelBtn.setText(properties.getProperty("cancel"));
        binding.linkingQuitConfirmBtn.setOnClickListener(this);
        binding.linkingQuitCancelBtn.setOnClickListener(this);
    }

    /**
     * The texts are read once here, and onLanguageChanged is empty, so the labels keep the
     * language that was current when the dialog was built.
     */
    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        LanguageManager languageManager = roomServer.getLanguageManager();
        properties = languageManager.getCurProperties();
        linkManager = roomServer.getAudienceLinkManager();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int curLanguageIdx, Properties properties) {
    }

    /**
     * Passing null restores the default confirm behaviour of unlinking and then dismissing.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.linkingQuitConfirmBtn) {
            if (listener != null) {
                // the listener is handed the dialog and decides whether to dismiss it
                listener.onConfirm(this);
                return;
            } else {
                // With no listener set, confirm ends the link through the manager itself and then
                // falls through to dismiss.
                linkManager.manualUnLink();
            }
            dismiss();
        } else if (v == binding.linkingQuitCancelBtn) {
            dismiss();
        }
    }

    public interface Listener {
        void onConfirm(Dialog dialog);
    }
}
