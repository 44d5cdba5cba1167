/*
 * Holds the three theme key strings as constants. The class has no state or behaviour.
 */
package com.bytedance.live.sdk.player.consts;

/**
 * The room's colour themes (Basic.ColorThemeIndex).
 */
public class LiveTheme {
    public static final String CLASSIC = "classic";
    public static final String LIGHT = "light";
    public static final String DARK = "dark";
}
