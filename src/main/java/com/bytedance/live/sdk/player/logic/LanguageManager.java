package com.bytedance.live.sdk.player.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.utils.AppContextUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The room's current language: its strings (one Properties table per language, read from the assets
 * at bdlive_language/&lt;language&gt;.properties; none there gives an empty table), its position in the
 * room's language list (texts from the server hold one "|"-separated entry per listed language) and
 * the listeners told when it changes.
 */
public class LanguageManager extends BaseObserver<LanguageManager.LanguageManagerListener> {

    /**
     * value is the language's number on the server; values() keeps that order.
     */
    public enum LANGUAGE {
        ZH_HANS(0),
        EN(1),
        JA(2),
        ZH_HANT(3);

        public final int value;

        LANGUAGE(int value) {
            this.value = value;
        }
    }

    public interface LanguageManagerListener {
        void onLanguageChanged(LANGUAGE language, int curLanguageIdx, Properties curProperties);
    }

    public static Properties curProperties = new Properties();
    public static int curLanguageIdx;
    public static LANGUAGE mCurrentLanguage = LANGUAGE.ZH_HANS;

    private static LanguageManager sInstance;

    private final ArrayList<Integer> languageList = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized LanguageManager getInstance() {
        if (sInstance == null) {
            sInstance = new LanguageManager();
            curProperties = load(mCurrentLanguage);
        }
        return sInstance;
    }

    /**
     * The entry of a "|"-separated text for the current language (the first when there are fewer).
     */
    public static String getLanguageString(String text) {
        if (text == null) {
            return null;
        }
        String[] split = text.split("\\|");
        return curLanguageIdx < split.length ? split[curLanguageIdx] : split[0];
    }

    /**
     * A new listener is told the current language too, on the main thread once the code that adds it
     * (often its constructor, before its views exist) has run; unless it has been removed by then.
     */
    @Override
    public void addListener(LanguageManagerListener listener) {
        super.addListener(listener);
        mainHandler.post(() -> {
            if (listenerList.contains(listener)) {
                listener.onLanguageChanged(mCurrentLanguage, curLanguageIdx, curProperties);
            }
        });
    }

    public Properties getCurProperties() {
        return curProperties;
    }

    public String getI18nString(String key) {
        return curProperties.getProperty(key);
    }

    public LANGUAGE getCurrentLanguage() {
        return mCurrentLanguage;
    }

    public ArrayList<Integer> getLanguageList() {
        return languageList;
    }

    /**
     * The room's languages (LANGUAGE values); the current one stays when listed, else the first.
     */
    public void initComponent(ArrayList<Integer> languages) {
        if (languageList != languages) {
            languageList.clear();
            languageList.addAll(languages);
        }
        if (!languageList.isEmpty() && !languageList.contains(mCurrentLanguage.value)) {
            setCurLanguage(LANGUAGE.values()[languageList.get(0)]);
        } else {
            setCurLanguage(mCurrentLanguage);
        }
    }

    public void setCurLanguage(LANGUAGE language) {
        if (language != mCurrentLanguage) {
            curProperties = load(language);
        }
        mCurrentLanguage = language;
        curLanguageIdx = Math.max(0, languageList.indexOf(language.value));
        traverseListener(listener -> listener.onLanguageChanged(mCurrentLanguage, curLanguageIdx, curProperties));
    }

    private static Properties load(LANGUAGE language) {
        Properties properties = new Properties();
        Context context = AppContextUtil.getAppContext();
        if (context == null) {
            return properties;
        }
        try (InputStream in = context.getAssets().open("bdlive_language/" + language.name().toLowerCase() + ".properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // no table for this language: its strings stay empty
        }
        return properties;
    }
}
