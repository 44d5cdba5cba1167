/*
 * Holds process-wide floating-window state in static fields: the live ID, the token and an active
 * flag, written through setters on INSTANCE and read by the checks. isFloating also reports true
 * when FloatManager.sIsFloating is set, even if active is false. clear resets only the ID and the
 * token and leaves the active flag as it was.
 */
package app.bridge;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.live.sdk.player.logic.FloatManager;

/**
 * 管理浮窗状态的单例对象
 * 用于跟踪直播浮窗的标识
 */
public final class FloatingState {
    public static final  FloatingState INSTANCE = new  FloatingState();

    public static String liveId;
    public static String token;
    
    public static boolean active;

    /**
     * 检查浮窗当前是否处于活动状态
     * @return 如果浮窗处于活动状态返回true，否则返回false
     */
    public final boolean isFloating() {
        return active || FloatManager.sIsFloating;
    }
    
    /**
     * 检查直播ID是否有效，非空且与当前保存的ID匹配
     * @param liveId 要检查的直播ID
     * @return 如果ID有效返回true，否则返回false
     */
    public final boolean matchesLiveId(String liveId) {
        // An empty or null value on either side gives false, so two unset IDs never match. For
        // example, stored "abc" and argument "abc" give true, while stored null and argument null
        // give false.
        return !TextUtils.isEmpty(FloatingState.liveId) && !TextUtils.isEmpty(liveId) && Intrinsics.areEqual(FloatingState.liveId, liveId);
    }
    
    /**
     * 检查token是否有效，非空且与当前保存的token匹配
     * @param token 要检查的token
     * @return 如果token有效返回true，否则返回false
     */
    public final boolean matchesToken(String token) {
        return !TextUtils.isEmpty(FloatingState.token) && !TextUtils.isEmpty(token) && Intrinsics.areEqual(FloatingState.token, token);
    }
    
    /**
     * 设置当前直播ID
     * @param id 直播ID
     */
    public final void setLiveId(String id) {
        liveId = id;
    }
    
    /**
     * 设置当前token
     * @param t 直播token
     */
    public final void setToken(String t) {
        token = t;
    }
    
    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean a) {
        active = a;
    }
    
    /**
     * 清除当前直播的ID和token信息
     */
    public final void clear() {
        liveId = null;
        token = null;
    }
}
