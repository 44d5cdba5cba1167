package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * A lottery's entry conditions per kind of interaction; "all" means every one of that kind, empty
 * means no condition of that kind.
 */
public class AwardCondition {
    private String CheckIn;
    private String Questionnaire;
    private String Quiz;
    private String RightQuiz;
    private String Vote;

    public String getCheckIn() {
        return CheckIn;
    }

    public String getQuestionnaire() {
        return Questionnaire;
    }

    public String getQuiz() {
        return Quiz;
    }

    public String getRightQuiz() {
        return RightQuiz;
    }

    public String getVote() {
        return Vote;
    }
}
