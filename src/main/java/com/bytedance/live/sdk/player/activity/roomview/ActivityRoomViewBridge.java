/*
 * Gives a room view a way to reach its hosting activity: it can add and remove lifecycle callbacks
 * and extra-action listeners, and it has a hook to rework the intent used to enter a room.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.app.Activity;
import android.content.Intent;

public interface ActivityRoomViewBridge {
    void addActivityLifeCycleCallback(SimpleActivityLifeCycleCallback simpleActivityLifeCycleCallback);

    void addExtraActionListener(ActivityExtraActionListener activityExtraActionListener);

    Activity getActivity();

    Intent processEnterRoomIntent(Intent intent);

    void removeActivityLifeCycleCallback(SimpleActivityLifeCycleCallback simpleActivityLifeCycleCallback);

    void removeExtraActionListener(ActivityExtraActionListener activityExtraActionListener);
}
