package com.bytedance.live.sdk.player.activity.roomview;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * Activity events a room view hears through its bridge; onKeyDown returns true when it took the
 * key.
 */
public interface ActivityExtraActionListener {
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
