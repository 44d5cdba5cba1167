package com.bytedance.live.sdk.player.emoji;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the emoji lists: a JSON array of {"text", "code"} objects in an asset file.
 */
public class EmojiUtils {
    /**
     * The asset's text (UTF-8), or null when it can't be read.
     */
    public static String getStringFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * One entry per array element; an element that isn't an object gives null.
     */
    public static List<EmojiInfo> parseToList(JSONArray array) {
        List<EmojiInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            EmojiInfo info = null;
            if (object != null) {
                info = new EmojiInfo();
                info.text = object.optString("text");
                info.code = object.optString("code");
            }
            list.add(info);
        }
        return list;
    }
}
