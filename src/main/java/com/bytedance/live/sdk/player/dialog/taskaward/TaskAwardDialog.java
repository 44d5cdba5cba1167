/*
 * Shows the watch-to-win award tasks in a bottom dialog. The rules sit in a paged carousel with a
 * three-number indicator, a line of recent winners rotates above them, and the dialog shows
 * watched minutes, the number of awards that can be opened, and an open button whose label follows
 * the current rule's local status. The constructor reads state from the room server's task award
 * manager, registers a listener, works out per-period watch times, inflates the layout and hands
 * off to initView. Page changes and listener callbacks re-render the button, indicator and detail
 * text for the rule at the adapter's current index. Opening an award calls the service and passes
 * the result to the manager, and the listener is removed on detach.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ScreenUtils;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogTaskAwardBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.listener.TaskAwardListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRecordItem;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.player.model.vo.request.TaskAwardOpenRequest;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardJoinResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardOpenResponse;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One onClick handles every button by comparing view identity. Every render method indexes
 * taskAwardRuleList with pagerAdapter.getCurTaskRuleIdx(), so that index must stay within the
 * list's bounds.
 */
public class TaskAwardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Local copy of winner records, replaced in onWinAwardUsersUpdate. The text switcher reads it
     * on each tick.
     */
    List<TaskAwardRecordItem> taskAwardRecordItemList = new ArrayList<>();
    ServiceApi serviceApi;
    LanguageManager languageManager;
    TaskAwardConfig taskAwardConfig;
    List<TaskAwardRule> taskAwardRuleList;
    TaskAwardManager taskAwardManager;
    TaskAwardPagerAdapter pagerAdapter;
    TvuDialogTaskAwardBinding binding;
    /**
     * Fixed order: index 0 is the centre (current) bubble, 1 the left (previous) and 2 the right
     * (next). updateIndicatorTVs depends on this order.
     */
    List<TextView> viewPagerTVs = new ArrayList<>();

    /**
     * Kept in a field so the runnable can repost itself every 3 seconds.
     */
    Runnable testSwitcherUpdateRunnable;

    /**
     * The rule list is taken from the config before initView, and per-period watch times are
     * written into those rule objects first. The layout is inflated only after the listener and
     * data are in place.
     */
    public TaskAwardDialog(@NonNull Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        languageManager = LanguageManager.getInstance();
        serviceApi = server.getServiceApi();
        taskAwardManager = server.getTaskAwardManager();
        taskAwardConfig = taskAwardManager.getTaskAwardConfig();
        taskAwardManager.getTaskAwardObserver().addListener(taskAwardListener);

        taskAwardRuleList = taskAwardManager.getTaskAwardConfig().getTaskAwardRule();
        setTaskAwardRuleList();

        // Snapshot of the manager's winner records for the rotating text.
        taskAwardRecordItemList.clear();
        taskAwardRecordItemList.addAll(taskAwardManager.getTaskAwardRecordItemList());

        // Inflated against a throwaway FrameLayout parent with attachToRoot false, so the root
        // view gets layout params, and then set as the dialog content.
        setContentView((this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_task_award, new FrameLayout(context), false)).getRoot());
        // The background becomes fully opaque 200 ms after construction.
        binding.bgView.postDelayed(() -> binding.bgView.setAlpha(1), 200);
        // Fills the screen, anchored to the bottom.
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        initView();
    }

    /**
     * The factory builds each child TextView of the switcher. The posted runnable uses the
     * switcher's tag as a counter that keeps growing.
     */
    private void initTextSwitcher() {
        binding.textSwitcher.setFactory(() -> {
            TextView textView = new TextView(binding.textSwitcher.getContext());
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#7C4141"));
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return textView;
        });
        binding.textSwitcher.post(testSwitcherUpdateRunnable = () -> {
            // The tag holds the next index to show. It is null on the first run, so display starts
            // at record 0.
            Integer idx = (Integer) binding.textSwitcher.getTag();
            if (idx == null) {
                idx = 0;
            }
            if (ServerUtil.isCollectionNotEmpty(taskAwardRecordItemList)) {
                // Animations run only when there are at least two records, so a single record is
                // re-set every tick without visible motion.
                if (taskAwardRecordItemList.size() > 1) {
                    binding.textSwitcher.setInAnimation(binding.textSwitcher.getContext(), R.anim.tvu_award_record_in_anim);
                    binding.textSwitcher.setOutAnimation(binding.textSwitcher.getContext(), R.anim.tvu_award_record_out_anim);
                } else {
                    binding.textSwitcher.setInAnimation(null);
                    binding.textSwitcher.setOutAnimation(null);
                }
                // The modulo wraps the growing counter onto the list. For example, with 3 records
                // and a tag of 7, record 1 is shown.
                TaskAwardRecordItem recordItem = taskAwardRecordItemList.get(idx % taskAwardRecordItemList.size());
                // The localized template takes the nickname and the award item name as its two
                // format arguments.
                binding.textSwitcher.setText(String.format(languageManager.getI18nString("user_award_congratulations"), recordItem.getNickname(), recordItem.getAwardItemName()));
                binding.textSwitcher.setTag(idx + 1);
            } else {
                binding.textSwitcher.setInAnimation(null);
                binding.textSwitcher.setOutAnimation(null);
                // With no records, the empty tip is shown without animation.
                binding.textSwitcher.setText(languageManager.getI18nString("award_record_empty_tip"));
            }
            // Reposts itself every 3000 ms in both branches, so records that arrive later show up
            // on the next tick.
            binding.textSwitcher.postDelayed(testSwitcherUpdateRunnable, 3000);
        });
    }


    /**
     * Order matters: initViewPager creates pagerAdapter, which the indicator and the final two
     * update calls read, and the start page is chosen before those updates run.
     */
    private void initView() {
        // 关闭按钮
        binding.closeBtn.setOnClickListener(this);

        // 标题
        binding.headerTitle.setText(languageManager.getI18nString("watch_live_win_award"));

        // 观看时间
        updateWatchedTimeTV();

        // 可抽次数
        updateCanOpenCountTV();
        // The instructions come from the config and are resolved through the static language
        // lookup, not the i18n key table.
        binding.awardDescText.setText(LanguageManager.getLanguageString(taskAwardConfig.getTaskAwardInstructions()));

        // 滚动文字
        initTextSwitcher();

        // ViewPager以及相关布局样式
        initViewPager();

        // 自定义ViewPager的指示条
        initViewPagerIndicator();

        // 活动规则按钮
        binding.activityRuleBtn.setOnClickListener(this);
        // 获奖记录按钮
        binding.taskRecordBtn.setOnClickListener(this);
        // 开箱按钮
        binding.openAwardBtn.setOnClickListener(this);
        // 活动规则按钮的文字
        binding.activityRuleText.setText(languageManager.getI18nString("activity_rule"));
        // 获奖记录按钮的文字
        binding.taskRecordText.setText(languageManager.getI18nString("award_record"));

        // 底部抽奖详情查看按钮
        binding.bottomSeeAwardDetailBtn.setOnClickListener(this);
        // 布局中毛玻璃View上方的关闭按钮
        binding.closeBlurLayoutBtn.setOnClickListener(this);


        updateOpenAwardBtn();
        updateBottomSeeDetailBtn();
    }

    /**
     * Builds the carousel and chooses which rule it opens on.
     */
    private void initViewPager() {
        pagerAdapter = new TaskAwardPagerAdapter(this, binding.viewPager);
        binding.viewPager.setPageMargin(SizeUtils.dp2px(5));
        // Keeps three pages alive on each side so neighbouring cards stay rendered while the pager
        // transforms them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Forwards touches on the surrounding container to the pager, so swipes outside the
        // pager's own bounds still move it.
        binding.viewpagerContainer.setOnTouchListener((v, event) -> {
            return binding.viewPager.dispatchTouchEvent(event);
        });
        // Each page selection re-renders the indicator numbers, the open button and the bottom
        // detail line for the new current rule.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicatorTVs();
                updateOpenAwardBtn();
                updateBottomSeeDetailBtn();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setAdapter(pagerAdapter);


        // Picks the last rule with status 1. If there is none, it picks the last rule with status
        // 2; otherwise it stays at 0. Example: statuses [4,1,1,2] give 2, [4,2,2,3] give 2, and
        // [4,3,3] give 0.
        int startPos = 0;
        boolean hasCanWinRule = false;
        // 如果有【可以领取的奖品】，选中其中排在最后面的一项
        for (int i = taskAwardRuleList.size() - 1; i >= 0; i--) {
            TaskAwardRule rule = taskAwardRuleList.get(i);
            if (rule.getLocalAwardStatus() == 1) {
                startPos = i;
                hasCanWinRule = true;
                break;
            }
        }
        // 如果没有，
        // 选中【待开箱】里排在最后面的一项
        if (!hasCanWinRule) {
            for (int i = taskAwardRuleList.size() - 1; i >= 0; i--) {
                TaskAwardRule rule = taskAwardRuleList.get(i);
                if (rule.getLocalAwardStatus() == 2) {
                    startPos = i;
                    break;
                }
            }
        }
        // Hands the chosen index to the adapter, which maps it onto a pager position.
        pagerAdapter.setStartPagePos(startPos);
        // Posted so it runs after the pager has settled on the start page. If that rule has status
        // 1, the open flow starts without a tap.
        binding.viewPager.post(this::tryAutoOpenAward);
    }

    /**
     * Sizes the indicator strip from the screen width by fixed ratios and places three numbered
     * bubbles on it.
     */
    private void initViewPagerIndicator() {
        // Example: a 1080 px wide screen gives a width of 1127 and a height of 174 (both truncated
        // by the int cast).
        int viewPagerWidth = (int) (ScreenUtils.getScreenWidth() * 1.0438799f);
        int viewPagerHeight = (int) (viewPagerWidth * 0.15486726f);
        binding.viewpagerIndicatorContainer.setAbsSize(viewPagerWidth, viewPagerHeight);

        TextView centerTV = new TextView(binding.rootLayout.getContext());
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(SizeUtils.dp2px(18), SizeUtils.dp2px(18));
        // A negative top margin of half its height makes the centre bubble straddle the
        // container's top edge.
        fllp.topMargin = -fllp.height / 2;
        fllp.gravity = Gravity.CENTER_HORIZONTAL;
        centerTV.setLayoutParams(fllp);
        centerTV.setTextSize(10);
        centerTV.getPaint().setFakeBoldText(true);
        centerTV.setTextColor(Color.WHITE);
        centerTV.setGravity(Gravity.CENTER);
        centerTV.setPadding(0, 0, SizeUtils.dp2px(1), 0);
        centerTV.setBackgroundResource(R.drawable.tvu_bg_award_indicator_center_tv);
        binding.viewpagerIndicatorContainer.addView(centerTV, fllp);
        viewPagerTVs.add(centerTV);

        TextView leftSide = new TextView(binding.rootLayout.getContext());
        FrameLayout.LayoutParams leftLP = new FrameLayout.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        float viewpagerCenterPointXPercent = 0.25442478f;
        // Each side bubble is centred on a fixed fraction of the strip's width and height, so its
        // margin is that point minus half its size. Example: width 1127, height 174 and a 48 px
        // bubble give a left margin of 262 and a top margin of -1.
        leftLP.leftMargin = (int) (viewPagerWidth * viewpagerCenterPointXPercent - leftLP.width / 2f);
        float viewPagerCenterPointYPercent = 0.12857144f;
        leftLP.topMargin = (int) (viewPagerHeight * viewPagerCenterPointYPercent - leftLP.height / 2f);
        leftSide.setLayoutParams(leftLP);
        leftSide.setAlpha(0.6f);
        leftSide.setTextSize(10);
        leftSide.getPaint().setFakeBoldText(true);
        leftSide.setTextColor(Color.WHITE);
        leftSide.setGravity(Gravity.CENTER);
        leftSide.setPadding(0, 0, SizeUtils.dp2px(1), 0);
        leftSide.setBackgroundResource(R.drawable.tvu_bg_award_indicator_side_tv);
        binding.viewpagerIndicatorContainer.addView(leftSide, leftLP);
        viewPagerTVs.add(leftSide);

        TextView rightSide = new TextView(binding.rootLayout.getContext());
        FrameLayout.LayoutParams rightLP = new FrameLayout.LayoutParams(SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        float viewpagerCenterPointXPercent1 = 0.74557525f;
        // Uses leftLP's width and height; both side bubbles are 16 dp, so the values match
        // rightLP's.
        rightLP.leftMargin = (int) (viewPagerWidth * viewpagerCenterPointXPercent1 - leftLP.width / 2f);
        rightLP.topMargin = (int) (viewPagerHeight * viewPagerCenterPointYPercent - leftLP.height / 2f);

        rightSide.setLayoutParams(rightLP);
        rightSide.setAlpha(0.6f);
        rightSide.setTextSize(10);
        rightSide.getPaint().setFakeBoldText(true);
        rightSide.setTextColor(Color.WHITE);
        rightSide.setGravity(Gravity.CENTER);
        rightSide.setPadding(0, 0, SizeUtils.dp2px(1), 0);
        rightSide.setBackgroundResource(R.drawable.tvu_bg_award_indicator_side_tv);
        binding.viewpagerIndicatorContainer.addView(rightSide, rightLP);
        viewPagerTVs.add(rightSide);

        // Fills the bubbles now that all three exist; before this, updateIndicatorTVs returns
        // early.
        updateIndicatorTVs();
    }

    /**
     * Opens the blurred detail panel for the current rule. closeBlurLayoutBtn in onClick hides it
     * again.
     */
    private void onClickBottomSeeAwardDetailBtn() {
        int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
        @NonNull TaskAwardRule taskAwardRule = taskAwardRuleList.get(curTaskRuleIdx);


        binding.blurViewPage.setVisibility(View.VISIBLE);
        UIUtil.setViewBackground(binding.blurViewPage, 0, SizeUtils.dp2px(12), false);
        // Blurs rootLayout with radius 16, and automatic blur updates are turned off.
        binding.blurViewPage.setupWith(binding.rootLayout, 16).setBlurAutoUpdate(false);

        // Uses the config's general icon when the rule has no icon of its own.
        ImageLoadWrapper.getImageLoad(StringUtils.isEmpty(taskAwardRule.getAwardItemIcon()) ? taskAwardConfig.getTaskAwardIcon() : taskAwardRule.getAwardItemIcon(), binding.awardImg).startLoad();
        // Big awards get a special background image; the others get the plain yellow rounded
        // background.
        if (taskAwardRule.isLocalIsBigAward()) {
            binding.awardImg.setBackgroundResource(R.mipmap.tvu_big_award_bg);
        } else {
            binding.awardImg.setBackgroundResource(R.drawable.tvu_bg_yellow_12);
        }

        // 奖品：xxx
        // 数量：x件
        SpanUtils
                .with(binding.awardNameTv).append(languageManager.getI18nString("award2")).append(" ")
                .append(taskAwardRule.getAwardItemName())
                .setForegroundColor(Color.parseColor("#4D000A"))
                .create();


        SpanUtils
                .with(binding.awardCountTv).append(languageManager.getI18nString("quantity")).append(" ")
                .append(String.format(languageManager.getI18nString("award_pices"), taskAwardRule.getAwardCount()))
                .setForegroundColor(Color.parseColor("#4D000A"))
                .create();


        // The percentage line is always hidden in this panel.
        binding.awardPercentTv.setVisibility(View.GONE);
    }

    /**
     * Statuses 2 to 5 each show a toast and return. Any other status, including 1, goes on to the
     * open request.
     */
    private void onClickOpenAward() {
        int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curTaskRuleIdx);

        int localAwardStatus = taskAwardRule.getLocalAwardStatus();
        if (localAwardStatus == 2) {
            // 待开箱
            ToastUtil.displayToast(languageManager.getI18nString("award_will_open_tip"));
            return;
        }

        if (localAwardStatus == 4) {
            // 已领取
            ToastUtil.displayToast(languageManager.getI18nString("award_opened_yet"));
            return;
        }

        if (localAwardStatus == 3) {
            // 未解锁
            ToastUtil.displayToast(languageManager.getI18nString("award_still_locked_tip"));
            return;
        }

        if (localAwardStatus == 5) {
            // 已结束
            ToastUtil.displayToast(languageManager.getI18nString("award_ended_tip"));
            return;
        }

        // The loading page is shown before the request and hidden in both callbacks.
        binding.loadingPageView.showPage(this, languageManager.getI18nString("award_opening_tip"));

        TaskAwardOpenRequest request = new TaskAwardOpenRequest();
        request.ActivityId = serviceApi.getActivityId();
        request.TaskAwardId = taskAwardConfig.getTaskAwardId();
        request.TaskAwardItemId = taskAwardRule.getTaskAwardItemId();
        // 调用开箱接口
        serviceApi.openTaskAward(request, new ServiceApi.ResultCallback<TaskAwardOpenResponse>() {
            @Override
            public void onSuccess(@NonNull TaskAwardOpenResponse data) {
                binding.loadingPageView.hidePage();
                // The result page is shown and the manager updated only when the result's status
                // resolves as valid. Otherwise only the loader is hidden.
                if (data.getResult().resolveIsStatusValid()) {
                    binding.openResultPageView.showPage(TaskAwardDialog.this, data.getResult());
                    // 更新用户领取状态
                    taskAwardManager.updateTaskRuleWined(taskAwardRule, data.getResult());
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                // A failure only hides the loader, with no message to the user.
                binding.loadingPageView.hidePage();
            }
        });
    }

    /**
     * Fetches the user's award results and sorts them by ascending create time in place. It then
     * shows them on the record page and passes them to the manager. On failure nothing happens and
     * no page opens.
     */
    private void onClickTaskRecordBtn() {
        serviceApi.getTaskAwardJoinResult(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardJoinResponse>() {
            @Override
            public void onSuccess(@NonNull TaskAwardJoinResponse data) {
                // sort
                Collections.sort(data.getResult().getTaskAwardItemResult(), (o1, o2) -> {
                    return o1.getCreateTime() - o2.getCreateTime();
                });
                binding.winRecordPageView.showPage(TaskAwardDialog.this, data.getResult().getTaskAwardItemResult());
                taskAwardManager.updateUserAwardJoinStatus(data.getResult().getTaskAwardItemResult());
            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });
    }

    /**
     * Runs once after the start page is set. It triggers the open flow only if the current rule
     * has status 1.
     */
    private void tryAutoOpenAward() {
        int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curTaskRuleIdx);
        if (taskAwardRule.getLocalAwardStatus() == 1) {
            onClickOpenAward();
        }
    }

    /**
     * Builds the bottom line as award label, item name, a space and the formatted count. Width 0
     * with weight 1 makes the text take the rest of its row.
     */
    private void updateBottomSeeDetailBtn() {
        binding.bottomSeeAwardTipText.setText(languageManager.getI18nString("watch_detail"));
        int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curTaskRuleIdx);
        String award = languageManager.getI18nString("award");
        String awardName = taskAwardRule.getAwardItemName();
        String pices = String.format(languageManager.getI18nString("award_pices"), taskAwardRule.getAwardCount());
        binding.bottomSeeAwardDetailText.setText(award + awardName + " " + pices);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.bottomSeeAwardDetailText.getLayoutParams();
        lp.width = 0;
        lp.weight = 1;
        binding.bottomSeeAwardDetailText.setLayoutParams(lp);
    }

    /**
     * The shown count is the size of the config's canOpenRules list, drawn large and bold between
     * two localized labels.
     */
    private void updateCanOpenCountTV() {
        SpanUtils
                .with(binding.openedCountText).append(languageManager.getI18nString("can_open")).append(" ")
                .append(taskAwardConfig.getCanOpenRules().size() + "").setFontSize(28, true).setBold()
                .append(" ").append(languageManager.getI18nString("draws"))
                .create();
    }

    /**
     * Returns early until initViewPagerIndicator has added the bubbles, because page callbacks can
     * arrive before that. Indices are shown 1-based, and a missing neighbour leaves its bubble
     * blank.
     */
    private void updateIndicatorTVs() {
        if (viewPagerTVs.isEmpty()) {
            return;
        }
        int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
        Integer preTaskRuleIdx = pagerAdapter.getPreTaskRuleIdx();
        Integer nextTaskRuleIdx = pagerAdapter.getNextTaskRuleIdx();
        viewPagerTVs.get(0).setText(String.valueOf(curTaskRuleIdx + 1));
        viewPagerTVs.get(1).setText(preTaskRuleIdx == null ? "" : String.valueOf(preTaskRuleIdx + 1));
        viewPagerTVs.get(2).setText(nextTaskRuleIdx == null ? "" : String.valueOf(nextTaskRuleIdx + 1));
    }

    /**
     * Alpha is reset to 1 first, so the 0.6 dimming of statuses 3 to 5 does not carry over after a
     * status change.
     */
    private void updateOpenAwardBtn() {
        int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
        TaskAwardRule taskAwardRule = taskAwardRuleList.get(curTaskRuleIdx);
        binding.openAwardBtn.setAlpha(1f);
        int localAwardStatus = taskAwardRule.getLocalAwardStatus();

        String text = "";
        TextView targetTextView = null;

        switch (localAwardStatus) {
            case 1:
                // 可开箱
                text = languageManager.getI18nString("open_now").replace("\\n", "\n");
                targetTextView = binding.openAwardBtn;
                break;
            case 2:
                // 待开箱，显示剩余观看时间
                int gap = (int) (taskAwardRule.resolveWatchTimeSecs() - taskAwardManager.getWatchedTime());
                text = DateUtils.formatElapsedTime(gap);
                targetTextView = binding.openAwardBtn;
                break;
            case 3:
                // 未解锁
                binding.openAwardBtn.setAlpha(0.6f);
                text = languageManager.getI18nString("wait_lock");
                targetTextView = binding.openAwardBtn;
                break;
            case 4:
                // 已领取
                binding.openAwardBtn.setAlpha(0.6f);
                text = taskAwardRule.isLocalHasWon() ? languageManager.getI18nString("has_won") : languageManager.getI18nString("not_win");
                targetTextView = binding.openAwardBtn;
                break;
            case 5:
                // 已结束
                binding.openAwardBtn.setAlpha(0.6f);
                text = languageManager.getI18nString("ended");
                targetTextView = binding.openAwardBtn;
                break;
        }
        // A status outside 1 to 5 leaves the button text unchanged.
        if (targetTextView != null) {
            targetTextView.setText(text);
        }
    }

    /**
     * Watched time is in seconds and shown as whole minutes by integer division; for example, 125
     * gives 2.
     */
    private void updateWatchedTimeTV() {
        @NonNull
        String watched = languageManager.getI18nString("watched") + " ";
        @NonNull
        String minutes = " " + languageManager.getI18nString("minutes");
        @NonNull
        SpannableStringBuilder ssb = new SpanUtils().append(watched)
                .append(taskAwardManager.getWatchedTime() / 60 + "").setFontSize(28, true).setBold().append(minutes)
                .create();
        binding.watchedTimeText.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.openAwardBtn) {
            onClickOpenAward();
        } else if (v == binding.activityRuleBtn) {
            // The rule page is given this dialog so it can return through returnMainPage.
            binding.activityRulePageView.onShowPage(this);
        } else if (v == binding.taskRecordBtn) {
            onClickTaskRecordBtn();
        } else if (v == binding.bottomSeeAwardDetailBtn) {
            onClickBottomSeeAwardDetailBtn();
        } else if (v == binding.closeBlurLayoutBtn) {
            binding.blurViewPage.setVisibility(View.GONE);
        } else if (v == binding.closeBtn) {
            dismiss();
        }
    }

    /**
     * Removes the listener registered in the constructor, so manager callbacks stop reaching this
     * dialog.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        taskAwardManager.getTaskAwardObserver().removeListener(taskAwardListener);
    }

    /**
     * Called by the sub pages to go back: it hides every overlay page, shows the main content and
     * restores the main title.
     */
    public void returnMainPage() {
        binding.winRecordPageView.setVisibility(View.GONE);
        binding.fillInfoPageView.setVisibility(View.GONE);
        binding.openResultPageView.setVisibility(View.GONE);
        binding.loadingPageView.setVisibility(View.GONE);

        binding.mainContentPage.setVisibility(View.VISIBLE);
        binding.headerTitle.setText(languageManager.getI18nString("watch_live_win_award"));
    }

    /**
     * Turns cumulative watch times into per-rule periods by subtracting the previous rule's time.
     * Example: watch times 5, 15 and 30 give periods 5, 10 and 15. The list is expected in
     * ascending cumulative order.
     */
    public void setTaskAwardRuleList() {
        for (int i = 0; i < taskAwardRuleList.size(); i++) {
            TaskAwardRule taskAwardRule = taskAwardRuleList.get(i);
            int curPeriodWatchTime = taskAwardRule.getWatchTime();
            if (i != 0) {
                TaskAwardRule preTaskAwardRule = taskAwardRuleList.get(i - 1);
                curPeriodWatchTime = taskAwardRule.getWatchTime() - preTaskAwardRule.getWatchTime();
            }
            taskAwardRule.setCurPeriodWatchTime(curPeriodWatchTime);
        }
    }


    /**
     * Keeps the open view in step with the manager. The callbacks run on whatever thread the
     * manager's observer uses.
     */
    TaskAwardListener taskAwardListener = new TaskAwardListener() {
        @Override
        public void onTaskAwardStartRunning(String taskAwardId) {

        }

        @Override
        public void onTaskAwardStopRunning(String taskAwardId) {

        }

        // Only redraws the button when the event's id matches the current rule's item id;
        // countdowns for other rules are ignored.
        @Override
        public void onChildTaskCountDown(String taskAwardId, int secs) {
            int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
            TaskAwardRule taskAwardRule = taskAwardRuleList.get(curTaskRuleIdx);
            if (StringUtils.equals(taskAwardRule.getTaskAwardItemId(), taskAwardId)) {
                updateOpenAwardBtn();
            }
        }

        @Override
        public void onServerCreatedTimeChanged() {
        }

        // Redraws only the watched-minutes line; the button countdown is driven by
        // onChildTaskCountDown.
        @Override
        public void onWatchedTimeChanged(long watchedTime) {
            updateWatchedTimeTV();
        }

        // Replaces the winner records; the text switcher shows them from its next 3-second tick.
        @Override
        public void onWinAwardUsersUpdate() {
            taskAwardRecordItemList.clear();
            taskAwardRecordItemList.addAll(taskAwardManager.getTaskAwardRecordItemList());
        }

        // The openable count is refreshed for every status change, but the button only when the
        // change is for the current rule.
        @Override
        public void onChildTaskAwardStatusChanged(String taskAwardId, int newState) {
            updateCanOpenCountTV();
            int curTaskRuleIdx = pagerAdapter.getCurTaskRuleIdx();
            TaskAwardRule taskAwardRule = taskAwardRuleList.get(curTaskRuleIdx);
            if (StringUtils.equals(taskAwardRule.getTaskAwardItemId(), taskAwardId)) {
                updateOpenAwardBtn();
            }
        }

        @Override
        public void onTaskCountDownToMax(String taskAwardId) {

        }
    };

}
