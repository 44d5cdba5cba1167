/*
 * Shows a comment in a bottom sheet built from the shared text-dialog layout, with a localised
 * title and an exit button that dismisses it. The presenter flag must be set before setData,
 * because setData reads it only once, while it joins the nickname and the content.
 * onLanguageChanged changes only the title and leaves the content text as it is.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

import java.util.Properties;

/**
 * The whole pinned comment in a bottom sheet, for when the pinned bar cuts it short: the "pinned"
 * title, then "nickname: " and the content (a presenter's nickname in bold).
 */
public class PinnedCommentDialog extends Dialog {
    private final TextView titleTV;
    private final TextView contentTV;
    private boolean isPresenter;

    public PinnedCommentDialog(Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        setContentView(R.layout.tvu_common_text_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.exit_btn).setOnClickListener(v -> dismiss());
        titleTV = findViewById(R.id.dialog_title);
        contentTV = findViewById(R.id.dialog_content);
        titleTV.setText(LanguageManager.getInstance().getI18nString("pinned"));
    }

    public void setIsPresenter(boolean isPresenter) {
        this.isPresenter = isPresenter;
    }

    public void setData(SingleCommentModel model, SpannableString nickName, SpannableString content) {
        // Nothing is inserted between the two parts, so any "nickname: " separator must already be
        // at the end of the nickName spannable.
        SpannableStringBuilder text = new SpannableStringBuilder(nickName).append(content);
        if (isPresenter) {
            // Bold covers indices 0 up to nickName.length(). For example, a 6-character nickname
            // bolds characters 0 to 5. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
            // becoming bold.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentTV.setText(text);
    }

    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIndex, Properties properties) {
        // The title comes from the properties passed in, not from LanguageManager.
        titleTV.setText(properties.getProperty("pinned"));
    }
}
