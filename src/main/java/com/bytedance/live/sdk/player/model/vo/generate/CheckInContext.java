/*
 * Tracks one check-in activity: its server fields, whether the viewer has checked in, and a local
 * countdown to the deadline. Status and IsChecked drive two cached localized strings, the status
 * label and the submit-button text, and every setter that changes them fires a data-binding
 * notification. startCountDown needs a status of Export and a future local deadline to be set
 * first. Otherwise it returns without starting a timer. When the timer finishes, it moves the
 * status to Deadline. It also reports a forced offline through the check-in observer if the viewer
 * never checked in and watching without a check-in is not allowed.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import android.os.CountDownTimer;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.Properties;

public class CheckInContext extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    /**
     * Export 开启
     * Deadline 结束
     * Retract 收回
     * Delete 删除
     */
    public static final String CHECK_IN_STATUS_EXPORT = "Export";
    public static final String CHECK_IN_STATUS_DEADLINE = "Deadline";
    public static final String CHECK_IN_STATUS_RETRACT = "Retract";
    public static final String CHECK_IN_STATUS_DELETE = "Delete";

    public static final int CHECK_IN_CHECKED = 1;
    public static final int CHECK_IN_UN_CHECKED = 0;
    /**
     * IsChecked begins as CHECK_IN_UN_KNOW. Every check made here is against CHECK_IN_CHECKED (1),
     * so -1 is treated the same as 0, meaning not checked.
     */
    public static final int CHECK_IN_UN_KNOW = -1;

    /**
     * This is compared with CannotWatchLiveWhenNotCheckIn when the countdown finishes.
     */
    public static final int UN_CHECK_CANNOT_WATCH_LIVE = 1;
    private int CheckInCount;
    private String CheckInId;
    private int DeadLine;
    private String Status;
    private String CheckInInfo;
    private String CheckInName;
    private int NeedPersonInfo;
    private int IsChecked = CHECK_IN_UN_KNOW;


    private int DeadlineSecond;
    private int CannotWatchLiveWhenNotCheckIn;
    private int IsSendComment;
    private long StartTime;
    private String CommentContent;


    /**
     * statusStr and submitTipStr are filled lazily. Their getters rebuild them whenever they are
     * empty, and Status, IsChecked and language changes also rebuild them.
     */
    private String statusStr;

    private String submitTipStr;

    /**
     * This is an absolute wall-clock time in milliseconds. startCountDown subtracts
     * System.currentTimeMillis() from it.
     */
    private long localDeadlineTime;

    /**
     * The transient keyword keeps the running timer out of serialization, and stopCountDown sets
     * it to null.
     */
    private transient CountDownTimer localCountDownTimer;

    /**
     * Holds the milliseconds left, updated on each tick and set to 0 at the finish.
     */
    private long leftTimeToDeadLine;

    /**
     * The "in_progress" key is used only when the status is Export. Otherwise the "over" key is
     * used, and that includes a null status.
     */
    private void updateStatusStr() {
        String statusStr = LanguageManager.getInstance().getI18nString(StringUtils.equals(getStatus(), CHECK_IN_STATUS_EXPORT)
                ? "in_progress" : "over");
        setStatusStr(statusStr);
    }


    public int getCannotWatchLiveWhenNotCheckIn() {
        return CannotWatchLiveWhenNotCheckIn;
    }

    public int getCheckInCount() {
        return CheckInCount;
    }

    public String getCheckInId() {
        return CheckInId;
    }

    public String getCheckInInfo() {
        return CheckInInfo;
    }

    public String getCheckInName() {
        return CheckInName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public int getDeadLine() {
        return DeadLine;
    }

    public int getDeadlineSecond() {
        return DeadlineSecond;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public int getIsSendComment() {
        return IsSendComment;
    }

    public long getLeftTimeToDeadLine() {
        return leftTimeToDeadLine;
    }

    public long getLocalDeadlineTime() {
        return localDeadlineTime;
    }

    public int getNeedPersonInfo() {
        return NeedPersonInfo;
    }

    public long getStartTime() {
        return StartTime;
    }

    public String getStatus() {
        return Status;
    }

    public String getStatusStr() {
        if (StringUtils.isEmpty(statusStr)) {
            updateStatusStr();
        }
        return statusStr;
    }

    public String getSubmitTipStr() {
        if (StringUtils.isEmpty(submitTipStr)) {
            updateSubmitTipStr();
        }
        return submitTipStr;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int type, Properties properties) {
        updateStatusStr();
        updateSubmitTipStr();
    }

    public void setCannotWatchLiveWhenNotCheckIn(int cannotWatchLiveWhenNotCheckIn) {
        CannotWatchLiveWhenNotCheckIn = cannotWatchLiveWhenNotCheckIn;
    }

    public void setCheckInCount(int checkInCount) {
        CheckInCount = checkInCount;
    }

    public void setCheckInId(String checkInId) {
        CheckInId = checkInId;
    }

    public void setCheckInInfo(String checkInInfo) {
        CheckInInfo = checkInInfo;
    }

    public void setCheckInName(String checkInName) {
        CheckInName = checkInName;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setDeadLine(int deadLine) {
        DeadLine = deadLine;
    }

    public void setDeadlineSecond(int deadlineSecond) {
        DeadlineSecond = deadlineSecond;
    }

    /**
     * The submit tip is always recalculated, because it depends on IsChecked. The binding event is
     * raised only when notify is true.
     */
    public void setIsChecked(int isChecked, boolean notify) {
        IsChecked = isChecked;
        updateSubmitTipStr();
        if (notify) {
            notifyPropertyChanged(BR.IsChecked);
        }
    }

    public void setIsSendComment(int isSendComment) {
        IsSendComment = isSendComment;
    }

    public void setLeftTimeToDeadLine(long leftTimeToDeadLine) {
        this.leftTimeToDeadLine = leftTimeToDeadLine;
        notifyPropertyChanged(BR.leftTimeToDeadLine);
    }

    public void setLocalDeadlineTime(long localDeadlineTime) {
        this.localDeadlineTime = localDeadlineTime;
    }

    public void setNeedPersonInfo(int needPersonInfo) {
        NeedPersonInfo = needPersonInfo;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    /**
     * Any status other than Export cancels the timer. The status event is fired first, and then
     * both derived strings are rebuilt and fire their own events.
     */
    public void setStatus(String status) {
        Status = status;
        if (!StringUtils.equals(status, CHECK_IN_STATUS_EXPORT)) {
            //打卡活动结束停止计时
            stopCountDown();
        }
        notifyPropertyChanged(BR.status);
        updateStatusStr();
        updateSubmitTipStr();
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
        notifyPropertyChanged(BR.statusStr);
    }

    public void setSubmitTipStr(String submitTipStr) {
        this.submitTipStr = submitTipStr;
        notifyPropertyChanged(BR.submitTipStr);
    }

    public boolean showNeedPersonInfo() {
        return getNeedPersonInfo() == 1;
    }

    /**
     * Any earlier timer is stopped first so that two timers never tick together. For example, a
     * deadline 10,000 ms from now creates a 10 s timer that ticks about every 500 ms, roughly 20
     * ticks. A left value of 0 or less starts nothing and leaves both the status and
     * leftTimeToDeadLine as they were.
     */
    public void startCountDown() {
        if (!StringUtils.equals(getStatus(), CHECK_IN_STATUS_EXPORT)) {
            return;
        }
        stopCountDown();
        final long deadlineTime = getLocalDeadlineTime();
        final long localCurTime = System.currentTimeMillis();
        long left = deadlineTime - localCurTime;
        if (left <= 0) {
            return;
        }
        localCountDownTimer = new CountDownTimer(left, 500) {
            @Override
            public void onFinish() {
                setLeftTimeToDeadLine(0);
                // setStatus with DEADLINE also cancels the timer and refreshes the label and tip
                // strings.
                setStatus(CHECK_IN_STATUS_DEADLINE);
                stopCountDown();
                int isChecked = getIsChecked();
                // The condition isChecked != 1 is true for both 0 and -1, so a viewer whose
                // check-in state is unknown is also reported offline.
                if (isChecked != 1 && getCannotWatchLiveWhenNotCheckIn() == UN_CHECK_CANNOT_WATCH_LIVE) {
                    TVULiveRoomServer.Holder.getServer().getCheckInManager().getCheckInObserver().onCheckInOffline(BDLForceOfflineReason.BDLiveForceOfflineReasonUnCheckIn);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setLeftTimeToDeadLine(millisUntilFinished);
            }
        }.start();
    }

    public void stopCountDown() {
        if (localCountDownTimer != null) {
            localCountDownTimer.cancel();
            localCountDownTimer = null;
        }
    }

    /**
     * The "participate" key is used only while the status is Export and the viewer has not checked
     * in, which covers 0 and -1. Checked viewers, and any status other than Export, get
     * "view_details". For example, IsChecked -1 with Export gives "participate".
     */
    private void updateSubmitTipStr() {
        boolean showParticipate = getIsChecked() != CHECK_IN_CHECKED
                && StringUtils.equals(getStatus(), CHECK_IN_STATUS_EXPORT);
        String submitTipStr = LanguageManager.getInstance().getI18nString(
                showParticipate ? "participate"
                        : "view_details");
        setSubmitTipStr(submitTipStr);
    }
}
