/*
 * Runs as a started service that keeps the app in the foreground with an ongoing notification
 * while an audience link is active. onCreate creates the notification channel on O and later
 * before any notification refers to its id. It then promotes the service with startForeground,
 * using the notification built by getNotification, whose tap action from getIntent reopens the
 * app's launch activity. onDestroy leaves the foreground state and removes that notification;
 * binding is not supported.
 */
package com.bytedance.live.sdk.player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.NotificationInfo;

public class KeepLiveService extends Service {
    private NotificationManager notificationManager;
    private String notificationId = "pull_link_keep_app_live";
    private String notificationName = "pull_link_keep_app_live_notification";

    /**
     * Wraps the app's own launch intent in an activity PendingIntent with request code 1; with
     * FLAG_UPDATE_CURRENT, repeated calls return the same PendingIntent with its extras replaced
     * rather than a new one.
     */
    private PendingIntent getIntent() {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(this.getPackageName());
        intent.setPackage(null);

        PendingIntent pendingIntent;
        // From S (API 31) on, every PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added only on those levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * Uses the audience link notification from CustomSettings when one is configured; otherwise it
     * falls back to the built-in call icon, the localized "linking_tip" title and no content text.
     */
    private Notification getNotification() {
        NotificationInfo audienceLinkNotification = CustomSettings.Holder
                .mSettings.getAudienceLinkNotification();
        if (audienceLinkNotification == null) {
            audienceLinkNotification = new NotificationInfo(R.mipmap.tvu_link_call_icon
            , LanguageManager.getInstance().getI18nString("linking_tip"), null);
        }
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(audienceLinkNotification.getSmallIconResId())
                .setContentTitle(audienceLinkNotification.getContentTitle())
                .setContentIntent(getIntent())
                .setContentText(audienceLinkNotification.getContentText());
        // The channel id must match the channel created in onCreate, or the notification will not
        // be shown on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    /**
     * Returns null, so clients can only start this service and cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAG", "===MyService  onCreate()");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is silent and does not vibrate, but its high importance still lets the
        // notification surface prominently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 只在Android O之上需要渠道
            NotificationChannel notificationChannel = new NotificationChannel(notificationId, notificationName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // From Q on, the three-argument form declares the media playback foreground type; id 1 is
        // the notification id that stopForeground(true) removes in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(1, getNotification());
        }
    }

    @Override
    public void onDestroy() {
        Log.d("TAG", "===MyService  onDestroy()");
        // Passing true removes the notification as the service leaves the foreground, before the
        // superclass teardown.
        stopForeground(true);
        super.onDestroy();
    }
}
