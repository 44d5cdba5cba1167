/*
 * setupWith stores the root, algorithm and radius, takes a first snapshot and registers a pre-draw
 * listener on the root. update draws the root into a bitmap the size of this view, offset so only
 * the region under it lands in the bitmap. It passes the bitmap through the algorithm and
 * invalidates, and draw renders the result beneath the children. Attach and detach re-add and
 * remove the listener.
 */
package com.bytedance.live.sdk.player.view.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shows, blurred, the part of a root view that lies under it. setupWith takes the root, the
 * algorithm (by default RenderEffect from Android 12 on, RenderScript before) and the blur radius
 * in pixels. The snapshot is taken at set-up and on each size change, and before every frame while
 * auto update is on (the default).
 */
public class BlurView extends FrameLayout {
    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private float radius;
    private boolean blurEnabled = true;
    private boolean capturing;
    private Bitmap snapshot;
    private boolean autoUpdateOn;
    /**
     * Returning true lets the frame go on drawing after the snapshot is refreshed.
     */
    private final ViewTreeObserver.OnPreDrawListener autoUpdate = () -> {
        update();
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this a FrameLayout with no background may skip draw(), and the blur would never
        // be rendered.
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup root, float radius) {
        return setupWith(root, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new RenderEffectBlur() : new RenderScriptBlur(getContext()), radius);
    }

    public BlurView setupWith(ViewGroup root, BlurAlgorithm algorithm, float radius) {
        // Releases the previous algorithm's resources when the view is set up again.
        if (this.algorithm != null) {
            this.algorithm.destroy();
        }
        this.root = root;
        this.algorithm = algorithm;
        this.radius = radius;
        // Until the view has a size this returns early; onSizeChanged then takes the first
        // snapshot.
        update();
        return setBlurAutoUpdate(true);
    }

    public BlurView setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    public BlurView setBlurAutoUpdate(boolean enabled) {
        autoUpdateOn = enabled;
        // Removing first keeps at most one registration, even when true is passed twice.
        root.getViewTreeObserver().removeOnPreDrawListener(autoUpdate);
        if (enabled) {
            root.getViewTreeObserver().addOnPreDrawListener(autoUpdate);
        }
        return this;
    }

    private void update() {
        if (root == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The bitmap is reused while the size holds. A 300x200 view keeps one ARGB_8888 bitmap of
        // 240,000 bytes.
        if (snapshot == null || snapshot.getWidth() != getWidth() || snapshot.getHeight() != getHeight()) {
            snapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Clears the last frame, since root.draw may leave areas it does not paint untouched.
        snapshot.eraseColor(0);
        int[] rootAt = new int[2];
        int[] at = new int[2];
        root.getLocationInWindow(rootAt);
        getLocationInWindow(at);
        Canvas canvas = new Canvas(snapshot);
        // If the root is at (0,100) in the window and this view at (50,400), the translation is
        // (-50,-300). Root point (50,300) then lands at the bitmap's origin.
        canvas.translate(rootAt[0] - at[0], rootAt[1] - at[1]);
        capturing = true;
        root.draw(canvas);
        capturing = false;
        snapshot = algorithm.blur(snapshot, radius);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public void draw(Canvas canvas) {
        // the snapshot of a root that holds this view leaves this view out
        if (capturing) {
            return;
        }
        if (blurEnabled && snapshot != null) {
            // Drawn before super.draw so the children appear on top of the blur.
            algorithm.render(canvas, snapshot);
        }
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (root != null) {
            // The listener is re-added only if auto update was on, since the root's observer may
            // have changed while detached.
            setBlurAutoUpdate(autoUpdateOn);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (root != null) {
            // Stops the root from calling update for a view that is off the window.
            root.getViewTreeObserver().removeOnPreDrawListener(autoUpdate);
        }
    }
}
