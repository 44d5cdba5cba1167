/*
 * Shows a centered preview of a locally stored image before it is sent to chat. The constructor
 * inflates the layout, sizes the dialog, sets localized texts and loads the image. It also wires
 * the two buttons: cancel only closes the dialog, while send passes the same path to the comment
 * manager and then closes.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.SendImageCommentManager;
import com.bytedance.live.sdk.util.UIUtil;

/**
 * 消息发送图片时的预览弹框
 */
public class SendImagePreviewDialog extends BaseDialog {

    View rootView;
    ImageView imageView;
    TextView cancelBtn, sendBtn;

    /**
     * Receives the image path when the user confirms; the dialog does no uploading itself.
     */
    SendImageCommentManager sendImageCommentManager;

    public SendImagePreviewDialog(@NonNull Context context, SendImageCommentManager sendImageCommentManager, String localImagePath) {
        super(context, R.style.TvuLiveBottomDialog);
        this.sendImageCommentManager = sendImageCommentManager;

        // The throwaway FrameLayout lets the root's layout params resolve without attaching the
        // view before setContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.tvu_dialog_send_image_preview, new FrameLayout(context), false);
        setContentView(rootView);
        // Fixed width of 303 dp converted to pixels; height follows content.
        configDialogSize(SizeUtils.dp2px(303), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        UIUtil.setViewBackground(rootView, Color.WHITE, SizeUtils.dp2px(12));

        TextView titleTv = rootView.findViewById(R.id.title_tv);
        // Labels come from the inherited languageManager's current properties, looked up by key.
        titleTv.setText(languageManager.getCurProperties().getProperty("send_image_to_chat"));
        cancelBtn = rootView.findViewById(R.id.cancel_btn);
        cancelBtn.setText(languageManager.getCurProperties().getProperty("cancel"));
        sendBtn = rootView.findViewById(R.id.send_btn);
        sendBtn.setText(languageManager.getCurProperties().getProperty("send"));

        imageView = rootView.findViewById(R.id.imageview);
        // The "file:" prefix marks the string as a local file location for the image loader.
        UIUtil.loadImage(imageView, "file:" + localImagePath);

        cancelBtn.setOnClickListener(v -> {dismiss();});
        sendBtn.setOnClickListener(v -> {
            // dismiss is called once uploadAndSendImage returns, regardless of the upload's
            // outcome.
            sendImageCommentManager.uploadAndSendImage(localImagePath);
            dismiss();
        });
    }
}
