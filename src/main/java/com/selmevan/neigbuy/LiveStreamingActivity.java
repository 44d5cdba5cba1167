/*
 * Opens a live room for the activity id and token in the launching intent, after first loading
 * viewer and host avatar images. Each image load, success or failure, sets its flag and calls
 * checkAndStart, which proceeds only once both are set. It then writes shared room settings and
 * either joins directly or asks the user before replacing a room shown in a floating window.
 * Joining records the live id, schedules joinLiveRoom on the main looper, posts room info to
 * LiveChannel and finishes with an EXTRA_IS_OPENED_LIVE result.
 */
package com.selmevan.neigbuy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.view.ContextThemeWrapper;

import app.bridge.FloatingState;
import app.bridge.LiveChannel;
import app.bridge.LiveRoomEvents;
import app.bridge.LogChannel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.activity.roomview.JoinRoomConfig;
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.SimpleLayoutParams;
import com.bytedance.live.sdk.player.model.vo.UrlRedirectInfo;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiveStreamingActivity extends AppCompatActivity {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Read from the ACTIVITY_ID extra; joinLiveRoom parses it with Long.parseLong, so it must hold
    * a decimal long by then, and the empty default would throw NumberFormatException.
    */
   public String activityId = "";
   public String token = "";
   public String hostIconLink = "";
   public String viewerIconLink = "";
   /**
    * Set only when the host image loads; while null, applySettings falls back to
    * R.drawable.icon_default_host.
    */
   public Drawable hostDefaultAvatar;
   public Drawable commentDefaultAvatar;
   /**
    * Set on both success and failure of the matching image load; checkAndStart waits for both
    * flags.
    */
   public boolean hostAvatarLoaded;
   public boolean commentAvatarLoaded;
   /**
    * Cached dialog builder; both dialog outcomes clear it, so the next showJoinRoomDialog builds a
    * fresh one.
    */
   public AlertDialog.Builder joinDialogBuilder;
   /**
    * Holds the live-room activity reported by onLiveRoomActivityCreate, not this activity.
    */
   public Activity activity;

   /**
    * EXTRA_IS_OPENED_LIVE says whether a room was joined. The same R.anim.no_change is passed for
    * both enter and exit.
    */
   public final void finishWithResult(boolean isJoined) {
      Intent result = new Intent();
      result.putExtra("EXTRA_IS_OPENED_LIVE", isJoined);
      this.setResult(Activity.RESULT_OK, result);
      this.finish();
      this.overridePendingTransition(R.anim.no_change, R.anim.no_change);
   }

   public final void applySettings() {
      Drawable defaultHostIcon = ContextCompat.getDrawable(this, R.drawable.icon_default_host);
      Drawable defaultViewerIcon = ContextCompat.getDrawable(this, R.drawable.icon_default_viewer);
      // These values go to static SDK fields and the shared CustomSettings.Holder.mSettings
      // object, so they outlive this activity, which finishes right after the join is scheduled.
      FloatManager.sHasShowPermissionDialog = true;
      CustomSettings mSettings = CustomSettings.Holder.mSettings;
      mSettings.setNetErrorText(this.getString(R.string.network_error_text));
      mSettings.setPageCenterAdWidth(200);
      mSettings.setPageCenterAdHeight(50);
      mSettings.setCenterAdRotationInterval(8000);
      mSettings.setPortraitRoomClearScreenEnable(true);
      mSettings.setPortraitPlayerLayoutMode(0);
      // Half the screen width in dp, truncated: a 411 dp wide screen gives (int)205.5 = 205.
      mSettings.setPortraitCommentAreaHeight((int)(this.getResources().getConfiguration().screenWidthDp * 0.5));
      mSettings.setFloatInteractToolMovable(false);
      // The last argument is three quarters of the screen width in dp; for 411 dp that is
      // (int)308.25 = 308.
      mSettings.setFloatInteractToolLayoutParams(new SimpleLayoutParams(8388691, 0, 0, 0, (int)(this.getResources().getConfiguration().screenWidthDp * 0.75)));
      // Redirects raised inside the room go to handleRedirect, whose boolean says whether this
      // code took the link.
      mSettings.setRedirectPageListener((activity, redirectInfo) -> handleRedirect(this, activity, redirectInfo));
      mSettings.setLiveRoomStatusListener(new LiveRoomStatusListener() {
         @Override
         public void onLiveRoomActivityCreate(Activity activity) {
            // On API 35 and above the room container gets left, right and bottom system bar
            // padding, top kept at 0. It is applied at once from the current root insets, which
            // are null before attachment, and again on each later insets dispatch through the
            // listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
               FrameLayout container = activity.findViewById(R.id.roomView_container);
               if (container != null) {
                  container.setOnApplyWindowInsetsListener((view, windowInsets) -> applySystemBarPadding(view, windowInsets));
                  WindowInsets rootInsets = container.getRootWindowInsets();
                  if (rootInsets != null) {
                     Insets insets = rootInsets.getInsets(WindowInsets.Type.systemBars());
                     container.setPadding(insets.left, 0, insets.right, insets.bottom);
                  }
               }
            }

            // Create and resume set the floating state active, pause and destroy clear it; create
            // also stores the room activity.
            FloatingState.INSTANCE.setActive(true);
            setActivityRef(LiveStreamingActivity.this, activity);
         }

         @Override
         public void onLiveRoomActivityResume(Activity activity) {
            LogChannel.INSTANCE.log("LiveStreaming onLiveRoomResume...");
            FloatingState.INSTANCE.setActive(true);
         }

         @Override
         public void onLiveRoomActivityPause(Activity activity) {
            LogChannel.INSTANCE.log("LiveStreaming onLiveRoomPause...");
            FloatingState.INSTANCE.setActive(false);
         }

         @Override
         public void onLiveRoomActivityDestroy(Activity activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
               FrameLayout container = activity.findViewById(R.id.roomView_container);
               if (container != null) {
                  // Removes the listener installed on create so the container's insets are no
                  // longer handled after the room is destroyed.
                  container.setOnApplyWindowInsetsListener(null);
               }
            }

            LogChannel.INSTANCE.log("LiveStreaming onLiveRoomDestroy...");
            FloatingState.INSTANCE.setActive(false);
         }

         @Override
         public void onFloatViewWillClose(long roomId) {
            LiveRoomStatusListener.super.onFloatViewWillClose(roomId);
            // Mirrors the float window's visibility to LiveRoomEvents after the interface's
            // default behavior runs.
            LiveRoomEvents.INSTANCE.postFloatingVisible(false);
         }

         @Override
         public void onFloatViewWillAppear(long roomId) {
            LiveRoomStatusListener.super.onFloatViewWillAppear(roomId);
            LiveRoomEvents.INSTANCE.postFloatingVisible(true);
         }

         @Override
         public void onLiveRoomFullDestroyed(long roomId) {
         }

         // Pads the view by the left, right and bottom system bar insets.
         public static final WindowInsets applySystemBarPadding(View v, WindowInsets insets) {
            // The insets are returned unchanged rather than consumed, so child views still receive
            // them.
            Insets systemBars = insets.getInsets(WindowInsets.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
         }
      });
      mSettings.setVotePeopleCountVisible(false);
      mSettings.setPortraitCommentShouldShowAvatar(true);
      // A loaded image replaces the bundled default; a failed load leaves the field null, and the
      // default icon is used.
      if (this.hostDefaultAvatar != null) {
         mSettings.setHostDefaultAvatar(this.hostDefaultAvatar);
      } else {
         mSettings.setHostDefaultAvatar(defaultHostIcon);
      }

      if (this.commentDefaultAvatar != null) {
         mSettings.setCommentDefaultAvatar(this.commentDefaultAvatar);
      } else {
         mSettings.setCommentDefaultAvatar(defaultViewerIcon);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_live_streaming);
      // Each extra is read through a fresh getExtras call; requireNonNull makes a launch with no
      // extras at all throw NullPointerException, while a single missing key yields the empty
      // default.
      Bundle extras = this.getIntent().getExtras();
      Objects.requireNonNull(extras);
      this.activityId = extras.getString("ACTIVITY_ID", "");
      Bundle tokenExtras = this.getIntent().getExtras();
      Objects.requireNonNull(tokenExtras);
      this.token = tokenExtras.getString("TOKEN", "");
      Bundle hostIconExtras = this.getIntent().getExtras();
      Objects.requireNonNull(hostIconExtras);
      this.hostIconLink = hostIconExtras.getString("HOST_ICON_LINK", "");
      Bundle viewerIconExtras = this.getIntent().getExtras();
      Objects.requireNonNull(viewerIconExtras);
      this.viewerIconLink = viewerIconExtras.getString("VIEWER_ICON_LINK", "");
      // The two loads run independently and may finish in either order; whichever finishes second
      // finds both flags set and starts the room.
      Glide.with(this).load(this.viewerIconLink).into(new CustomTarget<Drawable>() {
         @Override
         public void onLoadFailed(Drawable errorDrawable) {
            // A failed load still counts as done, so a bad or empty icon link does not keep the
            // room from opening.
            super.onLoadFailed(errorDrawable);
            setCommentAvatarLoaded(LiveStreamingActivity.this, true);
            tryShowRoom(LiveStreamingActivity.this);

         }

         @Override
         public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            setCommentAvatar(LiveStreamingActivity.this, resource);
            setCommentAvatarLoaded(LiveStreamingActivity.this, true);
            tryShowRoom(LiveStreamingActivity.this);

         }

         @Override
         public void onLoadCleared(Drawable placeholder) {
         }
      });
      Glide.with(this).load(this.hostIconLink).into(new CustomTarget<Drawable>() {
         @Override
         public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            setHostAvatarLoaded(LiveStreamingActivity.this, true);
            tryShowRoom(LiveStreamingActivity.this);
         }

         @Override
         public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            setHostAvatar(LiveStreamingActivity.this, resource);
            setHostAvatarLoaded(LiveStreamingActivity.this, true);
            tryShowRoom(LiveStreamingActivity.this);
         }

         @Override
         public void onLoadCleared(Drawable placeholder) {
         }
      });
   }

   public final void leaveAndJoinRoom() {
      // Stores activityId in FloatingState, then posts the join to run 300 ms later on the main
      // looper, after finishWithResult below has called finish; joinLiveRoom reads activityId and
      // token from this object and joins through the application context.
      FloatingState.INSTANCE.setLiveId(this.activityId);
      (new Handler(Looper.getMainLooper())).postDelayed(() -> {
         joinLiveRoom(this);
      }, 300L);
      LiveChannel.INSTANCE.postLiveInfo(this.activityId, this.token, TVULiveRoom.getCookieId(this.getApplicationContext()));
      this.finishWithResult(true);
   }

   public final void exitLiveRoom() {
      // Only a floating window for a different live id brings up the confirmation dialog; with no
      // floating room, or one for this same id, the current room is left and the new one joined at
      // once.
      if (FloatingState.INSTANCE.isFloating() && !FloatingState.INSTANCE.matchesLiveId(this.activityId)) {
         this.runOnUiThread(() -> {
            showJoinDialogAgain(this);
         });
      } else {
         TVULiveRoom.leaveLiveRoom(this);
         this.leaveAndJoinRoom();
      }

   }

   public final void checkAndStart() {
      // Runs once per finished image load, so the first call returns early and the second, with
      // both flags true, runs the start sequence.
      if (this.commentAvatarLoaded && this.hostAvatarLoaded) {
         this.applySettings();
         // If the floating window already shows this live id it is destroyed first; exitLiveRoom
         // then sees a matching id and joins without asking.
         if (FloatManager.sIsFloating && FloatingState.INSTANCE.matchesLiveId(this.activityId)) {
            TVULiveRoom.destroyFloatWindow();
         }

         this.exitLiveRoom();
      }

   }

   public final void openUrl(String url) {
      Intent intent = new Intent(this, UrlHandlerActivity.class);
      // The flag is appended to any existing query, so "page?a=1" becomes
      // "page?a=1&isLiveUrl=true"; UrlHandlerActivity then forwards the whole URI string.
      Uri.Builder builder = Uri.parse(url).buildUpon();
      builder.appendQueryParameter("isLiveUrl", "true");
      intent.setData(builder.build());
      intent.putExtra("KEY_IS_LIVE", true);
      this.startActivity(intent);
   }

   public final void showJoinRoomDialog() {
      // The builder is made only when none is cached; calling again while one is cached shows
      // another dialog from the same builder.
      if (this.joinDialogBuilder == null) {
         AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomAlertDialog));
         builder.setMessage(this.getString(R.string.join_new_live_room_message));
         builder.setPositiveButton(this.getString(R.string.confirm_to_go), (dialogInterface, which) -> onConfirmLeave(this, dialogInterface, which));
         builder.setNegativeButton(this.getString(R.string.cancel), (dialogInterface, which) -> onCancelLeave(this, dialogInterface, which));
         // Dismissing by back or an outside touch is handled like the cancel button, with
         // BUTTON_NEGATIVE passed as which.
         builder.setOnCancelListener(dialogInterface -> onCancelLeave(this, dialogInterface, DialogInterface.BUTTON_NEGATIVE));
         this.joinDialogBuilder = builder;
      }

      AlertDialog.Builder builder;
      if ((builder = this.joinDialogBuilder) != null) {
         builder.show();
      }

   }

   @Override
   public void onBackPressed() {
      // Back closes with EXTRA_IS_OPENED_LIVE false and neither leaves nor joins a room; super is
      // not called, as finishWithResult calls finish itself.
      this.finishWithResult(false);
   }

   /**
    * The static helpers from here down take the activity as an explicit argument; the lambdas and
    * anonymous classes above call them rather than reaching fields directly.
    */
   public static final void setHostAvatar(LiveStreamingActivity self, Drawable avatar) {
      self.hostDefaultAvatar = avatar;
   }

   public static final void setHostAvatarLoaded(LiveStreamingActivity self, boolean loaded) {
      self.hostAvatarLoaded = loaded;
   }

   public static final void setActivityRef(LiveStreamingActivity self, Activity activity) {
      self.activity = activity;
   }

   public static final void setCommentAvatar(LiveStreamingActivity self, Drawable avatar) {
      self.commentDefaultAvatar = avatar;
   }

   public static final void setCommentAvatarLoaded(LiveStreamingActivity self, boolean loaded) {
      self.commentAvatarLoaded = loaded;
   }

   public static final void tryShowRoom(LiveStreamingActivity self) {
      self.checkAndStart();
   }

   /**
    * Banner-ad and floating-shopping-card redirects open the URL in UrlHandlerActivity and press
    * the room's exit button. A floating-ad redirect does the same, but first sets
    * FloatManager.sIsTransOtherPage when the link does not allow floating. Those three entrances
    * return true even with no URL info attached; any other returns false.
    */
   public static final boolean handleRedirect(LiveStreamingActivity self, Activity activity, RedirectInfo redirectInfo) {
      String entrance = redirectInfo.getEntrance();
      boolean handled = true;
      if (Objects.equals(entrance, RedirectPageListener.Entrance.BANNER_ADVERTISEMENT.value)
              || Objects.equals(entrance, RedirectPageListener.Entrance.FLOATING_SHOPPING_CARD.value)) {
         UrlRedirectInfo urlRedirectInfo = redirectInfo.getUrlRedirectInfo();
         if(urlRedirectInfo != null) {
            self.openUrl(urlRedirectInfo.getUrl());
            TVULiveRoom.manualClickLiveRoomExitBtn(self);
         }
      } else if (Objects.equals(entrance, RedirectPageListener.Entrance.FLOATING_ADVERTISEMENT.value)) {
         UrlRedirectInfo urlRedirectInfo = redirectInfo.getUrlRedirectInfo();
         if(urlRedirectInfo != null) {
            if(urlRedirectInfo.isEnableFloating()) {
               self.openUrl(urlRedirectInfo.getUrl());
               TVULiveRoom.manualClickLiveRoomExitBtn(self);
            } else {
               FloatManager.sIsTransOtherPage = true;
               self.openUrl(urlRedirectInfo.getUrl());
               TVULiveRoom.manualClickLiveRoomExitBtn(self);
            }
         }
      } else {
         handled = false;
      }
      return handled;
   }

   public static final void joinLiveRoom(LiveStreamingActivity self) {
      // Joins with CUSTOM auth mode and the stored token, the activity id parsed as a long.
      TVULiveRoom.joinLiveRoom(self.getApplicationContext(),
              new JoinRoomConfig(Long.parseLong(self.activityId), self.token, TVULiveRoom.TVURoomAuthMode.CUSTOM, true));
   }

   public static final void showJoinDialogAgain(LiveStreamingActivity self) {
      self.showJoinRoomDialog();
   }

   public static final void onConfirmLeave(LiveStreamingActivity self, DialogInterface dialogInterface, int which) {
      // Clearing the cached builder lets a later showJoinRoomDialog rebuild it; the current room
      // is then left before the new join is scheduled.
      self.joinDialogBuilder = null;
      TVULiveRoom.leaveLiveRoom(self);
      self.leaveAndJoinRoom();
   }

   public static final void onCancelLeave(LiveStreamingActivity self, DialogInterface dialogInterface, int which) {
      // Cancelling does not leave the current room and closes this activity with
      // EXTRA_IS_OPENED_LIVE false.
      self.joinDialogBuilder = null;
      self.finishWithResult(false);
   }

   /**
    * Stateless holder exposed through the static Companion field.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
