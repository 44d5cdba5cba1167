package com.bytedance.live.sdk.player.logic;

/**
 * The live room's floating mini-player state.
 */
public class FloatManager {
    public static boolean sIsFloating;
}
