/*
 * It has a single abstract method, so a lambda can serve as the listener.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.vo.Questionnaire;

public interface QuestionManagerListener {
    void onNewQuestionnaire(Questionnaire questionnaire);
}
