/*
 * Shows a bottom-sheet dialog where a viewer joins one lottery award, sees its task conditions
 * and, for timed draws, a countdown. The constructor builds the view, derives the joined state,
 * applies a theme and then builds the countdown; this order matters because the countdown views
 * read the time style that the theme step stores. Pressing confirm sends a join request through
 * the service API. The response marks the award as locally clicked and then redraws the task rows,
 * the button text and the button colours. An award-manager listener, registered in the constructor
 * and removed on detach, updates the button when the award ends or is deleted.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryJoinV2Binding;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.BaseDimDialog;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.dialog.award.AwardConditionAdapter;
import com.bytedance.live.sdk.player.dialog.award.AwardConditionInfo;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.generate.AwardCondition;
import com.bytedance.live.sdk.player.model.vo.generate.UndoAwardCondition;
import com.bytedance.live.sdk.player.model.vo.response.AwardLotteryResultResponse;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LotteryJoinDialogV2 extends BaseDimDialog {
    /**
     * Inflated layout binding; every view update in this dialog goes through it.
     */
    TvuDialogLotteryJoinV2Binding binding;
    ServiceApi serviceApi;
    AwardManager awardManager;
    Award award;
    //直播间弹幕口令
    String barragePwd;
    AwardConditionAdapter conditionAdapter;
    CountDownTimer countDownTimer;
    /**
     * Milliseconds left until the draw deadline, clamped at zero, used as the countdown length.
     */
    long remainTime;
    /**
     * True only when the server reports this viewer as a participant; it marks every task row done
     * and switches the button to its joined text.
     */
    boolean isJoined;
    Properties properties;
    private int timeBgDrawable;
    private String timeBgColor;
    private String timeTextColor;
    /**
     * Confirm style arguments kept from the last setConfirmButtonBg call, so the join response can
     * reapply the same theme after the state changes.
     */
    int confirmBg;
    String confirmBgStr, joinBGColor;
    int curLanguageIdx = LanguageManager.curLanguageIdx;
    /**
     * Two colon separators and three number boxes (hours, minutes, seconds), built once per
     * initTimeTVs call and re-added to the time row on every tick.
     */
    TextView[] dotTVs = new TextView[2];
    TextView[] timeTVs = new TextView[3];
    /**
     * Set only for the two default themes, the only ones with separate light and dark variants;
     * onLightModeChanged restyles only when this is true.
     */
    private boolean isDefaultTheme = false;


    public LotteryJoinDialogV2(Context context, Award award) {
        super(context, R.style.TvuLiveDimDialog, Gravity.BOTTOM);
        awardManager = roomServer.getAwardManager();
        properties = awardManager.getLanguageManager().getCurProperties();
        serviceApi = awardManager.getServiceApi();
        awardManager.addListener(listener);
        this.award = award;
        this.barragePwd = award.getBarragePwd();
        // The temporary FrameLayout gives the inflater layout params without attaching the view;
        // setView then installs the root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_join_v2, new FrameLayout(context), false);
        setView(binding.getRoot());
        // Stretches the window to full width and pins it to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        setCancelable(true);
        // initData must run before initView and upDateStyle, because both read isJoined to choose
        // the button text and colours.
        initData();
        initView();
        // upDateStyle stores the time style through setTimeStyle, which initTimeTVs reads on the
        // next line, so these two calls cannot swap.
        upDateStyle();
        initTimeTVs(timeBgDrawable, timeBgColor, timeTextColor);
    }

    private void initData() {
        // Only the Status_Participated value counts as joined; any other status leaves the dialog
        // in its join-or-pending state.
        isJoined = award.getJoinAwardStatus() == AwardResultInfo.Status_Participated;
    }

    private void initView() {
        binding.closeBtn.setOnClickListener(v ->
                dialogDismiss()
        );
        binding.title.setText(properties.getProperty("lottery_will_open"));

        //多奖品ViewPager
        binding.viewPager
                .setCustomMargin(true)
                .initViewPager(award, isJoined);
        //任务列表
        initConditionView();
        // Text only here; the button colours come later from upDateStyle through
        // setConfirmButtonBg.
        updateConfirmBtn();
        // A null outstanding-conditions argument means task rows are marked complete only when
        // isJoined is true.
        updateCondition(null);

        binding.explainBtn.setOnClickListener(v -> {
            new CommonWebViewDialog(context, "https://www.volcengine.com/docs/3019/67124", R.style.TvuLiveBottomOverlapDialog).show();
        });

        binding.confirmBtn.setOnClickListener(v -> {
            // Clicks within 1000 ms of the previous one are ignored, so a double tap cannot send
            // two join requests.
            if (ClickUtil.isFastClick(1000)) {
                return;
            }
            // Once the viewer has joined or has already pressed join, the button only closes the
            // dialog instead of sending another request.
            if (isJoined || award.getLocalClickedJoin()) {
                dialogDismiss();
                return;
            }
            getAwardConditionData();
        });
    }

    private void initConditionView() {
        binding.rvCondition.setLayoutManager(new LinearLayoutManager(context));
        List<AwardConditionInfo> awardConditionInfos = new ArrayList<>();
        // Starts with an empty list; updateCondition later replaces it through setData with the
        // rows and the clicked flag.
        conditionAdapter = new AwardConditionAdapter(context, awardConditionInfos, award.getAwardContext().getAwardThemeUrl(), award.getLocalClickedJoin());
        binding.rvCondition.setAdapter(conditionAdapter);
        if (!isJoined) {
            if (award.getLocalClickedJoin()) {//已点击参与，并获取参与结果
                // The viewer pressed join earlier but isn't confirmed as joined, so the join
                // request is sent again to get the outstanding conditions for the rows.
                getAwardConditionData();
            }
        } else {
            updateCondition(null);
        }
    }

    /**
     * Builds the task rows in a fixed order (barrage password, quiz, right quiz, questionnaire,
     * check-in, vote), adding a row only for each non-empty condition. A row is done (state 1)
     * when isJoined is true or undoAwardCondition reports that item as CONDITION_FINISHED. A
     * condition value of "all" picks the all-items text, and any other value is passed into the
     * count format string.
     */
    private void updateCondition(UndoAwardCondition undoAwardCondition) {
        AwardCondition condition = award.getAwardContext().getAwardCondition();
        AwardConditionInfo awardConditionInfo;
        List<AwardConditionInfo> awardConditionInfos = new ArrayList<>();
        int taskCount = 0;
        int completeCount = 0;
        // 1、自动发送口令
        if (!TextUtils.isEmpty(barragePwd)) {
            taskCount++;
            awardConditionInfo = new AwardConditionInfo();
            // The password row looks only at isJoined, because the outstanding-conditions response
            // has no password item.
            if (isJoined) {
                awardConditionInfo.conditionState = 1;
                completeCount++;
            } else {
                awardConditionInfo.conditionState = 0;
            }
            awardConditionInfo.conditionStateDesc = properties.getProperty("auto_send");
            awardConditionInfo.conditionDesc = String.format(properties.getProperty("award_task_barrage_pwd"), barragePwd);
            awardConditionInfos.add(awardConditionInfo);
        }
        String complete = properties.getProperty("already_finish");
        String noComplete = properties.getProperty("wait_finish");
        // 2、问答任务
        if (!TextUtils.isEmpty(condition.getQuiz())) {
            taskCount++;
            int state = 0;
            awardConditionInfo = new AwardConditionInfo();
            // With a null undoAwardCondition, the second half of this test is skipped and the row
            // stays pending unless the viewer has joined.
            if (isJoined || (undoAwardCondition != null && undoAwardCondition.getQuiz() == UndoAwardCondition.CONDITION_FINISHED)) {
                state = 1;
            }
            awardConditionInfo.conditionState = state;
            awardConditionInfo.conditionDesc = "all".equals(condition.getQuiz()) ?
                    properties.getProperty("award_task_quiz_all") :
                    String.format(properties.getProperty("award_task_quiz_count"), condition.getQuiz());
            if (state == 1) {
                completeCount++;
            }
            awardConditionInfo.conditionStateDesc = state == 1 ? complete : noComplete;
            awardConditionInfos.add(awardConditionInfo);
        }

        // 3、答对任务
        if (!TextUtils.isEmpty(condition.getRightQuiz())) {
            taskCount++;
            int state = 0;
            awardConditionInfo = new AwardConditionInfo();
            if (isJoined || (undoAwardCondition != null && undoAwardCondition.getRightQuiz() == UndoAwardCondition.CONDITION_FINISHED)) {
                state = 1;
            }
            awardConditionInfo.conditionState = state;
            awardConditionInfo.conditionDesc = "all".equals(condition.getRightQuiz()) ?
                    properties.getProperty("award_task_right_quiz_all") :
                    String.format(properties.getProperty("award_task_right_quiz_count"), condition.getRightQuiz());
            if (state == 1) {
                completeCount++;
            }
            awardConditionInfo.conditionStateDesc = state == 1 ? complete : noComplete;
            awardConditionInfos.add(awardConditionInfo);
        }

        // 4、问卷任务
        if (!TextUtils.isEmpty(condition.getQuestionnaire())) {
            taskCount++;
            int state = 0;
            awardConditionInfo = new AwardConditionInfo();
            if (isJoined || (undoAwardCondition != null && undoAwardCondition.getQuestionnaire() == UndoAwardCondition.CONDITION_FINISHED)) {
                state = 1;
            }
            awardConditionInfo.conditionState = state;
            awardConditionInfo.conditionDesc = "all".equals(condition.getQuestionnaire()) ?
                    properties.getProperty("award_task_questionnaire_all") :
                    String.format(properties.getProperty("award_task_questionnaire_count"), condition.getQuestionnaire());
            if (state == 1) {
                completeCount++;
            }
            awardConditionInfo.conditionStateDesc = state == 1 ? complete : noComplete;
            awardConditionInfos.add(awardConditionInfo);
        }
        // 5、签到任务
        if (!TextUtils.isEmpty(condition.getCheckIn())) {
            taskCount++;
            int state = 0;
            awardConditionInfo = new AwardConditionInfo();
            if (isJoined || (undoAwardCondition != null && undoAwardCondition.getCheckIn() == UndoAwardCondition.CONDITION_FINISHED)) {
                state = 1;
            }
            awardConditionInfo.conditionState = state;
            awardConditionInfo.conditionDesc = "all".equals(condition.getCheckIn()) ?
                    properties.getProperty("award_task_check_all") :
                    String.format(properties.getProperty("award_task_check_count"), condition.getCheckIn());
            if (state == 1) {
                completeCount++;
            }
            awardConditionInfo.conditionStateDesc = state == 1 ? complete : noComplete;
            awardConditionInfos.add(awardConditionInfo);
        }

        // 6、投票任务
        if (!TextUtils.isEmpty(condition.getVote())) {
            taskCount++;
            int state = 0;
            awardConditionInfo = new AwardConditionInfo();
            if (isJoined || (undoAwardCondition != null && undoAwardCondition.getVote() == UndoAwardCondition.CONDITION_FINISHED)) {
                state = 1;
            }
            awardConditionInfo.conditionState = state;
            awardConditionInfo.conditionDesc = "all".equals(condition.getVote()) ?
                    properties.getProperty("award_task_vote_all") :
                    String.format(properties.getProperty("award_task_vote_count"), condition.getVote());
            if (state == 1) {
                completeCount++;
            }
            awardConditionInfo.conditionStateDesc = state == 1 ? complete : noComplete;
            awardConditionInfos.add(awardConditionInfo);
        }
        conditionAdapter.setData(awardConditionInfos, award.getLocalClickedJoin());

        // With no tasks the whole condition block is hidden; otherwise the prize pager is shrunk
        // to 76dp to make room for the list.
        if (taskCount == 0) {
            binding.awardConditionContainer.setVisibility(View.GONE);
        } else {
            binding.viewPager.getLayoutParams().height = SizeUtils.dp2px(76);
            binding.awardConditionContainer.setVisibility(View.VISIBLE);
        }

        String title;
        // Example: three tasks with two done show "2/3" after a join press, and just "3" before
        // any press.
        if (award.getLocalClickedJoin()) {
            //显示完成任务数
            title = completeCount + "/" + taskCount;
        } else {
            //显示总任务数
            title = taskCount + "";
        }
        binding.awardRequirementTitle.setText(String.format(properties.getProperty("award_task_title"), title));
        // The pager adapter is refreshed as well, since initViewPager received the joined state
        // and its pages may depend on it.
        binding.viewPager.getMultAwardPagerAdapter().notifyDataSetChanged();
    }

    /**
     * Picks one of three texts: joined, not yet pressed (a join prompt), or pressed but not joined
     * (finish all tasks).
     */
    private void updateConfirmBtn() {
        // 1、如果用户已经参与过抽奖
        // 2、用户本地点了参与抽奖，但是还没来得及拿到结果
        // 上面两种情况进来，都只能提示文案，不能点击参与。
        if (isJoined) {
            binding.confirmBtn.setText(properties.getProperty("award_confirm_btn_joined"));
        } else if (!award.getLocalClickedJoin()) {
            binding.confirmBtn.setText(properties.getProperty("award_confirm_btn_join"));
        } else {
            binding.confirmBtn.setText(properties.getProperty("award_confirm_finish_all_task"));
        }
    }

    /**
     * Joined or already-pressed awards get an outlined look: transparent fill, with the text and a
     * 1dp border in joinBGColor. Otherwise the text is white on the drawable, or on confirmBgStr
     * when confirmBg is -1.
     */
    public void setConfirmButtonBg(int confirmBg, String confirmBgStr, String joinBGColor) {
        this.confirmBg = confirmBg;
        this.confirmBgStr = confirmBgStr;
        this.joinBGColor = joinBGColor;
        if (isJoined || (award.getLocalClickedJoin())) {
            binding.confirmBtn.setTextColor(Color.parseColor(joinBGColor));
            binding.confirmBtn.setBackGroundColor(Color.parseColor("#00FFFFFF"));
            binding.confirmBtn.setBorderColor(SizeUtils.dp2px(1), Color.parseColor(joinBGColor));
        } else {
            binding.confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (confirmBg != -1) {
                // mutate gives this button its own drawable state, so later changes don't reach
                // other users of the same resource.
                Drawable drawable = getContext().getDrawable(confirmBg).mutate();
                binding.confirmBtn.setBackground(drawable);
            } else {
                binding.confirmBtn.setBackGroundColor(Color.parseColor(confirmBgStr));
            }
        }
    }

    /**
     * Multi-stop variant: the colours and gradientProportion are matched by index, for example
     * three colours at 0, 0.45 and 0.8.
     */
    public void initTitleTextView(int bg, int bgTitle, int[] indicateCustomColorPair, float[] gradientProportion, int mode) {
        binding.dialogBg.setBackgroundResource(bg);
        binding.title.setGradientColorPair(indicateCustomColorPair, gradientProportion, mode);
        binding.title.setBackgroundResource(bgTitle);
    }

    /**
     * Two-colour variant: the hex strings are parsed into a start and end pair for the title
     * gradient.
     */
    public void initTitleTextView(int bg, int bgTitle, String startColor, String endColor, int mode) {
        binding.dialogBg.setBackgroundResource(bg);
        binding.title.setGradientColorPair(new Pair<>(Color.parseColor(startColor), Color.parseColor(endColor)),
                mode);
        binding.title.setBackgroundResource(bgTitle);
    }

    public void setDialogTopBackground(int drawable) {
        binding.dialogTopImage.setBackgroundResource(drawable);
    }

    /**
     * A bgDrawable of -1 selects the colour string; otherwise bgColor is never parsed, which is
     * why callers can pass "" with a drawable.
     */
    public void setTaskStyle(int bgDrawable, String bgColor, String textColor) {
        if (bgDrawable != -1) {
            binding.taskBg.setBackgroundResource(bgDrawable);
        } else {
            binding.taskBg.setBackGroundColor(Color.parseColor(bgColor));
        }
        binding.awardRequirementTitle.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Only stores the values; they take effect the next time initTimeTVs runs.
     */
    public void setTimeStyle(int timeBgDrawable, String timeBgColor, String timeTextColor) {
        this.timeBgDrawable = timeBgDrawable;
        this.timeBgColor = timeBgColor;
        this.timeTextColor = timeTextColor;
    }

    /**
     * Builds new separator and number views each call, replacing the array contents, then starts
     * the countdown. Calling it again, as a theme change does, restarts the timer from the
     * deadline that is still left.
     */
    private void initTimeTVs(int drawable, String color, String textColor) {
        for (int i = 0; i < 2; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(14);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.parseColor(textColor));
            textView.setText(":");
            textView.setGravity(Gravity.TOP);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(8), SizeUtils.dp2px(22)));
            dotTVs[i] = textView;
        }
        for (int i = 0; i < 3; i++) {
            RoundTextView textView = new RoundTextView(context);
            // Like setTaskStyle, a drawable other than -1 wins; the colour path also rounds the
            // box corners by 4dp.
            if (drawable != -1) {
                textView.setBackgroundResource(drawable);
            } else {
                textView.setBackGroundColor(Color.parseColor(color));
                textView.setRadius(SizeUtils.dp2px(4));
            }
            textView.setTextSize(14);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.parseColor(textColor));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(28), SizeUtils.dp2px(28)));
            timeTVs[i] = textView;
        }
        /* 定时开奖才起倒计时 */
        if (award.getAwardType() == 1) {
            binding.timeLl.setVisibility(View.VISIBLE);
            long now = SystemClock.elapsedRealtime();
            // The deadline is compared with elapsedRealtime, so it must be on that monotonic
            // clock. A deadline already passed gives 0, so the timer finishes at once and closes
            // the dialog.
            remainTime = Math.max(0, award.getLocalDeadLineTime() - now);
            // Cancels any earlier timer so a rebuild never leaves two timers ticking into the same
            // views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounding up keeps the shown second from dropping early; for example, 59400
                    // ms left shows 60 seconds, formatted as 01:00.
                    updateTimeViews((int) Math.ceil(millisUntilFinished / 1000.0));
                }

                @Override
                public void onFinish() {
                    updateTimeViews(0);
                    // At the deadline the display reads zero and then the dialog closes.
                    dialogDismiss();
                }
            }.start();
        } else {
            binding.timeLl.setVisibility(View.GONE);
        }
    }

    /**
     * formatElapsedTime gives MM:SS under an hour and H:MM:SS from an hour up. Example: 3725
     * seconds gives "1:02:05", the hour is padded to "01", and three boxes with two colons are
     * shown. For 125 seconds, "02:05" fills two boxes with one colon.
     */
    private void updateTimeViews(int second) {
        String time = DateUtils.formatElapsedTime(second);
        String[] times = time.split(":");

        if (times.length == 3) {
            if (times[0].length() == 1) {
                times[0] = "0" + times[0];
            }
        }

        // The same view objects are re-added on every tick, and a view that still has a parent
        // cannot be added again, so the row is cleared first.
        binding.timeLl.removeAllViews();

        for (int i = 0; i < times.length; i++) {
            if (i > 0) {
                // The separator before part i is dotTVs[i - 1], so two parts use one colon and
                // three parts use both.
                TextView textView = dotTVs[i - 1];
                binding.timeLl.addView(textView, textView.getLayoutParams());
            }
            TextView textView = timeTVs[i];
            textView.setText(times[i]);
            binding.timeLl.addView(textView, textView.getLayoutParams());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        awardManager.removeListener(listener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onLightModeChanged(boolean lightModeChanged) {
        super.onLightModeChanged(lightModeChanged);
        // Themed awards keep fixed colours in both modes, so only the default themes react.
        if (!isDefaultTheme) return;
        upDateStyle();
        // Rebuilds the time views with the new colours and restarts the countdown against the same
        // deadline.
        initTimeTVs(timeBgDrawable, timeBgColor, timeTextColor);
        if (conditionAdapter != null) {
            conditionAdapter.updateStyle();
            conditionAdapter.notifyDataSetChanged(award.getLocalClickedJoin());
        }
    }

    /**
     * Despite the name, this sends the join request for this award with the barrage password. The
     * button is disabled until either callback runs, so the request cannot be sent twice at once.
     */
    private void getAwardConditionData() {
        binding.confirmBtn.setEnabled(false);
        serviceApi.joinAward(serviceApi.getActivityId(), award.getId(), barragePwd,
                new ServiceApi.ResultCallback<AwardLotteryResultResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        binding.confirmBtn.setEnabled(true);
                        // The failure is shown to the viewer and logged with status 2 and the HTTP
                        // code and message; the local state is left unchanged.
                        ToastUtil.displayToast(properties.getProperty("award_join_fail_tip"));
                        Logger.onEvent("lottery", new JSONObjectWrapper()
                                .put("status", 2)
                                .put("http_code", code)
                                .put("error_message", msg).getJsonObject());
                    }

                    @Override
                    public void onSuccess(AwardLotteryResultResponse response) {
                        binding.confirmBtn.setEnabled(true);
                        // The press is recorded even when the server refuses. From then on the
                        // button closes the dialog, and the rows show completed-of-total.
                        award.setLocalClickedJoin(true);
                        // Success marks the viewer joined, tells the award manager, shows a toast
                        // and closes the dialog. Failure logs status 2 with code 500 and keeps the
                        // dialog open, showing the outstanding tasks.
                        if (response.getResult().isStatus()) {
                            Logger.onEvent("lottery", new JSONObjectWrapper()
                                    .put("status", 1)
                                    .put("http_code", 200).getJsonObject());
                            isJoined = true;
                            awardManager.updateAwardJoinStatus(award.getId());
                            ToastUtil.displayToastCenter(properties.getProperty("award_join_success_tip"));
                            dialogDismiss();
                        } else {
                            Logger.onEvent("lottery", new JSONObjectWrapper()
                                    .put("status", 2)
                                    .put("http_code", 500)
                                    .put("error_message", "Status is Fail").getJsonObject());
                        }
                        // The rows, the text and the colours are refreshed in both branches, using
                        // the outstanding conditions from the response and the style kept in the
                        // fields.
                        updateCondition(response.getResult().getUndoAwardCondition());
                        updateConfirmBtn();
                        setConfirmButtonBg(confirmBg, confirmBgStr, joinBGColor);
                    }
                });
    }

    AwardManager.Listener listener = new AwardManager.Listener() {
        @Override
        public void awardStatusChanged(Award masterAward) {
            // Reacts only to this award, and only when its status is anything other than 2; the
            // button then stops taking clicks.
            if (masterAward.getId() == award.getId() && masterAward.getStatus() != 2) {
                //更新按钮状态
                binding.confirmBtn.setClickable(false);
                // A viewer who joined keeps the joined text; everyone else sees the
                // ended-without-joining text in the outlined style.
                if (!isJoined) {
                    binding.confirmBtn.setText(properties.getProperty("award_end_no_joined"));
                    binding.confirmBtn.setTextColor(Color.parseColor(joinBGColor));
                    binding.confirmBtn.setBackGroundColor(Color.parseColor("#00FFFFFF"));
                    binding.confirmBtn.setBorderColor(SizeUtils.dp2px(1), Color.parseColor(joinBGColor));
                }
            }
        }

        @Override
        public void onAwardDeleted(Award deletedAward) {
            if (award.getId() == deletedAward.getId()) {
                isJoined = true;
                updateConfirmBtn();
            }
        }
    };


    /**
     * Chooses the styling from the award's theme value. The two default themes also branch on the
     * UI light-theme flag, while the other two themes use fixed colours. A theme value that
     * matches none of the branches leaves every style setter, including setTimeStyle, uncalled.
     */
    public void upDateStyle() {
        if ("noAnimation".equals(award.getAwardContext().getAwardThemeUrl()) ||
                "bigTurntable".equals(award.getAwardContext().getAwardThemeUrl())) {
            isDefaultTheme = true;
            setConfirmButtonBg(-1, "#1664FF", "#1664FF");
            if (roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                setTaskStyle(-1, "#F0FCFF", "#0C0D0E");
                //标题背景
                initTitleTextView(R.drawable.tvu_ad_container_gradient_bg, R.drawable.tvu_bg_mult_award_title_default,
                        "#1664FF", "#9ABCFF", 2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_bg);
                setTimeStyle(-1, "#FAFDFF", "#1664FF");

            } else {
                setTaskStyle(-1, "#2A2A35", "#FFFFFF");
                //标题背景
                initTitleTextView(R.drawable.tvu_award_dialog_bg_black, R.drawable.tvu_bg_mult_award_title_black,
                        "#1664FF", "#9ABCFF", 2);
                setDialogTopBackground(R.drawable.tvu_svg_award_dialog_title_black_bg);
                setTimeStyle(-1, "#2A2A35", "#FFFFFF");

            }
        } else if ("slotMachine".equals(award.getAwardContext().getAwardThemeUrl())) {
            setTaskStyle(-1, "#FFFCF9", "#0C0D0E");
            setConfirmButtonBg(R.drawable.tvu_shape_award_btn_confirm_warm, "#FF4D00", "#FF4D00");
            initTitleTextView(
                    R.drawable.tvu_award_dialog_bg_warm,
                    R.drawable.tvu_bg_mult_award_title_warm,
                    "#FF5420",
                    "#B2FF5526",
                    2);
            setTimeStyle(-1, "#FFFFFF", "#FF5526");
        } else if ("lotteryBox".equals(award.getAwardContext().getAwardThemeUrl())) {
            // Both the task and the time styles here use a drawable, so their empty colour strings
            // are never parsed.
            setTaskStyle(R.drawable.tvu_bg_mult_award_task_pruple, "", "#FFFFFF");
            setConfirmButtonBg(R.drawable.tvu_shape_award_btn_confirm_purple, "#FF6DC8", "#FF6DC8");
            int[] indicateCustomColorPair = new int[]{Color.parseColor("#A965FF"),
                    Color.parseColor("#FF19A3"),
                    Color.parseColor("#FFA551")};
            // Stop positions for the three title gradient colours above, matched by index.
            float[] positions = new float[]{0, 0.45f, 0.8f};
            initTitleTextView(R.drawable.tvu_award_dialog_bg_purple, R.mipmap.tvu_bg_mult_award_title_purple, indicateCustomColorPair, positions, 1);
            setTimeStyle(R.drawable.tvu_bg_mult_award_task_pruple, "", "#FFFFFF");
        }
    }
}
