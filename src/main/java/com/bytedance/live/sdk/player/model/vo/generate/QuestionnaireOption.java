/*
 * One choice of a questionnaire question: the id that QuestionnaireQuestion.selectOption records,
 * and the text shown for it.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class QuestionnaireOption {
    private long OptionId;
    private String OptionName;

    public long getOptionId() {
        return OptionId;
    }

    public String getOptionName() {
        return OptionName;
    }
}
