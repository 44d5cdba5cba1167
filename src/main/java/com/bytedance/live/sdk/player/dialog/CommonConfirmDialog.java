/*
 * Shows a centered, wrap-content confirmation dialog with a title and two buttons whose labels and
 * callbacks the caller sets through chained setters. Both buttons route through onClick, which
 * maps confirm to BUTTON_POSITIVE and cancel to BUTTON_NEGATIVE and forwards each to the matching
 * DialogInterface listener. The dialog never closes itself: it is not cancelable and neither
 * button dismisses it, so a listener has to call dismiss().
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogCommonConfirmBinding;

public class CommonConfirmDialog extends Dialog implements View.OnClickListener {
    TvuDialogCommonConfirmBinding binding;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    Context context;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        this.context = context;
        // The throwaway FrameLayout parent lets the root's LayoutParams be resolved without
        // attaching the view before setContentView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_common_confirm, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogStyle();
        // With cancelable false, neither the back key nor a touch outside the window closes the
        // dialog.
        setCancelable(false);

        binding.confirmBtn.setOnClickListener(this);
        binding.cancelBtn.setOnClickListener(this);
    }

    private void configDialogStyle() {
        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by identity against the binding's views. A button whose listener
        // was never set, or was set to null, does nothing when clicked.
        if (view == binding.confirmBtn) {
            if (positiveListener == null) {
                return;
            }
            positiveListener.onClick(CommonConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
        } else if (view == binding.cancelBtn) {
            if (negativeListener == null) {
                return;
            }
            negativeListener.onClick(CommonConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    /**
     * The label and the listener are set together; passing a null listener keeps the new label but
     * makes the button inert.
     */
    public CommonConfirmDialog setNegativeButton(String text, DialogInterface.OnClickListener clickListener) {
        binding.cancelBtn.setText(text);
        this.negativeListener = clickListener;
        return this;
    }

    public CommonConfirmDialog setPositiveButton(String text, DialogInterface.OnClickListener clickListener) {
        binding.confirmBtn.setText(text);
        this.positiveListener = clickListener;
        return this;
    }

    public CommonConfirmDialog setTitle(String title) {
        binding.titleText.setText(title);
        return this;
    }
}
