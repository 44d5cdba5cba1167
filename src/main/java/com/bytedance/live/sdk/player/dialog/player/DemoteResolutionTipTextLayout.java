/*
 * Builds a horizontal strip in code: three 12sp TextViews (white tip, blue confirm, grey cancel)
 * on a translucent black background, hidden until startShowAnim runs. Each call to startShowAnim
 * rewrites the three texts and both click handlers and cancels any pending hide. It then fades the
 * strip from transparent to opaque over 300 ms and schedules the shared hide Runnable 5000 ms
 * later.
 */
package com.bytedance.live.sdk.player.dialog.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Locale;

/**
 * The tip that offers a lower resolution while the live stream stalls: the tip with the resolution,
 * then confirm and cancel. It fades in and hides after 5 seconds or a tap on either.
 */
public class DemoteResolutionTipTextLayout extends LinearLayout {
    public interface DemoteResolutionClick {
        void clickCancel();

        void clickConfirm();
    }

    private final TextView tipText;
    private final TextView confirmText;
    private final TextView cancelText;
    /**
     * One Runnable instance is kept so that removeCallbacks can find and cancel the exact one
     * postDelayed queued.
     */
    private final Runnable hide = () -> setVisibility(GONE);

    public DemoteResolutionTipTextLayout(Context context) {
        this(context, null);
    }

    public DemoteResolutionTipTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        int padding = SizeUtils.dp2px(8);
        // Vertical padding is half the horizontal padding. 8dp is converted to pixels and then
        // halved, so on a density of 3 the sides get 24px and the top and bottom 12px.
        setPadding(padding, padding / 2, padding, padding / 2);
        tipText = addText(Color.WHITE);
        confirmText = addText(0xFF4086FF);
        cancelText = addText(0xFFBBBBBB);
        setVisibility(GONE);
    }

    private TextView addText(int color) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setTextSize(12);
        textView.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
        addView(textView);
        return textView;
    }

    public void startShowAnim(String toResolution, DemoteResolutionClick click) {
        LanguageManager languageManager = LanguageManager.getInstance();
        tipText.setText(languageManager.getI18nString("demote_resolution_tip") + " "
                + toResolution.toUpperCase(Locale.ROOT));
        confirmText.setText(languageManager.getI18nString("confirm"));
        cancelText.setText(languageManager.getI18nString("cancel"));
        confirmText.setOnClickListener(v -> {
            hide.run();
            click.clickConfirm();
        });
        cancelText.setOnClickListener(v -> {
            hide.run();
            click.clickCancel();
        });
        // Without this, a hide posted by an earlier call could fire early and cut the new tip
        // short.
        removeCallbacks(hide);
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(300).start();
        postDelayed(hide, 5000);
    }
}
