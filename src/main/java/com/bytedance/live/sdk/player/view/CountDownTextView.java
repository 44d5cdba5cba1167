/*
 * Shows the time remaining until a deadline as styled text, refreshed by a CountDownTimer every
 * 500 ms. setDeadLineTime starts the timer, and each tick calls updateText. updateText splits the
 * remaining time into days, hours, minutes and seconds and pairs them with the "_"-joined unit
 * labels. The timer is cancelled by stopCountTime and on detach; setReservationEnable and setUnits
 * redraw from the last remaining time.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountDownTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * -1 means no deadline is being counted, so any real deadline passes the equality check in
     * setDeadLineTime.
     */
    long mDeadLineTimeInMills = -1;
    long mRemainTimeInMills;
    CountDownTimer countDownTimer;
    boolean mReservationEnable;
    /**
     * Six labels in a fixed order: heading, alternate heading, day, hour, minute, second.
     * updateText depends on this order, and setUnits must keep it.
     */
    String units = TextUtils.join("_", new String[] {
                    LanguageManager.getInstance().getI18nString("countdown"),
                    LanguageManager.getInstance().getI18nString("live_start_countdown"),
                    LanguageManager.getInstance().getI18nString("day"),   //天
                    LanguageManager.getInstance().getI18nString("hour"),  //时
                    LanguageManager.getInstance().getI18nString("minute"), //分
                    LanguageManager.getInstance().getI18nString("second") //秒
            }
    );

    public CountDownTextView(@NonNull Context context) {
        this(context, null);
    }

    public CountDownTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pads single digits to two, e.g. 5 gives "05" and 12 gives "12".
     */
    private String fill0Prefix(long time) {
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    /**
     * Each number is appended after the label before it, and the last label gets no number. For
     * example, 3,725,000 ms is 3725 s: 0 days, 1 hour, 2 minutes, 5 seconds. Days are zero, so the
     * day label and the day number are dropped, giving "heading 01 hour 02 minute 05 second".
     */
    private void updateText(long remainTimeMillis) {
        mRemainTimeInMills = remainTimeMillis;
        long remainSeconds = remainTimeMillis / 1000;
        long day = remainSeconds / (60 * 60 * 24);    //天
        long hour = (remainSeconds % (60 * 60 * 24)) / (60 * 60);    //小时
        long minute = (remainSeconds % (60 * 60)) / 60; //分钟
        long second = (remainSeconds % 60);   //秒
        List<String> unitsList = new ArrayList<>(Arrays.asList(units.split("_")));
        List<String> timeList = new ArrayList<>(Arrays.asList(
                fill0Prefix(day),    //天
                fill0Prefix(hour),   //时
                fill0Prefix(minute), //分
                fill0Prefix(second)  //秒
        ));
        // Index 2 is the day label and index 0 the day number, so both lists stay aligned after
        // removal.
        if (day == 0) {
            unitsList.remove(2);
            timeList.remove(0);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < unitsList.size(); i++) {
            String unit = unitsList.get(i);
            String unitStr;
            // The first pass uses up both heading labels by advancing i. With reservations
            // enabled, the alternate heading is shown followed by a line break; otherwise the
            // first heading is shown followed by a space.
            if (i == 0) {
                ++i;
                if (mReservationEnable) {
                    unitStr = unitsList.get(1) + "\n" ;
                } else {
                    unitStr = unit + " ";
                }
            } else if (i == unitsList.size() - 1) {
                unitStr = " " + unit;
            } else {
                unitStr = " " + unit + " ";
            }

            int timeIndex = i - 1;
            builder.append(unitStr);
            // The last label has no matching number, so this check skips it.
            if (timeIndex < timeList.size()) {
                String timeText =  timeList.get(timeIndex);
                SpannableString timeSpan = new SpannableString(timeText);
                // The flag true makes 18 a size in dp; numbers are also bold so they stand out
                // from the labels.
                timeSpan.setSpan(new AbsoluteSizeSpan((int) (18), true), 0,
                        timeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                timeSpan.setSpan(new StyleSpan(Typeface.BOLD), 0,
                        timeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append (timeSpan);
            }
        }
        setText(builder);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountTime();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setDeadLineTime(long deadlineMillis) {
        // Repeating the active deadline keeps the running timer instead of restarting it.
        if (mDeadLineTimeInMills == deadlineMillis) {
            return;
        }
        stopCountTime();
        mDeadLineTimeInMills = deadlineMillis;
        long currTime = System.currentTimeMillis();
        // A deadline that is already past shows all zeros and starts no timer.
        if (mDeadLineTimeInMills <= currTime) {
            //now currTime is later than dead line time.
            updateText(0);
        }else {
            long countdownTime = mDeadLineTimeInMills - currTime;
            countDownTimer = new CountDownTimer(countdownTime, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateText(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    updateText(0);
                }
            };
            // Draws once at once so the text does not wait for the first tick.
            updateText(countdownTime);
            countDownTimer.start();
        }
    }

    /**
     * Redraws from the last remaining time, which is 0 until a deadline has been shown.
     */
    public void setReservationEnable(boolean reservationEnable) {
        this.mReservationEnable = reservationEnable;
        updateText(mRemainTimeInMills);
    }

    /**
     * An empty value is ignored, so the six default labels stay in place.
     */
    public void setUnits(String units) {
        if (StringUtils.isEmpty(units)) {
            return;
        }
        this.units = units;
        updateText(mRemainTimeInMills);
    }

    /**
     * Resets the deadline only when a timer existed, so the same deadline can start a new
     * countdown afterwards.
     */
    public void stopCountTime(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            mDeadLineTimeInMills = -1;
        }
    }
}
