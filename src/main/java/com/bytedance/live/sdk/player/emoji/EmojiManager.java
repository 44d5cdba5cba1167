/*
 * Turns bracketed tokens such as "[smile]" in text into image spans whose pictures load from
 * remote URLs. A lazily created singleton holds a map from token text to EmojiInfo, which
 * parseEmoJi fills on first use through loadEmojiConfig. Loading reads two JSON asset lists, one
 * static and one animated, and builds each entry's URL from a host prefix chosen by the oversea
 * setting, the entry's code and a file suffix. parseEmoJi then removes earlier GlideImageSpans,
 * scans with mPattern and attaches a GlideImageSpan for each match found in the map.
 */
package com.bytedance.live.sdk.player.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.GlideImageSpan;
import com.bytedance.live.sdk.player.CustomSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 解析表情符号 [xxx]
 * 资源放在远程，通过 GlideImageSpan 加载
 */
public class EmojiManager {
    /**
     * Null means not loaded yet or loading failed; parseEmoJi tries to load again whenever it is
     * null.
     */
    private Map<String, EmojiInfo> mEmojiMap;
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    private static volatile EmojiManager sInstance;

    private static String ASSETS_FILE_NAME = "emoji/emoji.txt";
    private static final String ASSETS_FILE_NAME_GIF = "emoji/gif_emoji.txt";

    private static String HTTP_PREFIX_SG = "https://sg.cdn.example/emoji/png/";
    private static String HTTP_PREFIX_GIF_SG = "https://sg.cdn.example/emoji/gif/dynamic_small_";
    private static String HTTP_PREFIX = "https://static.cdn.example/emoji/png/";
    private static String HTTP_PREFIX_GIF = "https://static.cdn.example/emoji/gif/dynamic_small_";

    private static String PNG_SUFFIX = ".png";
    private static String GIF_SUFFIX = ".gif";


    /**
     * Matches "[", then one or more letters, digits, characters from the two Unicode ranges or the
     * fullwidth question mark, closed by "]" or "~]". In "hi[smile]!" it finds "[smile]" from
     * index 2 to 9; "[a b]" does not match because of the space.
     */
    private Pattern mPattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5\\u0800-\\u4e00？]+(~\\]|\\])");

    /**
     * Returns null for empty text, an unloaded map or an unknown token; the caller skips these
     * matches.
     */
    private String getEmojiResUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (mEmojiMap == null) {
            return null;
        }
        EmojiInfo emojiInfo = mEmojiMap.get(text);
        return emojiInfo == null ? null : emojiInfo.resUrl;
    }

    private EmojiManager() {

    }

    public static EmojiManager getInstance() {
        if (sInstance == null) {
            synchronized (EmojiManager.class) {
                if (sInstance == null) {
                    sInstance = new EmojiManager();
                }
            }
        }
        return sInstance;
    }

    private void loadEmojiConfig() {
        // The map is created fresh on each load. The PNG list is read before the GIF list, so a
        // GIF entry with the same text replaces the PNG one.
        mEmojiMap = new HashMap<>();

        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            fillEmojiMap(ASSETS_FILE_NAME, HTTP_PREFIX_SG, PNG_SUFFIX);
            fillEmojiMap(EmojiManager.ASSETS_FILE_NAME_GIF, HTTP_PREFIX_GIF_SG, GIF_SUFFIX);
        } else {
            fillEmojiMap(ASSETS_FILE_NAME, HTTP_PREFIX, PNG_SUFFIX);
            fillEmojiMap(EmojiManager.ASSETS_FILE_NAME_GIF, HTTP_PREFIX_GIF, GIF_SUFFIX);
        }
    }

    public void fillEmojiMap(String assetsFileName, String fixName, String suffix) {
        Context context = AppContextUtil.getAppContext();
        String content = EmojiUtils.getStringFromAssets(context, assetsFileName);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(content);
            List<EmojiInfo> emojiInfoList = EmojiUtils.parseToList(jsonArray);
            int size = emojiInfoList.size();
            for (int i = 0; i < size; i++) {
                EmojiInfo emojiInfo = emojiInfoList.get(i);
                if (emojiInfo != null) {
                    // The URL is prefix + code + suffix, so code "01" with the PNG suffix gives
                    // prefix + "01.png". Lookups use the whole matched token, brackets included,
                    // so an entry is found only if its text has that same form.
                    emojiInfo.resUrl = fixName + emojiInfo.code + suffix;
                    mEmojiMap.put(emojiInfo.text, emojiInfo);
                }
            }
        } catch (Exception e) {
            // Any parse failure throws away the whole map, including entries from an earlier list,
            // so parseEmoJi returns plain text and tries loading again on the next call.
            mEmojiMap = null;
            e.printStackTrace();
        }
    }

    public SpannableString parseEmoJi(TextView textView, CharSequence charSequence) {
        if (mEmojiMap == null) {
            loadEmojiConfig();
        }
        if (mEmojiMap == null) {
            return SpannableString.valueOf(charSequence);
        }
        // Removing old image spans from the input stops a second parse of already-processed text
        // from stacking images on the same range.
        if (charSequence instanceof Spannable) {
            Spannable span = (Spannable) charSequence;
            GlideImageSpan[] oldSpans =
                    span.getSpans(0, charSequence.length(), GlideImageSpan.class);
            if (oldSpans != null && oldSpans.length > 0) {
                for (GlideImageSpan oldSpan : oldSpans) {
                    span.removeSpan(oldSpan);
                }
            }
        }
        SpannableString spannable = SpannableString.valueOf(charSequence);
        Matcher matcher = mPattern.matcher(charSequence);
        while (matcher.find()) {
            final String text = matcher.group();
            final int start = matcher.start();
            final int end = matcher.end();
            // Tokens that match the pattern but are not in the map stay as plain text.
            String resPath = getEmojiResUrl(text);
            if (StringUtils.isEmpty(resPath)) {
                continue;
            }
            spannable.setSpan(new GlideImageSpan(textView, resPath), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
