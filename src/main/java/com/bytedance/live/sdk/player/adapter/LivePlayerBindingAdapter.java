/*
 * Binds player model values to views, deciding each widget's visibility, text, icon, color and
 * layout from play status, mock/simple-mode flags, orientation and language settings. Every method
 * is a static adapter that takes a view plus bound values and writes straight to that view, with
 * no state held between calls except the margin/padding snapshot that the full-screen toggle
 * stores in the container's tag. Custom values from CustomSettings.Holder.mSettings override
 * defaults for icons and texts. A zero color means "not configured". Multi-language strings are
 * '|'-separated and picked by a language index.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.CountDownTextView;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.player.view.TVUAspectRatioCardView;
import com.bytedance.live.sdk.player.view.Watermark;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

public class LivePlayerBindingAdapter {

    /**
     * Visibility is set before the null check, so a null status still shows the label: neither
     * LIVE nor PLAYBACK matches, which gives VISIBLE. Any non-null status gets the tip background,
     * but only END and FORE_SHOW change the text; other statuses keep whatever text was there.
     */
    public static void setStatus(TextView textView, FusionPlayerModel.PlayStatus onStatus) {
        textView.setVisibility((onStatus == FusionPlayerModel.PlayStatus.LIVE || onStatus == FusionPlayerModel.PlayStatus.PLAYBACK) ? View.GONE : View.VISIBLE);
        Resources resources = textView.getContext().getResources();
        if (onStatus == null) {
            return;
        }

        textView.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.tvu_fore_show_tip_logo, null));
        switch (onStatus) {
            case END:
                textView.setText(resources.getString(R.string.tvu_end_tag));
                break;
            case FORE_SHOW:
                textView.setText(resources.getString(R.string.tvu_fore_show_tag));
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other overload, a null status returns before visibility is touched, so the view
     * keeps its current state. The titles come from the caller instead of string resources, and no
     * background is applied.
     */
    public static void setStatus(TextView textView, String endTitle, String foreShowTitle, FusionPlayerModel.PlayStatus onStatus) {
        if (onStatus == null) {
            return;
        }
        textView.setVisibility((onStatus == FusionPlayerModel.PlayStatus.LIVE || onStatus == FusionPlayerModel.PlayStatus.PLAYBACK) ? View.GONE : View.VISIBLE);
        switch (onStatus) {
            case FORE_SHOW:
                textView.setText(foreShowTitle);
                break;
            case END:
                textView.setText(endTitle);
                break;
            default:
                break;
        }
    }

    /**
     * The bar appears only in LIVE. The refresh icon inside it also needs onPlayIsMock to equal
     * simpleMode, so it shows when both are true or both are false. The view must contain a child
     * with id refresh_icon.
     */
    public static void SimpleBarLiveRefresh(View view, FusionPlayerModel.PlayStatus onStatus, boolean onPlayIsMock, boolean simpleMode) {
        boolean visible = onStatus == FusionPlayerModel.PlayStatus.LIVE;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);

        boolean showRefresh = visible && onPlayIsMock == simpleMode;
        ImageView refreshIcon = view.findViewById(R.id.refresh_icon);
        refreshIcon.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
    }

    /**
     * 视频开始结束时间显示
     */
    public static void countDownBook(CountDownBookView countDownBook, String time,
                                     FusionPlayerModel.PlayStatus onStatus, boolean onPlayIsMock,
                                     boolean simpleMode, long endTime, String endTimeUnits) {
        // Shown only in FORE_SHOW with both mock and simple mode on. This is the simple-mode
        // counterpart of countDownText. Units and the reservation flag are applied even when the
        // view ends up hidden.
        boolean timeValid = onStatus == FusionPlayerModel.PlayStatus.FORE_SHOW && onPlayIsMock && simpleMode;
        countDownBook.setUnits(endTimeUnits);
        countDownBook.setReservationEnable(simpleMode);
        if (timeValid) {
            countDownBook.setDeadLineTime(endTime);
            countDownBook.setVisibility(View.VISIBLE);
        } else {
            // Stopping the countdown before hiding keeps a hidden view from ticking on.
            countDownBook.stopCountTime();
            countDownBook.setVisibility(View.GONE);
        }
    }

    /**
     * 视频开始时间显示
     */
    public static void countDownText(CountDownTextView countDownBook, String time,
                                     FusionPlayerModel.PlayStatus onStatus, boolean onPlayIsMock,
                                     boolean simpleMode, long startTime, String units) {
        // Requires an empty time string and simple mode off, the opposite of countDownBook. With
        // an empty time in FORE_SHOW with mock on, at most one of the two countdowns is visible.
        boolean timeValid = TextUtils.isEmpty(time) && onStatus == FusionPlayerModel.PlayStatus.FORE_SHOW && onPlayIsMock && !simpleMode;
        countDownBook.setUnits(units);
        countDownBook.setReservationEnable(simpleMode);
        if (timeValid) {
            countDownBook.setDeadLineTime(startTime);
            countDownBook.setVisibility(View.VISIBLE);
        } else {
            countDownBook.stopCountTime();
            countDownBook.setVisibility(View.GONE);
        }
    }

    public static void previewPromptVisibility(TextView textView, String previewPrompt, FusionPlayerModel.PlayStatus onStatus, boolean onPlayIsMock, boolean simpleMode) {
        // Uses the same condition shape as countDownText, applied to the preview prompt text.
        textView.setVisibility(TextUtils.isEmpty(previewPrompt) && onStatus == FusionPlayerModel.PlayStatus.FORE_SHOW && onPlayIsMock && !simpleMode ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新下载图片
     */
    public static void setImageUri(ImageView imageView, String url) {
        UIUtil.loadImage(imageView, url);
    }

    /**
     * 更新下载图片
     */
    public static void setImageUrl(ImageView imageView, String url) {
        // An empty URL hides the view. A non-empty URL does not make a hidden view visible here;
        // setVisibilityImageUrl is the variant that does.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            if (imageView.getVisibility() != View.VISIBLE) {
                // Clearing to a transparent color before loading keeps the previous image from
                // flashing when the view is next shown.
                imageView.setImageResource(R.color.tvu_full_trans);
            }
            UIUtil.loadImage(imageView, url);
        }
    }

    /**
     * 更新下载图片
     */
    public static void setVisibilityImageUrl(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            UIUtil.loadImage(imageView, url);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void roomName(TextView textView, String roomName) {
        // A null name leaves the current text in place. Otherwise the text is cut with an ending
        // ellipsis to fit 240 units converted by UIUtil.dip2px, measured with the view's own paint
        // so the font size counts.
        if (roomName == null) {
            return;
        }

        float maxWidth = UIUtil.dip2px(textView.getContext(), 240);
        CharSequence ell = TextUtils.ellipsize(roomName, textView.getPaint(), maxWidth, TextUtils.TruncateAt.END);
        textView.setText(ell);
    }

    public static void viewVisible(View view, Boolean visible) {
        // visible is unboxed, so it must not be null.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void viewEnable(View view, Boolean enable) {
        view.setEnabled(enable);
    }

    public static void setSpeedSelected(RoundTextView roundTextView, SettingSpeedModel settingSpeedModel, int speed) {
        // The view's tag must be a String holding an integer. Integer.valueOf unboxes for a
        // numeric compare, so tag "2" with speed 2 counts as selected. Landscape and portrait use
        // separate selected and unselected color pairs.
        boolean speedSelected = speed == Integer.valueOf((String) roundTextView.getTag());
        if (settingSpeedModel.isLandScape()) {
            if (speedSelected) {
                roundTextView.setTextColor(Color.parseColor("#94C2FF"));
                roundTextView.setBackGroundColor(Color.parseColor("#4D4086FF"));
            } else {
                roundTextView.setTextColor(Color.parseColor("#FFFFFF"));
                roundTextView.setBackGroundColor(Color.parseColor("#29FFFFFF"));
            }
        } else {
            if (speedSelected) {
                roundTextView.setTextColor(Color.parseColor("#3370FF"));
                roundTextView.setBackGroundColor(Color.parseColor("#334086FF"));
            } else {
                roundTextView.setTextColor(Color.parseColor("#757577"));
                roundTextView.setBackGroundColor(Color.parseColor("#2C2D30"));
            }
        }
    }

    public static void setFullScreenIcon(ImageView imageView, boolean isLandscape) {
        // In landscape the button shows the small-screen icon, in portrait the full-screen icon. A
        // custom drawable from settings wins over the bundled resource.
        if (isLandscape) {
            if (CustomSettings.Holder.mSettings.getSmallScreenIcon() != null) {
                imageView.setImageDrawable(CustomSettings.Holder.mSettings.getSmallScreenIcon());
            } else {
                imageView.setImageResource(R.mipmap.tvu_small_screen_btn);
            }
        } else {
            if (CustomSettings.Holder.mSettings.getFullScreenIcon() != null) {
                imageView.setImageDrawable(CustomSettings.Holder.mSettings.getFullScreenIcon());
            } else {
                imageView.setImageResource(R.mipmap.tvu_full_screen_btn);
            }
        }
    }

    public static void playerThemeColor(SeekBar seekBar, int color) {
        //配置主题
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getThumb();
        GradientDrawable gradientDrawable1 = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.outline);
        if (color != 0) {
            if (gradientDrawable1 != null) {
                // Subtracting 0x80000000 lowers the alpha byte of an opaque color. For example,
                // 0xFF3370FF becomes 0x7F3370FF, so the outline is a translucent version of the
                // theme color.
                gradientDrawable1.setColor(color - 0x80000000);
            }
            ClipDrawable clipDrawable = (ClipDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1);
            GradientDrawable gradientDrawable2 = (GradientDrawable) clipDrawable.getDrawable();
            gradientDrawable2.setColor(color);
        } else {
            if (gradientDrawable1 != null) {
                // With no theme color, the outline gets the full opaque default rather than a
                // translucent one.
                gradientDrawable1.setColor(0xFF3370FF);
            }
            ClipDrawable clipDrawable = (ClipDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1);
            GradientDrawable gradientDrawable2 = (GradientDrawable) clipDrawable.getDrawable();
            gradientDrawable2.setColor(0xFF3370FF);
        }
    }

    public static void formatNum(TextView textView, int num, String numType) {
        // An empty unit leaves the current text unchanged.
        if (TextUtils.isEmpty(numType)) {
            return;
        }

        String finalType = numType;
        boolean isK = "k".equals(finalType);
        // Above 9999, "k" divides by 1000 and any other unit divides by 10000. So 12345 gives
        // "12.3k", while with another unit 25000 gives "2.5" plus the unit. Between 1000 and 9999
        // only "k" abbreviates: 1500 gives "1.5k" but stays "1500" otherwise. Locale.CHINESE fixes
        // '.' as the decimal separator.
        if (num > 9999) {
            textView.setText(String.format(Locale.CHINESE, "%.1f" + finalType, num * 1f / (isK ? 1000 : 10000)));
        } else if (num > 999 && isK) {
            textView.setText(String.format(Locale.CHINESE, "%.1f" + finalType, num * 1f / 1000));
        } else {
            textView.setText(String.valueOf(num));
        }
    }

    public static void setVideoPlayingIcon(ImageView imageView, boolean isPlaying) {
        // While playing, the start icon is shown, with a custom drawable from settings taking
        // priority over the bundled one, and the same applies to the pause icon.
        if (isPlaying) {
            if (CustomSettings.Holder.mSettings.getPlayerStartIcon() != null) {
                imageView.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerStartIcon());
            } else {
                imageView.setImageResource(R.mipmap.tvu_contiune_play_icon);
            }
        } else {
            if (CustomSettings.Holder.mSettings.getPlayerPauseIcon() != null) {
                imageView.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerPauseIcon());
            } else {
                imageView.setImageResource(R.mipmap.tvu_play_video_icon);
            }
        }
    }

    public static void customColor(TextView textView, int color) {
        // Zero means unset and keeps the existing color, so fully transparent black cannot be
        // applied here.
        if (color != 0) {
            textView.setTextColor(color);
        }
    }

    public static void customTextSize(TextView textView, float fontSize) {
        // The single-argument setTextSize reads the value as scaled pixels (sp).
        textView.setTextSize(fontSize);
    }

    public static void roomPromptSettings(TextView textView, int paddingHor, int padding, int cornerRadius, int topMargin, boolean isLandScape) {
        // A fresh background drawable is set on each call, picked by orientation. The corner
        // radius tweak below relies on it being a GradientDrawable.
        if (isLandScape) {
            textView.setBackground(ResourcesCompat.getDrawable(textView.getContext().getResources(), R.drawable.tvu_portrait_fore_show_tip_bg, null));
        } else {
            textView.setBackground(ResourcesCompat.getDrawable(textView.getContext().getResources(), R.drawable.tvu_fore_show_tip_bg, null));
        }

        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        // Each zero argument skips its adjustment. Nonzero values are converted with UIUtil.dip2px
        // before use.
        if (cornerRadius != 0) {
            if (gradientDrawable != null) {
                gradientDrawable.setCornerRadius(UIUtil.dip2px(textView.getContext(), cornerRadius));
            }
        }

        if (topMargin != 0) {
            // Requires FrameLayout.LayoutParams. Setting a top margin also forces centered
            // gravity.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = (int) UIUtil.dip2px(textView.getContext(), topMargin);
            textView.setLayoutParams(layoutParams);
        }

        if (padding != 0) {
            int intPadding = (int) UIUtil.dip2px(textView.getContext(), padding);
            // Vertical padding is set first and horizontal after. Each call reads back the other
            // pair, so neither step overwrites the other.
            textView.setPadding(textView.getPaddingLeft(), intPadding, textView.getPaddingRight(), intPadding);
        }

        if (paddingHor != 0) {
            int CustomPadding = (int) UIUtil.dip2px(textView.getContext(), paddingHor);
            textView.setPadding(CustomPadding, textView.getPaddingTop(), CustomPadding, textView.getPaddingBottom());
        }
    }

    public static void replayTipText(TextView textView, String replayTxt, String replayTxtMul, int curLanguageIndex) {
        // The mapped language index is used only with the multi-language text. The plain replayTxt
        // is indexed with the raw curLanguageIndex.
        int languageIdx = CustomSettings.Holder.mSettings.getCurLanguageIdx(curLanguageIndex);
        if (replayTxtMul != null) {
            replayTxt = replayTxtMul;
            curLanguageIndex = languageIdx;
        }

        if (replayTxt != null) {
            // Entries are split on '|'. For "A|B", index 1 shows "B", while index 5 is out of
            // range and shows the whole "A|B". If both texts are null, the view is left untouched.
            String[] split = replayTxt.split("\\|");
            if (curLanguageIndex < split.length) {
                replayTxt = split[curLanguageIndex];
            }
            textView.setText(replayTxt);
        }
    }

    public static void watermarkText(View textView, String watermark) {
        // An empty watermark clears the background. Otherwise the generated watermark drawable
        // replaces any existing background.
        if (StringUtils.isEmpty(watermark)) {
            textView.setBackground(null);
        } else {
            textView.setBackground(new Watermark.Builder(watermark).build().generateDrawable());
        }
    }

    public static void announcementEnable(TextView textView, boolean enable) {
        textView.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            // A marquee-ellipsized TextView scrolls only while selected, so enabling also selects
            // it.
            textView.setSelected(true);
        }
    }

    public static void exitIconPosition(View view, boolean landscape) {
        // Only landscape is handled. A portrait call does not undo an earlier landscape move.
        if (landscape) {
            View topBarLayout = view;
            FrameLayout.LayoutParams exitBtnParams = (FrameLayout.LayoutParams) ((ImageView) topBarLayout.findViewById(R.id.exit_btn)).getLayoutParams();
            // The exit button moves to the end with a 12-unit margin, and the share button gets a
            // 46-unit end margin so it sits beside the exit button. Both must use
            // FrameLayout.LayoutParams.
            exitBtnParams.gravity = Gravity.END;
            exitBtnParams.setMarginStart(0);
            exitBtnParams.setMarginEnd((int) UIUtil.dip2px(topBarLayout.getContext(), 12));

            View shareBtn = ((ImageView) topBarLayout.findViewById(R.id.share_btn));
            FrameLayout.LayoutParams shareBtnParams = ((FrameLayout.LayoutParams) shareBtn.getLayoutParams());
            shareBtnParams.setMarginEnd((int) UIUtil.dip2px(topBarLayout.getContext(), 46));
            shareBtn.requestLayout();
        }
    }

    public static void fusionPlayerFullScreen(FrameLayout frameLayout, boolean isLandscape) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        TVUAspectRatioCardView playerView = frameLayout.findViewById(R.id.live_player_card_view);
        if (isLandscape) {
            // The original margins and padding are saved in the tag only once. A second landscape
            // call would otherwise store the zeroed values and lose the portrait layout.
            if (frameLayout.getTag() == null) {
                int[] margin = {
                        layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin
                };
                int[] padding = {
                        frameLayout.getPaddingLeft(), frameLayout.getPaddingTop(), frameLayout.getPaddingRight(), frameLayout.getPaddingBottom()
                };
                frameLayout.setTag(new Pair<>(margin, padding));
            }

            // Only left and right margins are zeroed. Top and bottom margins stay but are restored
            // from the snapshot anyway.
            playerView.setResizeMode(TVUAspectRatioCardView.RESIZE_MODE_FILL);
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.setPadding(0, 0, 0, 0);
        } else {
            if (frameLayout.getTag() != null) {
                // Arrays are stored as left, top, right, bottom, matching the indices read here.
                // The tag stays set, so later landscape entries reuse the first snapshot.
                Pair<int[], int[]> pair = (Pair<int[], int[]>) frameLayout.getTag();
                int[] margin = pair.first;
                int[] padding = pair.second;
                layoutParams.leftMargin = margin[0];
                layoutParams.topMargin = margin[1];
                layoutParams.rightMargin = margin[2];
                layoutParams.bottomMargin = margin[3];
                frameLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            playerView.setResizeMode(TVUAspectRatioCardView.RESIZE_MODE_FIXED_WIDTH);
        }
        frameLayout.setLayoutParams(layoutParams);
    }


    public static void netWorkChangeText(TextView textView, boolean isShowNetError,
                                         String netErrorText, String nonWIFIText,
                                         int curNetWorkLevel, int netWorkTextColor,
                                         int netWorkToastTextColor) {
        // The parameter is replaced by the language index that settings map it to, and that index
        // picks the text entry.
        curNetWorkLevel = CustomSettings.Holder.mSettings.getCurLanguageIdx(curNetWorkLevel);
        String text;
        if (isShowNetError) {
            if (CustomSettings.Holder.mSettings.getNetErrorText() != null) {
                netErrorText = CustomSettings.Holder.mSettings.getNetErrorText();
            }
            // A single entry is used whole. With several entries, the mapped index picks one, and
            // an index past the end keeps the whole '|' string.
            String[] split = netErrorText.split("\\|");
            text = split.length > 1 && curNetWorkLevel < split.length ? split[curNetWorkLevel] : netErrorText;
            // A zero color falls back to white, and the same rule applies to the toast color
            // below.
            textView.setTextColor(netWorkTextColor == 0 ? Color.WHITE : netWorkTextColor);
            textView.setText(text);
        } else {
            // When the non-WiFi toast is disabled, nothing is written, so the view keeps its
            // previous text and color.
            if (CustomSettings.Holder.mSettings.isShowNonWiFiToast()) {
                if (CustomSettings.Holder.mSettings.getNonWIFIText() != null) {
                    nonWIFIText = CustomSettings.Holder.mSettings.getNonWIFIText();
                }

                if (nonWIFIText != null) {
                    String[] split = nonWIFIText.split("\\|");
                    if (split.length > 1) {
                        // A single entry is used whole. With several entries, an index past the
                        // end keeps the whole '|' string.
                        nonWIFIText = curNetWorkLevel < split.length ? split[curNetWorkLevel] : nonWIFIText;
                    }
                }

                textView.setTextColor(netWorkToastTextColor == 0 ? Color.WHITE : netWorkToastTextColor);
                textView.setText(nonWIFIText);
            }
        }
    }

    public static void netWorkChangeBtn(TextView textView, String netWork, int curNetWorkLevel) {
        // The custom button text and the language-index mapping go together. Without custom text,
        // the raw curLanguageIndex indexes the caller's string.
        if (!TextUtils.isEmpty(CustomSettings.Holder.mSettings.getNetErrorBtn())) {
            netWork = CustomSettings.Holder.mSettings.getNetErrorBtn();
            curNetWorkLevel = CustomSettings.Holder.mSettings.getCurLanguageIdx(curNetWorkLevel);
        }

        if (netWork != null) {
            String[] split = netWork.split("\\|");
            if (curNetWorkLevel < split.length) {
                netWork = split[curNetWorkLevel];
            } else {
                // Unlike the other text pickers, an out-of-range index falls back to the first
                // entry. For "Retry|X" with index 3, the result is "Retry". A null text clears the
                // view.
                netWork = split[0];
            }
        }

        textView.setText(netWork);
    }

    public static void customLoadingIcon(ImageView imageView, Drawable drawable) {
        // A null drawable keeps the current image.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static void peopleCountVisible(View topDisplayViewLayout, boolean showTopView, boolean onPlayIsMock, boolean simpleMode, boolean playerVisibility) {
        // Hidden when the top view is off, when playerVisibility is true, or in simple mode with
        // mock on. It is visible in every other case.
        if (!showTopView || playerVisibility == true) {
            topDisplayViewLayout.setVisibility(View.GONE);
        } else {
            if (simpleMode && onPlayIsMock) {
                topDisplayViewLayout.setVisibility(View.GONE);
            } else {
                topDisplayViewLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void centerPauseVisibility(ImageView imageView, boolean isPlaying, boolean onPlayIsMock) {
        // The pause button shows only while playing a non-mock stream.
        if (onPlayIsMock || !isPlaying) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void videoSettingVisibility(TextView textView, String videoSettings, FusionPlayerModel.PlayStatus onStatus) {
        // Visible only with non-empty settings text and status FORE_SHOW or PLAYBACK.
        textView.setVisibility(TextUtils.isEmpty(videoSettings) || !(onStatus == FusionPlayerModel.PlayStatus.FORE_SHOW || onStatus == FusionPlayerModel.PlayStatus.PLAYBACK) ? View.GONE : View.VISIBLE);
    }

    public static void liveRefreshPosition(ImageView imageView, boolean isFullscreen, FusionPlayerModel.PlayStatus onStatus, boolean onPlayIsMock) {
        // Shown only in LIVE when isFullscreen equals onPlayIsMock. For example, full screen with
        // mock on shows it, and full screen with mock off hides it.
        imageView.setVisibility(onStatus == FusionPlayerModel.PlayStatus.LIVE ? (isFullscreen != onPlayIsMock ? View.GONE : View.VISIBLE) : View.GONE);
    }

    public static void seekBarListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        // A SeekBar holds one change listener, so this replaces any listener set before.
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }
}
