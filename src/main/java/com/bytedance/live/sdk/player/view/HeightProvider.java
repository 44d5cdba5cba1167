package com.bytedance.live.sdk.player.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an invisible, full-height popup that resizes with the keyboard sits
 * over the anchor, and each layout of it reports to the listener how far the keyboard pushes the
 * bottom of the visible area up (0 when the keyboard is closed).
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final View anchor;
    private final View content;
    private final Runnable showOverAnchor;
    private HeightListener listener;
    private int maxBottom;

    public HeightProvider(Activity activity, View anchor) {
        super(activity);
        this.anchor = anchor;
        content = new View(activity);
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        showOverAnchor = () -> showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public HeightProvider init() {
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // the anchor's window may not be attached yet
        anchor.post(showOverAnchor);
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    public void destroySelf() {
        anchor.removeCallbacks(showOverAnchor);
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dismiss();
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        maxBottom = Math.max(maxBottom, visible.bottom);
        if (listener != null) {
            listener.onHeightChanged(maxBottom - visible.bottom);
        }
    }
}
