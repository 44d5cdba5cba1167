package com.bytedance.live.sdk.player.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.activity.roomview.LiveRoomContainerActivity;
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.UIUtil;

/**
 * The live room's floating mini-player state. Its room side: the one manager (createInstance makes
 * it, getCurInstance reads it), the room it floats and the language to take back into that room.
 * The window is a system overlay holding the room's PlayerView: a tap on it goes back into the
 * room, its close button leaves the room.
 */
public class FloatManager {
    public static boolean sIsFloating;
    public static boolean sIsCloseLiveRoom;
    public static boolean sIsFloatViewClose;
    public static boolean sHasShowPermissionDialog;
    public static boolean sIsTransOtherPage;

    private static FloatManager sInstance;

    private long activityId;
    private LanguageManager.LANGUAGE lastTimeLanguage;
    private PlayerView playerView;
    private LiveUser liveUser;
    private TVULiveRoom.TVURoomAuthMode roomAuthMode;
    private Context context;
    private Intent roomIntent;
    private FrameLayout floatView;

    public static synchronized FloatManager createInstance() {
        if (sInstance == null) {
            sInstance = new FloatManager();
        }
        return sInstance;
    }

    public static FloatManager getCurInstance() {
        return sInstance;
    }

    public static boolean checkPermission(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }

    /**
     * Before Android 6 an overlay needs no runtime grant.
     */
    public static boolean checkPermissionBeforeM(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public LanguageManager.LANGUAGE getLastTimeLanguage() {
        return lastTimeLanguage;
    }

    public void setLastTimeLanguage(LanguageManager.LANGUAGE lastTimeLanguage) {
        this.lastTimeLanguage = lastTimeLanguage;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
    }

    public void setLiveUser(LiveUser liveUser) {
        this.liveUser = liveUser;
    }

    public void setRoomAuthMode(TVULiveRoom.TVURoomAuthMode roomAuthMode) {
        this.roomAuthMode = roomAuthMode;
    }

    /**
     * Floats the player of the room set by setActivityId, setLiveUser and setRoomAuthMode; a tap
     * opens that room in LiveRoomContainerActivity.
     */
    public void startFloatWindow() {
        Context ctx = playerView.getContext().getApplicationContext();
        Intent intent = new Intent(ctx, LiveRoomContainerActivity.class);
        intent.putExtra("intent_bdlive_pull_activity_id", activityId);
        if (liveUser != null) {
            intent.putExtra("intent_bdlive_live_user", JSONUtil.toJson(liveUser));
        }
        intent.putExtra("intent_bdlive_auth_mode", roomAuthMode);
        intent.putExtra("intent_bdlive_is_portrait_liveroom", playerView.isPortraitMode());
        showFloatWindow(ctx, intent);
    }

    /**
     * Floats the player; a tap starts intent, the room activity's own.
     */
    public void startFloatWindow(Activity activity, Intent intent) {
        showFloatWindow(activity.getApplicationContext(), intent);
    }

    private void showFloatWindow(Context ctx, Intent intent) {
        stopFloatWindow();
        context = ctx;
        roomIntent = intent;
        LiveRoomStatusListener listener = CustomSettings.Holder.mSettings.getLiveRoomStatusListener();
        if (listener != null) {
            listener.onFloatViewWillAppear(activityId);
        }
        UIUtil.removeViewFromParent(playerView);
        playerView.setIsFloating(true);

        // The layer takes every touch, so a tap anywhere on the player opens the room.
        FrameLayout playerLayer = new FrameLayout(ctx) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return true;
            }
        };
        playerLayer.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        playerLayer.setOnClickListener(v -> manualClickWindow());
        ImageView exitBtn = new ImageView(ctx);
        Drawable exitDrawable = CustomSettings.Holder.mSettings.getFloatWindowExitBtn();
        exitBtn.setImageDrawable(exitDrawable != null ? exitDrawable : ContextCompat.getDrawable(ctx, R.drawable.tvu_common_svg_clear_white));
        exitBtn.setOnClickListener(v -> onClickExit());

        int border = (int) UIUtil.dip2px(ctx, Math.max(CustomSettings.Holder.mSettings.getFloatWindowBorderWidth(), 0));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(CustomSettings.Holder.mSettings.getFloatWindowCorner());
        background.setStroke(border, CustomSettings.Holder.mSettings.getFloatWindowBorderColor());
        floatView = new FrameLayout(ctx);
        floatView.setBackground(background);
        floatView.setClipToOutline(true);
        floatView.setPadding(border, border, border, border);
        floatView.addView(playerLayer);
        int btnSize = (int) UIUtil.dip2px(ctx, 20);
        floatView.addView(exitBtn, new FrameLayout.LayoutParams(btnSize, btnSize, Gravity.END | Gravity.TOP));

        // 104 x 184 dp, turned for a landscape room, plus the border on both sides.
        int shortSide = (int) UIUtil.dip2px(ctx, 104) + border * 2;
        int longSide = (int) UIUtil.dip2px(ctx, 184) + border * 2;
        boolean portrait = playerView.isPortraitMode();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(portrait ? shortSide : longSide,
                portrait ? longSide : shortSide, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.x = (int) UIUtil.dip2px(ctx, CustomSettings.Holder.mSettings.getFloatWindowMarginRight());
        lp.y = (int) UIUtil.dip2px(ctx, CustomSettings.Holder.mSettings.getFloatWindowMarginBottom());
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, lp);
        sIsFloating = true;
    }

    /**
     * Takes the window down and keeps the player, for the room to take back.
     */
    public void stopFloatWindow() {
        if (floatView == null) {
            return;
        }
        LiveRoomStatusListener listener = CustomSettings.Holder.mSettings.getLiveRoomStatusListener();
        if (listener != null) {
            listener.onFloatViewWillClose(activityId);
        }
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
        floatView = null;
        sIsFloating = false;
    }

    /**
     * Takes the window down and releases its player.
     */
    public void destroyFloatWindow() {
        stopFloatWindow();
        destroyPlayer();
    }

    public void destroyPlayer() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    /**
     * The window's tap: back into the room, the running room activity when there is one. The room
     * takes its player back and stops the window as it starts.
     */
    public void manualClickWindow() {
        context.startActivity(new Intent(roomIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /**
     * The window's close button: leaves the room (its activity closes) and the window with it.
     */
    public void onClickExit() {
        TVULiveRoom.leaveLiveRoom(context);
    }
}
