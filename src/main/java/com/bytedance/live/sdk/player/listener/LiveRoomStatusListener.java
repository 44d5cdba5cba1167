package com.bytedance.live.sdk.player.listener;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.live.sdk.databinding.TvuLivePlayerLayoutBinding;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;

/**
 * What the room tells the host about its screen, its floating window and the viewer. roomId is
 * the activity id. Every event is ignored unless overridden.
 */
public interface LiveRoomStatusListener {
    default void onLiveRoomActivityCreate(Activity activity) {
    }

    default void onLiveRoomActivityResume(Activity activity) {
    }

    default void onLiveRoomActivityPause(Activity activity) {
    }

    default void onLiveRoomActivityDestroy(Activity activity) {
    }

    default void onActivityConfigurationChanged(Activity activity, Configuration configuration) {
    }

    default void onLiveRoomStatusChanged(Activity activity, long roomId, int status) {
    }

    default void onLandLiveRoomBindingAvailable(TvuLivePlayerLayoutBinding binding, LanguageManager languageManager) {
    }

    default void onPortraitLiveRoomBindingAvailable(TvuPortraitLiveRoomLayoutBinding binding, LanguageManager languageManager) {
    }

    default void onFloatViewWillAppear(long roomId) {
    }

    default void onFloatViewWillClose(long roomId) {
    }

    /**
     * The room is gone, its floating window included.
     */
    default void onLiveRoomFullDestroyed(long roomId) {
    }

    default void onUserForceOffline(long roomId, BDLForceOfflineReason reason) {
    }
}
