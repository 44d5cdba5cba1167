/*
 * Shows a full-screen dialog whose dimmed background view fades in and out while its content
 * container plays loaded enter and exit animations. The constructor inflates the binding, sizes
 * the window to the whole screen, places the container by the chosen gravity, and starts both
 * enter effects at once. dialogDismiss and dialogHide share one exit path: they fade the
 * background out and run outAnimation on the container, and that animation's end listener reads
 * isHide to choose between hide() and dismiss(). dialogShow replays only the background fade
 * before calling show(), and onDetachedFromWindow cancels every animation still held.
 */
package com.bytedance.live.sdk.player.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogBaseDimBinding;

public class BaseDimDialog extends BaseDialog {
    /**
     * 对齐方式,默认为居中 Gravity.CENTER
     */
    public int gravity;
    /**
     * 入场动画
     */
    Animation inAnimation;
    /**
     * Exit animation for linearContainer. Its listener closes the window only after the animation
     * ends, so the content stays visible for the whole exit.
     */
    Animation outAnimation;
    /**
     * 背景色渐变器
     */
    ValueAnimator mValueAnimator;
    Context mContext;
    private TvuDialogBaseDimBinding mBinding;
    /**
     * Set by dialogHide or dialogDismiss just before the exit animation starts, and read only when
     * that animation ends.
     */
    private boolean isHide = false;

    @SuppressLint("ClickableViewAccessibility")
    public BaseDimDialog(@NonNull Context context, int themeResId) {
        // Delegates with Gravity.CENTER, which is used both for the window and for the content
        // container inside the full-screen frame.
        this(context, themeResId, Gravity.CENTER);
    }

    @SuppressLint("ClickableViewAccessibility")
    public BaseDimDialog(@NonNull Context context, int themeResId, int gravity) {
        super(context, themeResId);
        this.mContext = context;
        this.gravity = gravity;

        // The throwaway FrameLayout parent lets the layout root's LayoutParams be resolved, while
        // attachToRoot false keeps the view detached until setContentView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_dialog_base_dim,
                new FrameLayout(mContext), false);

        setContentView(mBinding.getRoot());
        configDialogStyle();
        // Reads linearContainer's LayoutParams from the binding, so it needs the inflate above to
        // have run first.
        configLayoutGravity(gravity);

        // Clicks that reach the root frame run the animated dismiss instead of closing the dialog
        // at once.
        mBinding.frameRoot.setOnClickListener(v -> {
            dialogDismiss();
        });

        // Both enter effects start here in the constructor, not in show(); dialogShow replays only
        // the background fade, never inAnimation.
        startBackgroundAnimator();

        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_dialog_in_style);
        mBinding.linearContainer.startAnimation(inAnimation);

        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_dialog_out_style);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hide() keeps this dialog and its views for a later dialogShow, while dismiss()
                // ends it.
                if (isHide) {
                    hide();
                } else {
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void configDialogStyle() {
        Window dialogWindow = getWindow();

        // Gravity plus MATCH_PARENT width and height make the window cover the screen;
        // configLayoutGravity then positions the content inside it.
        dialogWindow.setGravity(gravity);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect, so
        // the dim view can show through a transparent status bar.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it; SHORT_EDGES
        // lets the window extend into a cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        dialogWindow.setAttributes(lp);

    }

    private void configLayoutGravity(int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.linearContainer.getLayoutParams();
        layoutParams.gravity = gravity;
        mBinding.linearContainer.setLayoutParams(layoutParams);
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the root lay out behind the status
        // bar, so the dim background reaches the top edge.
        mBinding.frameRoot.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void endBackgroundAnimator() {
        // Each call builds a new animator and stores it in mValueAnimator, which animatorIsRunning
        // and onDetachedFromWindow read. This one fades the background alpha from 1 to 0 over 200
        // ms.
        mValueAnimator = ValueAnimator.ofFloat(1.0f, 0f);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBinding.viewBackground.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        mValueAnimator.setDuration(200);
        mValueAnimator.start();
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void startBackgroundAnimator() {
        // Mirror of endBackgroundAnimator, running from 0 to 1 over 200 ms. With the default
        // accelerate-decelerate interpolator the alpha is 0.5 at the 100 ms mark.
        mValueAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBinding.viewBackground.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        mValueAnimator.setDuration(200);
        mValueAnimator.start();
    }

    /**
     * Combines the hasEnded flags of the two view animations with whether the current background
     * animator is running; if any one of them is true, the result is true.
     */
    public boolean animatorIsRunning() {
        boolean outIsRunning = outAnimation.hasEnded();
        boolean inIsRunning = inAnimation.hasEnded();
        boolean result = outIsRunning || inIsRunning;
        // mValueAnimator is null after onDetachedFromWindow, so only the two view animation flags
        // count then.
        if (mValueAnimator != null) {
            result = mValueAnimator.isRunning() || result;
        }
        return result;
    }

    /**
     * 退出动画
     */
    public void dialogDismiss() {
        // Cleared before the exit animation starts, so its end listener calls dismiss().
        isHide = false;
        endBackgroundAnimator();
        mBinding.linearContainer.startAnimation(outAnimation);
    }

    public void dialogHide() {
        // Set so the shared exit animation ends with hide(), which leaves the dialog reusable
        // through dialogShow.
        isHide = true;
        endBackgroundAnimator();
        mBinding.linearContainer.startAnimation(outAnimation);
    }

    public void dialogShow() {
        startBackgroundAnimator();
        show();
    }

    @Override
    public void onBackPressed() {
        // While the dialog is showing, back goes through the animated dismiss; otherwise the
        // default handling applies.
        if (isShowing()) {
            dialogDismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update listener from setting alpha on viewBackground after detach,
        // and nulling the field makes animatorIsRunning skip it.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (outAnimation != null) {
            outAnimation.cancel();
        }
        if (inAnimation != null) {
            inAnimation.cancel();
        }
    }

    public void setView(View view) {
        // A null view is ignored. Each call adds one more MATCH_PARENT child to linearContainer
        // rather than replacing the earlier ones.
        if (view != null) {
            mBinding.linearContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }
}
