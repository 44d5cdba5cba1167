/*
 * Holds one quiz question for a data-bound view and keeps its display strings and countdown in
 * step with its status. The status drives two localised strings: setQuizStatus and
 * onLanguageChanged recompute them, and the getters fill them lazily when empty. Each setter that
 * changes a displayed value calls notifyPropertyChanged so bound views refresh. startCountDown
 * runs a CountDownTimer toward localDeadlineTime, which must already be set on the
 * SystemClock.elapsedRealtime time base. Each tick publishes the remaining milliseconds, and
 * expiry moves the quiz to QuizStatusEnd. Callers should pair it with stopCountDown so no timer
 * outlives the view.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import android.os.CountDownTimer;
import android.os.SystemClock;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.List;
import java.util.Properties;

/**
 * 答题上下文
 */
public class QuizContext extends InteractToolVO implements LanguageManager.LanguageManagerListener {

    /**
     * Values for QuizResultType, describing how the result was reached.
     */
    public static final int QuizResultTypeAnswered = 0; // 回答结果，用户已作答
    public static final int QuizResultTypeDeadline = 1; // 回答结果，超时
    public static final int QuizResultTypeManualPublish = 2; // 回答结果，管理员手动公布知识竞赛答案

    /**
     * Values for QuizStatus. Only QuizStatusSend counts as running for the strings and the
     * countdown; every other value is shown as finished.
     */
    public static final int QuizStatusSend = 1; // 答题中
    public static final int QuizStatusAnswerPublished = 2; // 答案已公布
    public static final int QuizStatusEnd = 3; // 答题结束
    /**
     * getChoiceTypeStr compares QuizTitleType with the literal 0, so every value other than 0 is
     * shown as multiple choice.
     */
    public static final int QuizTitleTypeSingle = 0; // 单选题

    public static final int QuizTitleTypeMultiple = 1; // 多选题

    private long ActivityID;
    private int Deadline; // 截止时间
    private long QuizID; // 答题id

    private List<Option> QuizOptions; // 答题选项内容
    private int QuizResultType; // 回答结果
    private int QuizStatus; // 答题状态
    private String QuizTitle; // 问题描述
    private int QuizTitleType; // 问题类型，0：单选(QuizTitleTypeSingle)，1：多选(QuizTitleTypeMultiple)

    private long SendTime; // 发送时间
    /**
     * Cached localised button text. It is rebuilt by updateJoinStr, and is empty until the first
     * status change, language change or read.
     */
    private String joinStr;

    private String statusStr;

    //---------本地使用----------------
    private long leftTimeToDeadLine;

    /**
     * Absolute deadline in milliseconds on the SystemClock.elapsedRealtime base; startCountDown
     * subtracts the current elapsedRealtime from it.
     */
    private long localDeadlineTime;


    /**
     * Marked transient so the running timer is left out of Java serialization. It is null whenever
     * no countdown is active.
     */
    private transient CountDownTimer localCountDownTimer;

    /**
     * Picks the "participation" text while the quiz is running and "see_result" for any other
     * status, including 0 before a status is set.
     */
    private void updateJoinStr() {
        if (getQuizStatus() == QuizStatusSend) {
            setJoinStr(LanguageManager.getInstance().getI18nString("participation"));
        } else {
            setJoinStr(LanguageManager.getInstance().getI18nString("see_result"));
        }
    }

    /**
     * Mirrors updateJoinStr with the "in_progress" and "ended" texts, using the same status test.
     */
    private void updateStatusStr() {
        if (getQuizStatus() == QuizStatusSend) {
            setStatusStr(LanguageManager.getInstance().getI18nString("in_progress"));
        } else {
            setStatusStr(LanguageManager.getInstance().getI18nString("ended"));
        }
    }


    public long getActivityID() {
        return ActivityID;
    }

    public String getChoiceTypeStr() {
        if (getQuizTitleType() == 0) {
            return LanguageManager.getInstance().getI18nString("single_choice");
        } else {
            return LanguageManager.getInstance().getI18nString("multiple_choice");
        }
    }

    public int getDeadline() {
        return Deadline;
    }

    public String getJoinStr() {
        // Lazy fill: the first read builds the string from the current status and language, so a
        // freshly populated object still shows text.
        if (StringUtils.isEmpty(joinStr)) {
            updateJoinStr();
        }
        return joinStr;
    }

    public long getLeftTimeToDeadLine() {
        return leftTimeToDeadLine;
    }

    public long getLocalDeadlineTime() {
        return localDeadlineTime;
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

    public int getQuizStatus() {
        return QuizStatus;
    }

    public String getQuizTitle() {
        return QuizTitle;
    }

    public int getQuizTitleType() {
        return QuizTitleType;
    }

    public long getSendTime() {
        return SendTime;
    }

    public String getStatusStr() {
        if (StringUtils.isEmpty(statusStr)) {
            updateStatusStr();
        }
        return statusStr;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE currentLanguage, int errorCode, Properties deletedKey) {
        // Rebuilding both strings through their setters re-reads them in the new language and
        // notifies bound views.
        updateJoinStr();
        updateStatusStr();
    }

    public void setActivityID(long ActivityID) {
        this.ActivityID = ActivityID;
    }

    public void setDeadline(int Deadline) {
        this.Deadline = Deadline;
    }

    public void setJoinStr(String joinStr) {
        this.joinStr = joinStr;
        // Notifies bound views so a changed label is redrawn without rebinding.
        notifyPropertyChanged(BR.joinStr);
    }

    public void setLeftTimeToDeadLine(long leftTimeToDeadLine) {
        this.leftTimeToDeadLine = leftTimeToDeadLine;
        notifyPropertyChanged(BR.leftTimeToDeadLine);
    }

    public void setLocalDeadlineTime(long localDeadlineTime) {
        this.localDeadlineTime = localDeadlineTime;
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

    public void setQuizStatus(int QuizStatus) {
        this.QuizStatus = QuizStatus;
        // Notifies the status first, then rebuilds the dependent strings, so a single status
        // change updates every status-driven view.
        notifyPropertyChanged(BR.quizStatus);
        updateStatusStr();
        updateJoinStr();
    }

    public void setQuizTitle(String QuizTitle) {
        this.QuizTitle = QuizTitle;

    }

    public void setQuizTitleType(int QuizTitleType) {
        this.QuizTitleType = QuizTitleType;
    }


    public void setSendTime(long SendTime) {
        this.SendTime = SendTime;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
        notifyPropertyChanged(BR.statusStr);
    }

    public void startCountDown() {

        // Only a running quiz gets a countdown; for a finished one this call does nothing.
        if (getQuizStatus() != QuizStatusSend) {
            return;
        }
        // Cancels any earlier timer first, so repeated calls never leave two timers writing
        // leftTimeToDeadLine.
        stopCountDown();
        long sysCurrent = SystemClock.elapsedRealtime();
        // Remaining time in milliseconds. For example, a deadline 30000 ms after the current
        // elapsedRealtime gives a 30-second timer, and a deadline already passed leads straight to
        // onFinish.
        long time = localDeadlineTime - sysCurrent;
        // Ticks every 500 ms, so the displayed remaining time changes about twice a second.
        localCountDownTimer = new CountDownTimer(time, 500) {
            @Override
            public void onFinish() {
                // Zeroes the remaining time before ending the quiz, so views see 0 alongside the
                // ended status and strings.
                setLeftTimeToDeadLine(0);
                setQuizStatus(QuizStatusEnd);
                stopCountDown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Publishes the exact milliseconds left; rounding for display is left to the view.
                setLeftTimeToDeadLine(millisUntilFinished);
            }
        }.start();
    }

    /**
     * Safe to call repeatedly. Clearing the field after cancel marks that no countdown is active.
     */
    public void stopCountDown() {
        if (localCountDownTimer != null) {
            localCountDownTimer.cancel();
            localCountDownTimer = null;
        }
    }

}
