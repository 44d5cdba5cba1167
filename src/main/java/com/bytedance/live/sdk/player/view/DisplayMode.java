package com.bytedance.live.sdk.player.view;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.FusionPlayer;

/**
 * Lays the video view out in the player's container for the video size and the display mode: 0
 * stretches the picture over the container, 3 fits the whole picture in it and 4 fills the container
 * with the picture, cutting off what overflows. Until the video size is known the view fills the
 * container.
 */
public class DisplayMode {
    private View containerView;
    private View displayView;
    private FusionPlayer player;
    private int displayMode;
    private int videoWidth;
    private int videoHeight;

    public void setContainerView(View containerView) {
        this.containerView = containerView;
        apply();
    }

    public void setDisplayView(View displayView) {
        this.displayView = displayView;
        apply();
    }

    public void setPlayer(FusionPlayer player) {
        this.player = player;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        apply();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        apply();
    }

    public void apply() {
        if (containerView == null || displayView == null) return;
        // Within the container's layout (its onSizeChanged) the view's new size would be lost
        // until some later layout: lay it out after this one.
        if (containerView.isInLayout()) {
            containerView.post(this::apply);
            return;
        }
        int width = containerView.getWidth();
        int height = containerView.getHeight();
        if (displayMode != 0 && width > 0 && height > 0 && videoWidth > 0 && videoHeight > 0) {
            // Fit scales by the smaller ratio of container to video, fill by the larger.
            float scale = width / (float) videoWidth;
            float scaleY = height / (float) videoHeight;
            scale = displayMode == 4 ? Math.max(scale, scaleY) : Math.min(scale, scaleY);
            width = Math.round(videoWidth * scale);
            height = Math.round(videoHeight * scale);
        } else {
            width = FrameLayout.LayoutParams.MATCH_PARENT;
            height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        displayView.setLayoutParams(params);
    }
}
