/*
 * Data-binding adapters that map custom layout attributes onto ImageView and TextView properties.
 * Most of them treat zero or null as "not set" and leave the view as it is. The exception is
 * pull_margin_bottom, which always applies its value. hintSize builds a hint from pipe-separated,
 * per-language text, then styles it with whole-text size and typeface spans.
 */
package com.bytedance.live.sdk.player.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.util.UIUtil;

public class DebugBindingAdapter {

    @BindingAdapter("customic")
    public static void customIcon(ImageView imageView, Drawable customIcon) {
        if (customIcon != null) {
            imageView.setImageDrawable(customIcon);
        }
    }

    @BindingAdapter("customicon_size")
    public static void customIconSize(ImageView imageView, int width) {
        // The size is in dp, capped at 60 (80 becomes 60), and then converted to pixels for both
        // width and height. The cast requires the view's parent to give it
        // LinearLayout.LayoutParams.
        if (width > 0) {
            int dp = Math.min(width, 60);
            int px = (int) UIUtil.dip2px(imageView.getContext(), dp);
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) imageView.getLayoutParams());
            layoutParams.height = px;
            layoutParams.width = px;
            imageView.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("pull_margin_bottom")
    public static void pull_margin_bottom(View view, int pull_margin_bottom) {

        // There is no zero check here, so a value of 0 sets the bottom margin to 0. The layout
        // params must be MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.bottomMargin = SizeUtils.dp2px(pull_margin_bottom);
        view.setLayoutParams(marginLayoutParams);

    }



    @BindingAdapter("font_color")
    public static void fontColor(TextView textView, int fontColor) {
        // Zero means "unset", so a fully transparent black color (0x00000000) cannot be applied
        // through this attribute.
        if (fontColor != 0){
            textView.setTextColor(fontColor);
        }
    }

    @BindingAdapter("font_size")
    public static void fontSize(TextView textView, int fontSize) {
        if (fontSize != 0){
            // TextView.setTextSize with a single argument interprets the value as sp.
            textView.setTextSize(fontSize);
        }

    }

    /**
     * With requireAll true, this adapter is used only when all five attributes are bound on the
     * view.
     */
    @BindingAdapter(value = {"font_size_hint","font_family_hint","i18n_placeholder_text","i18n_placeholder_index","i18n_default_placeholder"}, requireAll = true)
    public static void hintSize(TextView editText, int fontSize, Typeface typeface,String placeHolderText ,int placeHolderIndex,String default_placeholder) {
        String hintString;
        // The default placeholder uses the raw index. Explicit placeholder text has its index
        // mapped to the current language's index first.
        if(placeHolderText == null) {
            placeHolderText = default_placeholder;
        }else{
            placeHolderIndex = CustomSettings.Holder.mSettings.getCurLanguageIdx(placeHolderIndex);
        }
        if(placeHolderText!=null) {
             // The pipe is escaped because split takes a regex. For example, "A|B|C" with index 1
             // gives "B", while index 5 is out of range and falls back to "A".
             String[] parts = placeHolderText.split("\\|"); // 里面的参数表示正则
            if(placeHolderIndex< parts.length) {
                hintString = parts[placeHolderIndex];
            }else{
                hintString = parts[0];
            }
            SpannableString ss = new SpannableString(hintString);
            if (fontSize != 0){
                // AbsoluteSizeSpan's int constructor takes pixels, so the sp size is converted
                // first. The span covers the whole hint.
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int)UIUtil.sp2px(editText.getContext(), fontSize));
                ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // The custom typeface span is applied only on API 28 and later; older devices keep the
            // default hint font.
            if(typeface!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ss.setSpan(new CustomTypeFaceSpan(typeface), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            editText.setHint(ss);
        }else{
             // When there is no placeholder text at all, the existing hint is restyled in place
             // with the same spans.
             SpannableString ss = new SpannableString(editText.getHint());
            if (fontSize != 0){
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int)UIUtil.sp2px(editText.getContext(), fontSize));
                ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if(typeface!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ss.setSpan(new CustomTypeFaceSpan(typeface), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            editText.setHint(ss);
        }


    }

    @BindingAdapter("font_family")
    public static void typeFace(TextView textView, Typeface fontfamily) {
        // A null font family leaves the current typeface unchanged.
        if (fontfamily != null){
            textView.setTypeface(fontfamily);
        }

    }
}
