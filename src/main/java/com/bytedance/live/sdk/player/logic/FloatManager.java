package com.bytedance.live.sdk.player.logic;

/**
 * The live room's floating mini-player state. Its room side: the one manager (createInstance makes
 * it, getCurInstance reads it), the room it floats and the language to take back into that room.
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

    public static synchronized FloatManager createInstance() {
        if (sInstance == null) {
            sInstance = new FloatManager();
        }
        return sInstance;
    }

    public static FloatManager getCurInstance() {
        return sInstance;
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
}
