/*
 * Implements the bridge for one activity. It fans configuration changes, key presses and
 * window-focus changes out to every registered extra-action listener, and it registers lifecycle
 * callbacks on the application. The owning activity must call onConfigurationChanged, onKeyDown
 * and onWindowFocusChanged itself, because the helper does not hook them. At construction it
 * registers its own lifecycle callback. That callback is application-wide, so it fires for any
 * activity's destruction, and then it unregisters itself from the main thread.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class ActivityRoomViewHelper implements ActivityRoomViewBridge {
    private final Activity activity;
    /**
     * Kept free of duplicates by addExtraActionListener and walked in insertion order by each
     * forwarding method.
     */
    private final List<ActivityExtraActionListener> extraActionListeners;
    /**
     * Main-thread handler used to move unregistration to a later loop turn, outside the
     * onActivityDestroyed dispatch that is running.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SimpleActivityLifeCycleCallback simpleActivityLifeCycleCallback = new SimpleActivityLifeCycleCallback() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
            super.onActivityCreated(activity, bundle);
        }

        public void onActivityDestroyed(final Activity activity) {
            super.onActivityDestroyed(activity);
            // Unregistration is posted rather than done inline, so the callback list is changed
            // only after the current destroy dispatch has returned.
            ActivityRoomViewHelper.this.handler.post(() -> {
                activity.getApplication().unregisterActivityLifecycleCallbacks(ActivityRoomViewHelper.this.simpleActivityLifeCycleCallback);
            });
        }

        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
        }

        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
        }

        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
        }
    };

    public ActivityRoomViewHelper(Activity activity) {
        this.activity = activity;
        this.extraActionListeners = new ArrayList<>();
        // No callback is registered for an activity that is already finishing or destroyed, so in
        // that case onActivityDestroyed has nothing of its own to remove.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.getApplication().registerActivityLifecycleCallbacks(this.simpleActivityLifeCycleCallback);
        }
    }

    /**
     * Registers on the application, so the callback receives events for every activity in the app,
     * not only this one. Callers undo this with removeActivityLifeCycleCallback.
     */
    public void addActivityLifeCycleCallback(SimpleActivityLifeCycleCallback simpleActivityLifeCycleCallback) {
        Application application = this.activity.getApplication();
        application.registerActivityLifecycleCallbacks(simpleActivityLifeCycleCallback);
    }

    public void addExtraActionListener(ActivityExtraActionListener activityExtraActionListener) {
        // Adding a listener that is already present is ignored, so each listener gets each event
        // once.
        if (!this.extraActionListeners.contains(activityExtraActionListener)) {
            this.extraActionListeners.add(activityExtraActionListener);
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void onConfigurationChanged(Configuration configuration) {
        for (ActivityExtraActionListener listener : this.extraActionListeners) {
            listener.onConfigurationChanged(this.activity, configuration);
        }
    }

    /**
     * Every listener sees the key event even after an earlier one has handled it, and the result
     * is true if any of them returned true. For example, listeners returning false, true, false
     * give true, and the third still runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;
        for (ActivityExtraActionListener listener : this.extraActionListeners) {
            boolean handled = listener.onKeyDown(keyCode, keyEvent);
            if (consumed || handled) {
                consumed = true;
            }
        }
        return consumed;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (ActivityExtraActionListener listener : this.extraActionListeners) {
            listener.onWindowFocusChanged(this.activity, hasFocus);
        }
    }

    public Intent processEnterRoomIntent(Intent intent) {
        return intent;
    }

    public void removeActivityLifeCycleCallback(SimpleActivityLifeCycleCallback simpleActivityLifeCycleCallback) {
        Application application = this.activity.getApplication();
        application.unregisterActivityLifecycleCallbacks(simpleActivityLifeCycleCallback);
    }

    public void removeExtraActionListener(ActivityExtraActionListener activityExtraActionListener) {
        // Removing a listener that was never added changes nothing.
        this.extraActionListeners.remove(activityExtraActionListener);
    }
}
