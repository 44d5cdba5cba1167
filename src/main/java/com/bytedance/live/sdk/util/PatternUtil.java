package com.bytedance.live.sdk.util;

import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes parts of a comment or text tappable; the text view is set to pass taps to the spans.
 */
public class PatternUtil {
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");

    /**
     * Every http(s) link in the text opens in the app that views it.
     */
    public static void urlMatch(Spannable text, TextView textView) {
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.attemptViewUri(widget.getContext(), Uri.parse(url));
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The range start..end calls listener on a tap and keeps its own look.
     */
    public static void customTextClick(Spannable text, TextView textView, int start, int end, View.OnClickListener listener) {
        text.setSpan(new PlainClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The first place the nickname appears opens the commenter's page, as a tap on the avatar does.
     */
    public static void nickNameMatch(Spannable text, String nickName, SingleCommentModel model, TextView textView) {
        int start = text.toString().indexOf(nickName);
        if (nickName.isEmpty() || start < 0) {
            return;
        }
        text.setSpan(new PlainClickableSpan() {
            @Override
            public void onClick(View widget) {
                model.onAvatarImageViewClick(widget);
            }
        }, start, start + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private abstract static class PlainClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // keeps the colour and size spans of the text, with no underline
        }
    }
}
