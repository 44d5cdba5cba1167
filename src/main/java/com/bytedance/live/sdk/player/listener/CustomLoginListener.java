package com.bytedance.live.sdk.player.listener;

import android.content.Context;

import com.bytedance.live.common.interfaces.Consumer;

/**
 * The host logs the viewer in with its own account and hands back the token it got, or an empty
 * one when the login failed.
 */
public interface CustomLoginListener {
    void onCustomLoginStart(Context context, long activityId, Consumer<String> tokenCallback);
}
