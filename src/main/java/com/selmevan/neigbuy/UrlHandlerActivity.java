/*
 * Passes the launching intent's data URI, as a string, to DeepLinkChannel.log when it is present
 * and non-empty, then finishes at once without showing anything; LiveStreamingActivity.openUrl
 * starts it this way.
 */
package com.selmevan.neigbuy;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.DeepLinkChannel;

public final class UrlHandlerActivity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Uri data = this.getIntent().getData();
      String link;
      if (data != null) {
         link = data.toString();
      } else {
         link = null;
      }

      if (link != null && link.length() != 0) {
         DeepLinkChannel.INSTANCE.log(link);
      }

      this.finish();
   }
}
