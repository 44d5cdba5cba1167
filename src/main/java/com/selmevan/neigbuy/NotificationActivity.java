/*
 * Handles a notification tap without showing a screen: a non-empty "payload" string extra is
 * passed to NotificationChannel2.log, and the activity finishes at once whether or not one was
 * present.
 */
package com.selmevan.neigbuy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.NotificationChannel2;

public final class NotificationActivity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         String payload = extras.getString("payload");
         if (payload != null && payload.length() != 0) {
            NotificationChannel2.INSTANCE.log(payload);
         }
      }

      this.finish();
   }
}
