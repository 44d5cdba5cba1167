/*
 * Renders one task award rule as a card whose look follows the rule: the big-award flag picks the
 * background and lock icon, and the rule's local award status sets the tag text, tag style, blur
 * overlay and content alpha. The constructor registers a listener on the shared task award
 * observer, and onDetachedFromWindow removes it. Status-change and countdown events whose item id
 * matches this rule re-run updateSelf. Each updateSelf also reloads the award icon, and a
 * successful load sets up the blur shortly afterwards.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardRuleItemBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.TaskAwardListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.player.view.blurview.BlurAlgorithm;
import com.bytedance.live.sdk.player.view.blurview.RenderEffectBlur;
import com.bytedance.live.sdk.player.view.blurview.RenderScriptBlur;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

public class TaskAwardRuleItemView extends FrameLayout {

    TvuViewTaskAwardRuleItemBinding binding;
    TaskAwardRule taskAwardRule;
    TaskAwardManager taskAwardManager;
    LanguageManager languageManager;

    /**
     * The listener is added here and removed only in onDetachedFromWindow, so the two calls form a
     * pair over the view's lifetime.
     */
    public TaskAwardRuleItemView(Context context, TaskAwardRule taskAwardRule) {
        super(context);
        this.taskAwardRule = taskAwardRule;
        taskAwardManager = TVULiveRoomServer.Holder.getServer().getTaskAwardManager();
        taskAwardManager.getTaskAwardObserver().addListener(taskAwardListener);
        languageManager = LanguageManager.getInstance();
        init();
    }

    private void init() {
        // Passing this with attachToParent true inflates the layout straight into this
        // FrameLayout, so no separate addView is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_task_award_rule_item, this, true);

        if (taskAwardRule.isLocalIsBigAward()) {
            binding.bgView.setImageResource(R.mipmap.tvu_big_award_bg);
            binding.lockIv.setImageResource(R.mipmap.tvu_big_award_lock_icon);
        } else {
            binding.bgView.setImageResource(R.drawable.tvu_common_award_item_bg);
            binding.lockIv.setImageResource(R.mipmap.tvu_common_award_lock_icon);
        }

        // Gives the blur container a background with a 13 dp radius, converted to pixels for the
        // current screen density.
        UIUtil.setViewBackground(binding.blurContainer, 0, SizeUtils.dp2px(13), true);

        updateSelf();
    }

    /**
     * Uses RenderEffectBlur on Android 12 (API S) and later and RenderScriptBlur below that,
     * blurring innerContainer into blurContainer. Auto update is off, so the blurred image is
     * captured only when this method runs and does not follow later content changes.
     */
    private void setUpBlurView() {
        BlurAlgorithm algorithm;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            algorithm = new RenderEffectBlur();
        } else {
            algorithm = new RenderScriptBlur(getContext());
        }
        binding.blurContainer.setupWith(binding.innerContainer, algorithm, 0.1f)
                .setBlurEnabled(true)
                .setBlurAutoUpdate(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        taskAwardManager.getTaskAwardObserver().removeListener(taskAwardListener);
    }

    /**
     * Resets the tag style, hides the blur and restores full alpha before the switch, so repeated
     * calls never carry styling over from an earlier status. A status with no case keeps these
     * defaults and leaves the tag text unchanged.
     */
    private void updateSelf() {
        binding.statusTagTv.setBackgroundResource(R.drawable.tvu_svg_task_rule_count_item_tag);
        binding.statusTagTv.setTextColor(Color.parseColor("#7C4141"));
        binding.blurContainer.setVisibility(GONE);
        binding.innerContainer.setAlpha(1);
        switch (taskAwardRule.getLocalAwardStatus()) {
            case 2:
                binding.statusTagTv.setText(languageManager.getI18nString("in_progress"));
                break;
            case 3:
                // For example, a watch time of 5 gives "5" followed by the localized minutes
                // string. Only this status shows the blur overlay.
                binding.statusTagTv.setText(String.format("%d" + languageManager.getI18nString("minutes"), taskAwardRule.getCurPeriodWatchTime()));
                binding.blurContainer.setVisibility(VISIBLE);
                break;
            case 4:
                binding.statusTagTv.setText(languageManager.getI18nString("opened"));
                // Statuses 4 and 5 dim the content to 60 percent opacity.
                binding.innerContainer.setAlpha(0.6f);
                break;
            case 5:
                binding.statusTagTv.setText(languageManager.getI18nString("ended"));
                binding.innerContainer.setAlpha(0.6f);
                break;
            // Only status 1 uses the highlighted tag background with white text.
            case 1:
                binding.statusTagTv.setBackgroundResource(R.drawable.tvu_svg_award_rule_item_tag_bg);
                binding.statusTagTv.setTextColor(Color.WHITE);
                binding.statusTagTv.setText(languageManager.getI18nString("can_open"));
                break;
        }
        // The blur is set up 100 ms after the icon loads, so its one-time snapshot includes the
        // icon. On a failed load no blur is set up.
        ImageLoadWrapper.getImageLoad(taskAwardManager.getTaskAwardConfig().getTaskAwardIcon(), binding.awardContentIv)
                .addImageLoadCallback(new ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        binding.awardContentIv.postDelayed(() -> {
                            setUpBlurView();
                        }, 100);
                    }

                    @Override
                    public void onLoadFail(Exception ex) {
                    }
                }).startLoad();
    }

    /**
     * Only the two per-item callbacks act, and each compares the event's item id with this rule's
     * id before refreshing.
     */
    TaskAwardListener taskAwardListener = new TaskAwardListener() {
        @Override
        public void onServerCreatedTimeChanged() {

        }

        @Override
        public void onChildTaskAwardStatusChanged(String taskAwardItemId, int newStatus) {
            if (StringUtils.equals(taskAwardItemId, taskAwardRule.getTaskAwardItemId())) {
                updateSelf();
            }
        }

        @Override
        public void onChildTaskCountDown(String taskAwardItemId, int newCountDown) {
            if (StringUtils.equals(taskAwardItemId, taskAwardRule.getTaskAwardItemId())) {
                updateSelf();
            }
        }

        @Override
        public void onTaskAwardStartRunning(String taskAwardId) {

        }

        @Override
        public void onTaskAwardStopRunning(String taskAwardId) {

        }

        @Override
        public void onTaskCountDownToMax(String taskAwardId) {

        }

        @Override
        public void onWatchedTimeChanged(long newTime) {

        }

        @Override
        public void onWinAwardUsersUpdate() {

        }

    };
}
