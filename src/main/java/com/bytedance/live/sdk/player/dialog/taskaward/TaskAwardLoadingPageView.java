/*
 * Shows a loading page with an animated image and a caption inside the task-award dialog.
 * Construction inflates the layout and requests the remote GIF ahead of time. showPage stores the
 * dialog, makes the page visible through the dialog's binding, loads the GIF and sets the caption.
 * hidePage uses the dialog stored by showPage, so it must follow showPage.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Collections;

public class TaskAwardLoadingPageView extends FrameLayout {
    LanguageManager languageManager;
    TaskAwardDialog taskAwardDialog;
    ImageView loadingImg;
    TextView loadingTV;
    static final String LOADING_IMAGE_URL = "https://img.example/tos-cn-i-gjr78lqtd0/taskAwardLoading.gif~tplv-gjr78lqtd0-image.image";

    public TaskAwardLoadingPageView(@NonNull Context context) {
        this(context, null);
    }

    public TaskAwardLoadingPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Requests the loading GIF when the view is built, ahead of the first showPage that
        // displays it.
        ImageLoad.preLoadRemoteImages(Collections.singletonList(LOADING_IMAGE_URL));
        this.languageManager = LanguageManager.getInstance();
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_task_award_loading_page, this, true);
        loadingImg = findViewById(R.id.loading_img);
        loadingTV = findViewById(R.id.loading_text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Hides this page through the dialog binding rather than by calling setVisibility on this view
     * directly.
     */
    public void hidePage() {
        taskAwardDialog.binding.loadingPageView.setVisibility(GONE);
    }
    public void showPage(TaskAwardDialog taskAwardDialog, String text) {
        this.taskAwardDialog = taskAwardDialog;
        taskAwardDialog.binding.loadingPageView.setVisibility(VISIBLE);
        // Reloads the GIF on every showPage call, so each display starts the animation again.
        ImageLoadWrapper.getImageLoad(LOADING_IMAGE_URL, loadingImg)
                .setGif(true).startLoad();
        loadingTV.setText(text);
    }
}
