/*
 * Full-screen, centered notice dialog with a title, a tip and a confirm button that dismisses it.
 * The setters chain and must be called before the dialog is first shown, because onCreate reads
 * the title, tip and background only once.
 */
package com.bytedance.live.sdk.player.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

public class AttentionDetectDialog extends AppCompatDialog {

    LanguageManager languageManager;
    Properties properties;
    private String dialogTitle, tip;
    /**
     * Defaults to a colour resource, which setBgDrawableResId can replace before onCreate.
     */
    private int bgDrawableResId = R.color.tvu_black_40;

    public AttentionDetectDialog(TVULiveRoomServer roomServer) {
        super(roomServer.getContext(), R.style.TvuNormalDialog);
        this.languageManager = roomServer.getLanguageManager();
        // The properties are captured here, so the button text stays in the language that was
        // current at construction.
        this.properties = roomServer.getLanguageManager().getCurProperties();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvu_attention_detect_dialog);
        getWindow().setBackgroundDrawableResource(bgDrawableResId);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(dialogTitle);
        TextView tipTv = findViewById(R.id.tip_tv);
        tipTv.setText(tip);
        TextView confirmBtn = findViewById(R.id.confirm_btn);
        confirmBtn.setText(properties.getProperty("i_got_it"));
        confirmBtn.setOnClickListener(v -> dismiss());
    }

    public AttentionDetectDialog setBgDrawableResId(int bgDrawableResId) {
        this.bgDrawableResId = bgDrawableResId;
        return this;
    }

    public AttentionDetectDialog setDialogTip(String tip) {
        this.tip = tip;
        return this;
    }

    public AttentionDetectDialog setDialogTitle(String title) {
        this.dialogTitle = title;
        return this;
    }
}
