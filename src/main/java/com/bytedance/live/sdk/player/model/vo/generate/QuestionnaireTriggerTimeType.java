/*
 * Trigger moments for a questionnaire, with UNKNOWN for unrecognised values.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public enum QuestionnaireTriggerTimeType {
    UNKNOWN,
    LIVE_PAGE_IN,
    LIVE_END,
    MANUAL,
}
