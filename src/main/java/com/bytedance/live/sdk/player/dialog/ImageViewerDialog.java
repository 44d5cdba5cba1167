/*
 * Shows an ImageViewer for a list of image URLs, starting at currentPos, in a full-screen window
 * with a black background. Both the viewer's image click listener and its own click listener
 * dismiss the dialog. The window is laid out again in onStart each time the dialog is shown.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.ImageViewer;

import java.util.List;

/**
 * 全屏显示图片 dialog
 */
public class ImageViewerDialog extends Dialog {
    private ImageViewer mImageViewer;

    public ImageViewerDialog(@NonNull Context context, List<String> urls, int currentPos) {
        super(context, R.style.TvuNormalDialog);
        // The viewer is built in the constructor, so it already exists when onCreate sets it as
        // the content view.
        mImageViewer = new ImageViewer(context, urls, currentPos);
        mImageViewer.setImageClickListener((view) -> dismiss());
    }

    private void configWindowDialog() {
        Window dialogWindow = getWindow();
        // A black window background with MATCH_PARENT in both directions fills the whole screen
        // behind the images.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mImageViewer);
        mImageViewer.setOnClickListener((view) -> {
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        configWindowDialog();
    }
}
