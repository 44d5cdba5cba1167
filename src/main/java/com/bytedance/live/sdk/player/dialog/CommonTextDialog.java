/*
 * Shows a title and link-aware text in a bottom panel with a light or dark color scheme. Callers
 * set the title, content and theme before the first show. onCreate copies the title and content
 * into the views once, while onStart reapplies the window size and colors on every start. A later
 * setLightTheme therefore takes effect on the next show, but later calls to setTitle or setContent
 * do not.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.util.PatternUtil;

/**
 * 纯文本 dialog，从底部弹出，可切换深浅主题
 */
public class CommonTextDialog extends Dialog {
    private String title;
    private String content;
    private boolean isLightTheme;
    private TextView titleTV;
    private TextView contentTV;
    private View roomView;
    /**
     * Colors are ARGB ints. The light theme uses whiteColor for the panel and blackColor for the
     * text, and the dark theme swaps them.
     */
    private int blackColor = 0xFF202124;
    private int whiteColor = 0xFFFFFFFF;

    public CommonTextDialog(@NonNull Context context) {
        super(context, R.style.TvuLiveBottomDialog);
    }

    private void configByTheme() {
        // Changes the layout's background drawable in place; the cast requires the root background
        // of tvu_common_text_dialog to be a GradientDrawable.
        GradientDrawable shape = (GradientDrawable) roomView.getBackground();
        if (isLightTheme) {
            shape.setColor(whiteColor);
            roomView.setBackground(shape);
            titleTV.setTextColor(blackColor);
            contentTV.setTextColor(blackColor);
        } else {
            shape.setColor(blackColor);
            roomView.setBackground(shape);
            titleTV.setTextColor(whiteColor);
            contentTV.setTextColor(whiteColor);
        }
    }

    private void configDialogStyle(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full display width in pixels; the height is fixed through SizeUtils.dp2px(400) no matter
        // how long the content is.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = SizeUtils.dp2px(400);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomView = View.inflate(getContext(), R.layout.tvu_common_text_dialog, null);
        setContentView(roomView);
        findViewById(R.id.exit_btn).setOnClickListener((view) -> dismiss());
        titleTV = findViewById(R.id.dialog_title);
        titleTV.setText(title);
        contentTV = findViewById(R.id.dialog_content);
        // The SpannableString is built from content here, so setContent must be called before the
        // first show.
        SpannableString spannableString = new SpannableString(content);
        // urlMatch receives the spannable and the TextView before setText, so any spans it adds
        // are already in place when the text is shown.
        PatternUtil.urlMatch(spannableString, contentTV);
        contentTV.setText(spannableString);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has created roomView and the text views that
        // configByTheme uses.
        configDialogStyle(this);
        configByTheme();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLightTheme(boolean isLightTheme) {
        this.isLightTheme = isLightTheme;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
