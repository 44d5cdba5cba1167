/*
 * Stateless static helpers for unit conversion, screen and status-bar sizes, font scale, image
 * loading, view detaching, backgrounds, a spin animation and ellipsis detection. Several of them
 * delegate to ScreenUtils, ViewUtils or ImageLoadWrapper.
 */
package com.bytedance.live.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.common.utils.ScreenUtils;
import com.bytedance.live.common.utils.ViewUtils;

public class UIUtil {
    public static float dip2px(Context context, float dp) {
        // Scales by the screen density, e.g. 10dp at density 3 gives 30px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        // Uses the density and the current font scale, which initScale sets to 1 for its
        // activity's resources.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * The width of the area the app may draw in, without the system bars.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The whole screen, system bars included.
     */
    public static int getRealScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getRealScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks the platform's status-bar dimension up by name; getIdentifier returns 0 when no
        // such resource exists.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Keeps the live room's text at its designed size whatever font scale the system is set to.
     */
    public static void initScale(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only writes the configuration when the scale differs from 1, so an activity already at 1
        // is not updated.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            // Changes the activity's resources in place: text sized in sp and laid out after this
            // call uses a scale of 1.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static void loadImage(ImageView imageView, String url) {
        ImageLoadWrapper.getImageLoad(url, imageView).startLoad();
    }

    public static void removeViewFromParent(View view) {
        // A parent that is not a ViewGroup, such as the window's root, is left alone, and a null
        // view does nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setViewBackground(View view, int color, int radius) {
        ViewUtils.setViewBackground(view, color, radius);
    }

    public static void setViewBackground(View view, int color, int radius, boolean allCorners) {
        ViewUtils.setViewBackground(view, color, radius, allCorners);
    }

    /**
     * Spins the view about its centre, once a second, until its animation is cleared.
     */
    public static void startRotateAnim(View view) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        // A linear rate keeps the speed even across repeats, so the loop shows no slowdown at the
        // seam.
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * True when the laid-out text is cut short with an ellipsis.
     */
    public static boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        // getLayout is null before the first layout pass, so a view that has not been measured yet
        // reports false.
        if (layout == null) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            // getEllipsisCount is the number of characters that line hides behind the ellipsis.
            if (layout.getEllipsisCount(i) > 0) {
                return true;
            }
        }
        return false;
    }
}
