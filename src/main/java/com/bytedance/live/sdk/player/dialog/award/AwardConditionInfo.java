package com.bytedance.live.sdk.player.dialog.award;

/**
 * One condition of a lottery: its description, its state (0 unfinished, 1 finished) and the text
 * of that state.
 */
public class AwardConditionInfo {
    public String conditionDesc;
    public int conditionState;
    public String conditionStateDesc;
}
