package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * The kind of a questionnaire question, sent by name. The PERSONAL_INFO kinds ask for one detail of
 * the viewer; the nickname is filled in from the logged-in viewer.
 */
public enum QuestionnaireQuestionType {
    SELECT_RADIO,
    SELECT_CHECKBOX,
    BLANK_FILLING,
    PERSONAL_INFO_NICKNAME,
    PERSONAL_INFO_PHONE_NUMBER,
    PERSONAL_INFO_EMAIL,
}
