/*
 * A bottom-anchored dialog shows a caller-supplied view in a panel whose height is a fraction of
 * the display height, with the screen behind fading in and out through an alpha animator. The
 * constructor builds the layout, applies the current theme and starts the slide-in and fade-in at
 * once. Dismissal, whether by tapping the root, pressing back or dragging, goes through
 * dialogDismiss, which starts the fade-out and slide-out, and the slide-out's end listener finally
 * calls dismiss(). With a drag bar, touch moves resize the panel, and on release it either
 * dismisses or animates the height to one of two snap heights. Theme changes arrive through the
 * WidgetThemeModel listener, which is removed on detach.
 */
package com.bytedance.live.common.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;
import com.bytedance.live.common.databinding.TvuCommonWidgetBasicPanelsDialogBinding;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ViewUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

public class TvuCommonWidgetBasicPanelsDialog extends
    Dialog implements WidgetThemeModel.OnThemeChangeListener {
  private TvuCommonWidgetBasicPanelsDialogBinding mBinding;
  Context mContext;

  /**
   * Pixel threshold used twice on release: the panel must have shrunk by more than this and the
   * finger must have travelled more than this before a drag dismisses.
   */
  int dismissDistance = 300;
  /**
   * Fraction of the display height, e.g. 0.5 gives a panel half the screen tall.
   */
  private float dialogHeight;
  Animation inAnimation;
  Animation outAnimation;
  /**
   * Panel height captured at ACTION_DOWN; the release checks compare against it.
   */
  int containerHeight = 0;
  /**
   * Raw Y at ACTION_DOWN, kept so the release can measure the total drag distance.
   */
  private float mOriginRawY;
  ValueAnimator mValueAnimator;
  ValueAnimator mBackGroundValueAnimator;

  /**
   * Panel height tracked during a drag, updated by moveVertical and used as the start of the snap
   * animation.
   */
  int dialogCurrentHeight;
  /**
   * Raw Y of the previous touch event, so each move applies only the delta since the last event.
   */
  private float mDownRawY;
  private int displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;

  /**
   * The height argument is a fraction of the display height. The view, if not null, fills the
   * panel container.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TvuCommonWidgetBasicPanelsDialog(@NonNull Context context, View view, float height) {
    super(context, R.style.TVUCommonCustomBackgroundDialog);
    mContext = context;
    dialogHeight = height;
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.tvu_common_widget_basic_panels_dialog, new FrameLayout(mContext), false);
    setContentView(mBinding.getRoot());
    // Lets the root lay out under the system bars, matching the full-screen, transparent window
    // set in configDialogStyle.
    mBinding.frameRoot.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    configDialogStyle();
    // Initial panel height, e.g. a 2000 px display with height 0.5 gives 1000 px.
    configLayoutStyle((int) (displayHeight * dialogHeight));
    setThemeMode(WidgetThemeModel.getInstance().getThemeMode());
    if (null != view) {
      mBinding.linearContainer.addView(view, new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT));
    }
    WidgetThemeModel.getInstance().addListener(this);

    mBinding.frameRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialogDismiss();
      }
    });
    // The entrance animations run here in the constructor, not in show(), so they play against the
    // moment of construction.
    startBackgroundAnimator();
    inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_common_dialog_in_style);
    mBinding.linearContainer.startAnimation(inAnimation);
    outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_common_dialog_out_style);
    // dismiss() only runs when the slide-out ends, so the panel is seen leaving before the window
    // closes.
    outAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  /**
   * Same as the three-argument form; with hasDragBar the bar is shown and the panel can be dragged
   * to resize or dismiss.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TvuCommonWidgetBasicPanelsDialog(@NonNull Context context, View view, float height,
      boolean hasDragBar) {
    this(context, view, height);
    if (hasDragBar) {
      mBinding.frameBar.setVisibility(View.VISIBLE);
      mBinding.linearContainer.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Touches are handled only while animatorIsRunning() returns true; otherwise the event
          // is not consumed.
          if (!animatorIsRunning()) {
            return false;
          }
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              // Returning true on down is what makes the container keep receiving the move and up
              // events.
              containerHeight = mBinding.linearContainer.getHeight();
              dialogCurrentHeight = containerHeight;
              mDownRawY = event.getRawY();
              mOriginRawY = mDownRawY;
              return true;
            case MotionEvent.ACTION_MOVE:
              float moveY = event.getRawY() - mDownRawY;
              moveVertical(moveY);
              mDownRawY = event.getRawY();
              break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              // Example: containerHeight 1000 and a 350 px downward drag leave the height at 650,
              // which is below 700, and the gap of 350 is above 300, so the panel dismisses.
              if (dialogCurrentHeight < containerHeight - dismissDistance) {
                float gapY = Math.abs(mOriginRawY - mDownRawY);
                if (gapY > dismissDistance) {
                  dialogDismiss();
                  break;
                }
              }
              // Otherwise the panel snaps. Example: with a 2000 px display and 0.5, the cap is
              // 1800 and the cutoff is 2000 × (0.5 + 0.2) = 1400. A height of 1500 animates to
              // 1800, and 1200 animates back to 1000.
              mBinding.linearContainer.setTranslationY(0f);
              int maxHeight = (int) (displayHeight * 0.9);
              if (dialogCurrentHeight > displayHeight *
                  (dialogHeight + (0.9 - dialogHeight) / 2)) {
                startAnimator(dialogCurrentHeight, maxHeight);
                break;
              }
              startAnimator(dialogCurrentHeight, (int) (displayHeight * dialogHeight));
              break;
            default:
              break;
          }
          return false;
        }
      });
    }
  }

  /**
   * Full-screen, bottom-gravity transparent window with a transparent status bar. It extends into
   * short-edge display cutouts on API 28 and above. It needs setContentView to have run first.
   */
  private void configDialogStyle() {
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.x = 0;
    layoutParams.y = 0;
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      layoutParams.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    window.setAttributes(layoutParams);
  }

  /**
   * Sets the panel to full width, this height in pixels, pinned to the bottom. Drags and snap
   * animations resize the panel through this method.
   */
  private void configLayoutStyle(int screenHeight) {
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        screenHeight);
    layoutParams.gravity = Gravity.BOTTOM;
    mBinding.linearContainer.setLayoutParams(layoutParams);
  }

  /**
   * Fades the background from opaque to clear over 200 ms. It replaces the field, so detach
   * cancels only the latest background animator.
   */
  @SuppressLint("ObjectAnimatorBinding")
  private void endBackgroundAnimator() {
    mBackGroundValueAnimator = ValueAnimator.ofFloat(1.0f, 0f);
    mBackGroundValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        mBinding.viewBackground.setAlpha(alpha);
      }
    });
    mBackGroundValueAnimator.setDuration(200);
    mBackGroundValueAnimator.start();
  }

  /**
   * moveY is clamped to the current height. Only downward moves translate the panel. The new
   * height is the laid-out height minus moveY, so an upward (negative) move grows the panel and a
   * downward move shrinks it.
   */
  private void moveVertical(float moveY) {
    moveY = Math.min(moveY, dialogCurrentHeight);
    mBinding.linearContainer.setTranslationY(Math.max(moveY, 0.0f));
    dialogCurrentHeight = (int) (mBinding.linearContainer.getHeight() - moveY);
    configLayoutStyle(dialogCurrentHeight);
  }

  private void setDarkTheme() {
    ViewUtils.setViewBackground(mBinding.linearContainer, Color.parseColor("#262626"),
        SizeUtils.dp2px(20), false);
    mBinding.imageBar.setImageResource(R.drawable.tvu_common_svg_basic_dialog_dark_bar);
  }

  private void setShallowTheme() {
    ViewUtils.setViewBackground(mBinding.linearContainer, Color.parseColor("#FFFFFF"),
        SizeUtils.dp2px(20), false);
    mBinding.imageBar.setImageResource(R.drawable.tvu_common_svg_basic_dialog_shallow_bar);
  }

  /**
   * 0 selects the light look and 1 the dark one. Any other value leaves the current look
   * unchanged.
   */
  private void setThemeMode(int themeMode) {
    if (themeMode == 0) {
      setShallowTheme();
    } else if (themeMode == 1) {
      setDarkTheme();
    }
  }

  /**
   * Animates the panel height in pixels from start to end over 200 ms by re-applying layout params
   * on each frame.
   */
  @SuppressLint("ObjectAnimatorBinding")
  private void startAnimator(int start, int end) {
    mValueAnimator = ValueAnimator.ofInt(start, end);
    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        configLayoutStyle(height);
      }
    });
    mValueAnimator.setDuration(200);
    mValueAnimator.start();
  }

  @SuppressLint("ObjectAnimatorBinding")
  private void startBackgroundAnimator() {
    mBackGroundValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    mBackGroundValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        mBinding.viewBackground.setAlpha(alpha);
      }
    });
    mBackGroundValueAnimator.setDuration(200);
    mBackGroundValueAnimator.start();
  }

  /**
   * While showing, back runs the animated dismissal instead of closing at once.
   */
  @Override
  public void onBackPressed() {
    if (isShowing()) {
      dialogDismiss();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * True when either view animation reports hasEnded(), or when the height animator is running.
   * The drag listener relies on this result to decide whether to handle touches.
   */
  public boolean animatorIsRunning() {
    boolean isAnimationRunning = outAnimation.hasEnded() || inAnimation.hasEnded();
    if (mValueAnimator != null) {
      return mValueAnimator.isRunning() || isAnimationRunning;
    }
    return isAnimationRunning;
  }

  /**
   * Starts the fade-out and slide-out together. The actual dismiss() follows from the out
   * animation's end listener.
   */
  public void dialogDismiss() {
    endBackgroundAnimator();
    mBinding.linearContainer.startAnimation(outAnimation);
  }

  /**
   * Removes the theme listener registered in the constructor and cancels any pending animations so
   * no callbacks touch the binding after detach.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    WidgetThemeModel.getInstance().removeListener(this);
    if (null != mValueAnimator) {
      mValueAnimator.cancel();
      mValueAnimator = null;
    }
    if (null != mBackGroundValueAnimator) {
      mBackGroundValueAnimator.cancel();
      mBackGroundValueAnimator = null;
    }
    if (null != outAnimation) {
      outAnimation.cancel();
    }
    if (null != inAnimation) {
      inAnimation.cancel();
    }
  }

  @Override
  public void onThemeChange(int theme) {
    setThemeMode(theme);
  }
}
