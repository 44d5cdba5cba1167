/*
 * Builds its whole view in code: a single-line EditText above a row aligned to the end, holding
 * cancel and then confirm, inside a vertical layout padded by 16dp on every side. Confirm
 * dismisses the dialog and passes on the text exactly as typed, so it may be empty or have
 * surrounding spaces. The cancel button goes through Dialog.cancel, so it and the back key report
 * through the same cancel listener.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;

/**
 * Asks a viewer of a public room for the nickname to join under: confirm hands the typed text to
 * the callback, cancel (or backing out) tells it the viewer declined; either closes the dialog.
 */
public class PortraitInputNickNameDialog extends Dialog {
    public interface ConfirmCallback {
        void onConfirm(String inputNickName);

        void onCancel();
    }

    private ConfirmCallback confirmCallback;

    public PortraitInputNickNameDialog(Context context) {
        super(context, R.style.TvuNormalDialog);
        LanguageManager languageManager = LanguageManager.getInstance();
        EditText input = new EditText(context);
        input.setSingleLine();
        Button confirm = new Button(context);
        confirm.setText(languageManager.getI18nString("confirm"));
        Button cancel = new Button(context);
        cancel.setText(languageManager.getI18nString("cancel"));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(confirm);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = SizeUtils.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        root.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(buttons, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
        confirm.setOnClickListener(v -> {
            // dismiss does not fire the OnCancelListener, so a confirm never also reports
            // onCancel.
            dismiss();
            // The callback is read at click time, so setConfirmCallBack may be called after
            // construction. If none is set, the dialog just closes.
            if (confirmCallback != null) {
                confirmCallback.onConfirm(input.getText().toString());
            }
        });
        // Calling cancel instead of dismiss sends the button through the same OnCancelListener
        // that the back key triggers.
        cancel.setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> {
            if (confirmCallback != null) {
                confirmCallback.onCancel();
            }
        });
    }

    public void setConfirmCallBack(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }
}
