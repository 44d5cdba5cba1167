package com.bytedance.live.sdk.player.listener;

import android.app.Activity;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.ArrayList;

/**
 * The host shows its own language picker in place of the room's and hands the choice back.
 */
public interface LanguageListener {
    void onSelectLanguage(Activity activity, ArrayList<Integer> languages, LanguageManager.LANGUAGE current,
                          Consumer<LanguageManager.LANGUAGE> onSelected);
}
