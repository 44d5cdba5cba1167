/*
 * Holds a viewer's quiz answer as read from the server, with two derived checks for publication
 * and self-answering; setters fill in the quiz, its options and right answers, while IsRight and
 * SubmitOptions have no setter.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * A viewer's quiz answer and, once published, the right answer. QuizResultType: 1 answers published,
 * 2 ended without publishing.
 */
public class QuizAnswerResult {
    private boolean IsRight;
    private String QuizAnalysis;
    private long QuizID;
    private List<Option> QuizOptions;
    private int QuizResultType;
    private List<String> RightOptions;
    private List<String> SubmitOptions;

    public String getQuizAnalysis() {
        return QuizAnalysis;
    }

    public long getQuizID() {
        return QuizID;
    }

    public List<Option> getQuizOptions() {
        return QuizOptions;
    }

    public int getQuizResultType() {
        return QuizResultType;
    }

    public List<String> getRightOptions() {
        return RightOptions;
    }

    public List<String> getSubmitOptions() {
        return SubmitOptions;
    }

    public boolean isRight() {
        return IsRight;
    }

    /**
     * Any QuizResultType other than 1, including the 0 of an unset field, counts as not published.
     */
    public boolean resolveIsAnswerPublished() {
        return QuizResultType == 1;
    }

    /**
     * Only a non-null, non-empty SubmitOptions counts as answered; a null list and an empty list
     * both give false.
     */
    public boolean resolveIsSelfAnswered() {
        return SubmitOptions != null && !SubmitOptions.isEmpty();
    }

    public void setQuizAnalysis(String QuizAnalysis) {
        this.QuizAnalysis = QuizAnalysis;
    }

    public void setQuizID(long QuizID) {
        this.QuizID = QuizID;
    }

    public void setQuizOptions(List<Option> QuizOptions) {
        this.QuizOptions = QuizOptions;
    }

    public void setQuizResultType(int QuizResultType) {
        this.QuizResultType = QuizResultType;
    }

    public void setRightOptions(List<String> RightOptions) {
        this.RightOptions = RightOptions;
    }
}
