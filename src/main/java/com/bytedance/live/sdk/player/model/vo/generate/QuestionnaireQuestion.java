package com.bytedance.live.sdk.player.model.vo.generate;

import android.util.Patterns;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One question of a questionnaire, with the viewer's answer kept on this device until it is sent:
 * the chosen options for the select kinds, the typed text for the others.
 */
public class QuestionnaireQuestion {
    private int IsRequire;
    private List<QuestionnaireOption> Options;
    private String Question;
    private QuestionnaireQuestionType QuestionType;
    private LocalAnswer localAnswer = new LocalAnswer();
    private Set<Long> localCheckedOptions = new HashSet<>();
    private boolean localCheckFill;

    /**
     * The typed answer; the views write Answer directly.
     */
    public static class LocalAnswer {
        public String Answer = "";
    }

    public boolean generateIsOptionChecked(Long optionId) {
        return localCheckedOptions.contains(optionId);
    }

    public int getIsRequire() {
        return IsRequire;
    }

    public LocalAnswer getLocalAnswer() {
        return localAnswer;
    }

    public List<QuestionnaireOption> getOptions() {
        return Options;
    }

    public String getQuestion() {
        return Question;
    }

    public QuestionnaireQuestionType getQuestionType() {
        return QuestionType;
    }

    public boolean isLocalCheckFill() {
        return localCheckFill;
    }

    public boolean localAnswerFilled() {
        if (QuestionType == QuestionnaireQuestionType.SELECT_RADIO || QuestionType == QuestionnaireQuestionType.SELECT_CHECKBOX) {
            return !localCheckedOptions.isEmpty();
        }
        return localAnswer.Answer != null && !localAnswer.Answer.isEmpty();
    }

    /**
     * 0 when the answer may be sent; 1 a required answer is missing, 2 not a phone number, 3 not an
     * email address. An optional question left empty passes.
     */
    public int localAnswerVerify() {
        if (!localAnswerFilled()) {
            return IsRequire == 1 ? 1 : 0;
        }
        if (QuestionType == QuestionnaireQuestionType.PERSONAL_INFO_PHONE_NUMBER
                && !Patterns.PHONE.matcher(localAnswer.Answer).matches()) {
            return 2;
        }
        if (QuestionType == QuestionnaireQuestionType.PERSONAL_INFO_EMAIL
                && !Patterns.EMAIL_ADDRESS.matcher(localAnswer.Answer).matches()) {
            return 3;
        }
        return 0;
    }

    public void resetStatus() {
        localAnswer = new LocalAnswer();
        localCheckedOptions.clear();
        localCheckFill = false;
    }

    /**
     * A radio question keeps only the last choice; a checkbox question toggles the option.
     */
    public void selectOption(long optionId) {
        if (QuestionType == QuestionnaireQuestionType.SELECT_CHECKBOX) {
            if (!localCheckedOptions.remove(optionId)) {
                localCheckedOptions.add(optionId);
            }
        } else {
            localCheckedOptions.clear();
            localCheckedOptions.add(optionId);
        }
    }

    public void setLocalCheckFill(boolean localCheckFill) {
        this.localCheckFill = localCheckFill;
    }
}
