/*
 * Binds portrait live-room settings to views: icons with fallbacks, multi-language texts, heat
 * numbers, progress and background colors, avatar sizing and the exit button's placement. Each
 * static method writes directly to the view it gets and keeps no state. Zero colors and null
 * drawables mean "not configured", in which case the view keeps its current look or gets a bundled
 * default. Language choice goes through CustomSettings.Holder.mSettings.getCurLanguageIdx, and
 * entries are separated by '|'.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;
import com.bytedance.live.sdk.util.PatternUtil;
import com.bytedance.live.sdk.util.UIUtil;

import androidx.core.content.ContextCompat;

public class PortraitLiveRoomBindingAdapter {

    public static void portraitImageDrawable(ImageView imageView, Drawable drawable) {
        // A null drawable keeps whatever image is already set.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static void portraitImageUrl(ImageView imageView, String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            UIUtil.loadImage(imageView, url);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void speedText(TextView textView, String speed) {
        if (speed == null || TextUtils.isEmpty(speed)) {
            return;
        }
        // Any casing of "speed" is normalized to "Speed". Other labels pass through unchanged, and
        // a null or empty label leaves the view as it is.
        speed = "speed".equals(speed.toLowerCase()) ? "Speed" : speed;
        textView.setText(speed);
    }

    public static void languageSelected(TextView textView, boolean languageSelected) {
        textView.setTextColor(languageSelected ? 0xFF3370FF : 0xFF1D2129);
    }

    public static void customTextWithLanguage(TextView textView, String content, String onText, int curLanguageIndex) {
        Log.d("TAG", "customTextWithLanguage: " + content);
        boolean isValid = true;
        // Whitespace-only content counts as missing and shows onText instead.
        if (content == null || content.trim().equals("")) {
            isValid = false;
        }
        if (isValid) {
            String[] split = content.split("\\|");
            curLanguageIndex = CustomSettings.Holder.mSettings.getCurLanguageIdx(curLanguageIndex);
            // A single entry is used whole. With several entries, the mapped index picks one, and
            // an index past the end keeps the whole '|' string.
            if (split.length > 1) {
                content = curLanguageIndex < split.length ? split[curLanguageIndex] : content;
            }
            textView.setText(content);
        } else {
            textView.setText(onText);
        }
    }

    public static void imageTextItemContent(TextView textView, String content) {
        // Emoji spans are built first and links are matched on the same spannable, so the text
        // keeps both. Empty content leaves the previous text.
        if (!TextUtils.isEmpty(content)) {
            SpannableString sp = EmojiManager.getInstance().parseEmoJi(textView, content);
            PatternUtil.urlMatch(sp, textView);
            textView.setText(sp);
        }
    }

    public static void liveRoomHeat(TextView textView, int heat, String unit) {
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        boolean isK = "k".equals(unit);
        int defaultNum = 10000;
        // Unlike formatNum, both units start abbreviating only above 10000, and the default locale
        // formats the number. So 15000 gives "15.0k", or "1.5" plus any other unit, and 10000
        // stays "10000".
        if (heat > 10000) {
            textView.setText(String.format("%.1f" + unit, heat * 1f / (isK ? 1000 : defaultNum)));
        } else {
            textView.setText(String.valueOf(heat));
        }
    }

    public static void playerStatus(ImageView playerStatus, boolean showPlay) {
        Context context = playerStatus.getContext();
        // The custom start and pause icons from settings take priority. The bundled portrait
        // images are used only when they are absent.
        if (showPlay) {
            if (CustomSettings.Holder.mSettings.getPlayerStartIcon() != null) {
                playerStatus.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerStartIcon());
            } else {
                playerStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.tvu_portrait_pause));
            }
        } else {
            if (CustomSettings.Holder.mSettings.getPlayerPauseIcon() != null) {
                playerStatus.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerPauseIcon());
            } else {
                playerStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.tvu_portrait_play));
            }
        }
    }

    public static void progressBarColor(SeekBar seekBar, int colorValue) {
        // Zero falls back to a default blue. Layer 1 of the progress drawable must be a
        // ClipDrawable wrapping a GradientDrawable.
        if (colorValue == 0) {
            colorValue = 0xFF2C6EFC;
        }
        ClipDrawable clipDrawable = (ClipDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1);
        GradientDrawable gradientDrawable = (GradientDrawable) clipDrawable.getDrawable();
        gradientDrawable.setColor(colorValue);
    }

    public static void imageTextBackGroundColor(View view, int colorValue) {
        if (colorValue != 0) {
            // The background must be a LayerDrawable. The color goes on as an SRC_OVER filter
            // rather than replacing the drawable.
            LayerDrawable backgroundDrawable = (LayerDrawable) view.getBackground();
            backgroundDrawable.setColorFilter(colorValue, PorterDuff.Mode.SRC_OVER);
        }
    }

    public static void controlBarTimeColor(TextView textView, int colorValue) {
        if (colorValue != 0) {
            textView.setTextColor(colorValue);
        }
    }

    public static void customAccountSize(CardView cardView, int accountSize) {
        // A non-positive size leaves the avatar unchanged. The inner card gets equal width and
        // height, and both cards get half of that as radius, which makes the inner card round.
        if (accountSize > 0) {
            int size = (int) UIUtil.dip2px(cardView.getContext(), accountSize);
            cardView.setRadius(size / 2f);
            CardView accountChildCV = cardView.findViewById(R.id.account_child_cv);
            accountChildCV.setRadius(size / 2f);
            ViewGroup.LayoutParams layoutParams = accountChildCV.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            accountChildCV.setLayoutParams(layoutParams);
        }
    }

    public static void customBgColor(View view, int customBgColor) {
        if (customBgColor != 0) {
            // A CardView draws its own card background, so its color must go through
            // setCardBackgroundColor.
            if (view instanceof CardView) {
                ((CardView) view).setCardBackgroundColor(customBgColor);
            } else {
                view.setBackgroundColor(customBgColor);
            }
        }
    }

    public static void customHeatIcon(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            // Unlike portraitImageDrawable, a null drawable restores the bundled icon instead of
            // keeping the current one.
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.tvu_people_count_icon));
        }
    }

    public static void customExitIcon(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.mipmap.tvu_portrait_exit_btn));
        }
    }

    public static void portraitExitIconPosition(View view, boolean needRemoveExitBtn) {
        // The move assumes the exit button is child 1 of the end bar. It must be removed from that
        // parent before addView, because a view that still has a parent cannot be added elsewhere.
        if (!needRemoveExitBtn) {
            View langLayout = view;
            LinearLayout topEndLayout = langLayout.findViewById(R.id.end_position_top_bar);
            LinearLayout topStartLayout = langLayout.findViewById(R.id.start_position_top_bar);
            ImageView exitBtn = langLayout.findViewById(R.id.exit_btn);
            topEndLayout.removeViewAt(1);
            topStartLayout.addView(exitBtn, 0);
        }

    }

    public static void portraitSpeedSelected(TextView speedTextView, boolean isSelected) {
        //配置主题
        if (isSelected) {
            int speedSelectedBgTint = CustomSettings.Holder.mSettings.getPlayerThemeColor();
            GradientDrawable speedSelectedBg = (GradientDrawable) ContextCompat.getDrawable(speedTextView.getContext(), R.drawable.tvu_speed_selected_option_bg);
            if (speedSelectedBgTint != 0) {
                // The theme color is made translucent for the background. For example, 0xFF3370FF
                // minus 0x85000000 gives 0x7A3370FF, while the text keeps the opaque color.
                speedSelectedBg.setColor(speedSelectedBgTint - 0x85000000);
                speedTextView.setTextColor(speedSelectedBgTint);
            } else {
                speedSelectedBg.setColor(0x153370FF);
                speedTextView.setTextColor(0xFF3370FF);
            }
            speedTextView.setBackground(speedSelectedBg);
        } else {
            // The unselected state always uses black text and the plain option background,
            // whatever the theme color.
            GradientDrawable speedNormalBg = (GradientDrawable) ContextCompat.getDrawable(speedTextView.getContext(), R.drawable.tvu_speed_option_bg);
            speedTextView.setTextColor(0xFF000000);
            speedTextView.setBackground(speedNormalBg);
        }
    }

    public static void portraitSeekBarListener(FusionPlayerSeekBar fusionPlayerSeekBar, SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        // Replaces any listener set on this seek bar before.
        fusionPlayerSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }
}
