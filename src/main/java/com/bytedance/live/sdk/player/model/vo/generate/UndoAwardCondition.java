/*
 * Holds one int per interaction kind (barrage, check-in, questionnaire, quiz, right quiz, vote),
 * with three shared CONDITION codes defined alongside. The class has only getters and setters and
 * performs no checks on the values stored.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class UndoAwardCondition {


    private int Barrage;
    /**
     * Codes 0, 1 and 2. An int field that was never set defaults to 0, which equals
     * CONDITION_NOT_INVOKED.
     */
    public static int CONDITION_NOT_INVOKED = 0;
    public static int CONDITION_FINISHED = 1;
    public static int CONDITION_NOT_FINISHED = 2;
    private int CheckIn;
    private int Questionnaire;
    private int Quiz;
    private int RightQuiz;
    private int Vote;

    public int getBarrage() {
        return Barrage;
    }

    public int getCheckIn() {
        return CheckIn;
    }

    public int getQuestionnaire() {
        return Questionnaire;
    }

    public int getQuiz() {
        return Quiz;
    }

    public int getRightQuiz() {
        return RightQuiz;
    }

    public int getVote() {
        return Vote;
    }

    public void setBarrage(int Barrage) {
        this.Barrage = Barrage;
    }

    public void setCheckIn(int CheckIn) {
        this.CheckIn = CheckIn;
    }

    public void setQuestionnaire(int Questionnaire) {
        this.Questionnaire = Questionnaire;
    }

    public void setQuiz(int Quiz) {
        this.Quiz = Quiz;
    }

    public void setRightQuiz(int RightQuiz) {
        this.RightQuiz = RightQuiz;
    }

    public void setVote(int Vote) {
        this.Vote = Vote;
    }
}
