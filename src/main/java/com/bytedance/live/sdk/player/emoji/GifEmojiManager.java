/*
 * Turns bracketed tokens of the form "[name~]" in text into image spans that load animated GIFs
 * from URLs. The constructor reads a JSON array from an assets file into a map from emoji text to
 * its info, giving each entry a URL built from the prefix, its code and ".gif". parseGifEmoji
 * retries that load if the map is still absent, strips old GlideImageSpans from spannable input,
 * then matches tokens and attaches a span to each known one. Unknown tokens stay as plain text.
 */
package com.bytedance.live.sdk.player.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.GlideImageSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class GifEmojiManager {

	/**
	 * Matches a bracketed run of ASCII letters, digits, characters in the listed Unicode ranges or
	 * the full-width question mark, closed by "~]"; for example "[abc~]" matches but "[abc]" does
	 * not.
	 */
	private Pattern mPattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5\\u0800-\\u4e00？]+~\\]");
	/**
	 * Keyed by EmojiInfo.text; it stays null until a config load succeeds, so every lookup checks
	 * it first.
	 */
	private Map<String, EmojiInfo> mEmojiMap;

	private static final String ASSETS_FILE_NAME = "emoji/gif_emoji.txt";
	private static String HTTP_PREFIX = "https://cdn.example/emoji/dynamic_small/dynamic_small_";
	private static String GIF_SUFFIX = ".gif";

	public GifEmojiManager() {
		loadEmojiConfig();
	}

	/**
	 * Returns null for empty text, a missing map or a key with no entry, and callers treat null as
	 * no emoji.
	 */
	private String getEmojiResUrl(String text) {
		if(TextUtils.isEmpty(text)){
			return null;
		}

		if (mEmojiMap == null) {
			return null;
		}


		EmojiInfo info = mEmojiMap.get(text);

		return info != null ? info.resUrl : null;
	}

	/**
	 * A parse failure resets the map to null so the next parseGifEmoji call retries; null list
	 * entries are skipped, and a duplicate text keeps the last entry.
	 */
	private void loadEmojiConfig() {
		String configString = EmojiUtils.getStringFromAssets(AppContextUtil.getAppContext(), ASSETS_FILE_NAME);
		if (TextUtils.isEmpty(configString)) {
			return;
		}
		try {
			List<EmojiInfo> emojiList = EmojiUtils.parseToList(new JSONArray(configString));
			int count = emojiList.size();
			mEmojiMap = new HashMap<String, EmojiInfo>();
			for (int i = 0; i < count; i++) {
				EmojiInfo info = emojiList.get(i);
				if (info != null) {
					info.resUrl = HTTP_PREFIX + info.code + GIF_SUFFIX;
					mEmojiMap.put(info.text, info);
				}
			}
		} catch (Exception e) {
			mEmojiMap = null;
			e.printStackTrace();
		}
	}

	public SpannableString parseGifEmoji(TextView view, CharSequence content) {
		if (mEmojiMap == null) {
			loadEmojiConfig();
		}
		if (mEmojiMap == null) {
			return SpannableString.valueOf(content);
		}

		// Old GlideImageSpans are removed from the caller's own Spannable, so parsing the same
		// text again does not stack spans.
		if (content instanceof Spannable) {
			Spannable spannableStr = ((Spannable) content);
			int contentLength = content.length();
			GlideImageSpan[] spans = spannableStr.getSpans(0, contentLength, GlideImageSpan.class);
			if (spans != null && spans.length > 0) {
				for (GlideImageSpan span : spans) {
					spannableStr.removeSpan(span);
				}
			}
		}

		SpannableString spanStr = SpannableString.valueOf(content);

		Matcher matcher = mPattern.matcher(content);

		while (matcher.find()) {
			String key = matcher.group();
			int startIndex = matcher.start();
			int endIndex = matcher.end();
			String url = getEmojiResUrl(key);
			if (!StringUtils.isEmpty(url)) {
				GlideImageSpan span = new GlideImageSpan(view, url);
				// The span covers the whole token, brackets and "~" included; exclusive bounds
				// keep text typed at either edge outside it.
				spanStr.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spanStr;
	}

}
