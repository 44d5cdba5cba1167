/*
 * Data-binding adapters for custom XML attributes used by comment and ad views: rounded image
 * clipping, an ad frame stroke, a background fill, an input hint with an optional icon,
 * ratio-based height and light or dark theme colors. Several adapters treat 0 as "unset" and
 * either substitute a default or leave the view unchanged.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.CornerViewOutlineProvider;
import com.bytedance.live.sdk.util.UIUtil;

public class CommentBindingAdapter {

    @BindingAdapter("android:cornerImage")
    public static void cornerImage(ImageView imageView, String url) {
        // A radius of 0 from settings becomes 4 dp, so rounding cannot be turned off by setting 0.
        int edgeRadius = CustomSettings.Holder.mSettings.getCenterAdRadius();
        if (edgeRadius == 0) {
            edgeRadius = 4;
        }
        // An outline provider with clipToOutline clips the loaded image to the rounded corners,
        // whatever image is loaded.
        imageView.setOutlineProvider(new CornerViewOutlineProvider(UIUtil.dip2px(imageView.getContext(), edgeRadius)));
        imageView.setClipToOutline(true);
        UIUtil.loadImage(imageView, url);
    }

    /**
     * Data binding applies this adapter only when both attributes are set on the view.
     */
    @BindingAdapter({ "tvu:cornerRadius", "tvu:backgroundColor"})
    public static void customCenterAd(View view, int cornerRadius, int backgroundColor) {
        if (cornerRadius == 0) {
            cornerRadius = 4;
        }
        // 0 is replaced by semi-transparent white.
        if (backgroundColor == 0) {
            backgroundColor = 0x60FFFFFF;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UIUtil.dip2px(view.getContext(), cornerRadius));
        // The color is used only for a 1.5 dp stroke, not a fill, so this attribute draws the
        // frame border.
        gradientDrawable.setStroke((int) UIUtil.dip2px(view.getContext(), 1.5f), backgroundColor);
        view.setBackground(gradientDrawable);
    }

    @BindingAdapter("tvu:backgroundColor")
    public static void backgroundColor(View view, int backgroundColor) {
        // A color of 0 keeps the current background untouched.
        if (backgroundColor == 0) {
            return;
        }
        // The existing background must be a GradientDrawable or null; any other drawable type
        // fails the cast.
        GradientDrawable mGradientDrawable = (GradientDrawable) view.getBackground();
        if (mGradientDrawable == null) {
            mGradientDrawable = new GradientDrawable();
        }
        mGradientDrawable.setColor(backgroundColor);
        view.setBackground(mGradientDrawable);
    }

    @BindingAdapter({ "tvu:showSendIcon",
            "tvu:hintText", "tvu:hintColor" })
    public static void customHint(EditText view, Drawable showSendIcon,
                                     String hintText, int hintColor) {
        if (showSendIcon != null) {
            // The drawable is copied through its constant state and mutated so setting bounds here
            // does not change other users of the same icon.
            Drawable drawable = showSendIcon.getConstantState().newDrawable().mutate();
            // Two leading spaces: the first is replaced by the 14 dp icon span (range 0..1), and
            // the second separates the icon from the hint text.
            SpannableString ss = new SpannableString("  " + hintText);
            int edge = (int) UIUtil.dip2px(view.getContext(), 14);
            drawable.setBounds(0, 0, edge, edge);
            ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setHint(ss);
        } else {
            view.setHint(hintText);
        }
        view.setHintTextColor(hintColor);
    }

    @BindingAdapter("tvu:customRatio")
    public static void customRatio(View view, float ratio) {
        // Ratios of 0.1 or less, including an unset 0, leave the size alone. Width is the screen
        // minus 16 dp on each side; at 1080 px and density 3 that is 984 px, so a ratio of 2 gives
        // a height of 492.
        if (ratio > 0.1f) {
                Context context = view.getContext();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windMgr.getDefaultDisplay().getMetrics(displayMetrics);
                float width = displayMetrics.widthPixels - UIUtil.dip2px(context, 16 * 2);
                // The view's layout params must be LinearLayout params, so this only works inside
                // a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = (int) (width / ratio);
                view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("android:textThemeColor")
    public static void textThemeColor(TextView view, boolean isDark) {
        // Dark mode gives dark text and light mode white text; themeColor uses the opposite pair
        // for the background, so text and background contrast.
        view.setTextColor(isDark ? 0xFF26262A : 0xFFFFFFFF);
    }

    @BindingAdapter("android:themeColor")
    public static void themeColor(View view, boolean isDark) {
        // The background must already be a GradientDrawable; unlike backgroundColor, there is no
        // fallback for null.
        GradientDrawable mGradientDrawable = (GradientDrawable) view.getBackground();
        mGradientDrawable.setColor(isDark ? 0xFFFFFFFF : 0xFF26262A);
        view.setBackground(mGradientDrawable);
    }

}
