package com.bytedance.live.common.consts;

/**
 * The subject colour of the common widgets: main buttons are filled with it, secondary ones tinted.
 */
public class UIConst {
    public static final int SUBJECT_COLOR_RED = 0xFFFE2C55;
    public static final int SUBJECT_COLOR_BLUE = 0xFF1664FF;
    public static int subjectColor = SUBJECT_COLOR_BLUE;
}
