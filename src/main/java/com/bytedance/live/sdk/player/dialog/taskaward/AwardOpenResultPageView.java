/*
 * Shows the outcome of a task-award draw and the follow-up action for a winning award. showPage
 * stores the dialog and result, finds the matching rule in the dialog's config by the result's
 * item id, makes this page visible and fills it through updateView. The action button acts on the
 * rule's award item type. Types 1 and 2 open the dialog's fill-info page. Type 4 builds a ticket
 * address and offers it first to a registered redirect listener, then to IntentUtils. The return
 * button only hides this page. The service API is fetched once in init.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewAwardOpenResultPageBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.TaskAwardTicketInfo;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

public class AwardOpenResultPageView extends FrameLayout {
    LanguageManager languageManager;
    TvuViewAwardOpenResultPageBinding binding;
    ServiceApi serviceApi;
    TaskAwardDialog taskAwardDialog;
    TaskAwardRule taskAwardRule;
    TaskAwardItemResult result;

    public AwardOpenResultPageView(@NonNull Context context) {
        this(context, null);
    }

    public AwardOpenResultPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Keeps the rule's ticket address and appends ActivityId, TaskAwardId and TaskAwardItemId as
     * query parameters. Uri.Builder encodes each value, and any parameters already in the address
     * remain.
     */
    private String buildTickUrl(TaskAwardRule taskAwardRule) {
        Uri tmpUri = Uri.parse(taskAwardRule.getAwardLotteryTicketAddr());
        Uri.Builder builder = tmpUri.buildUpon();
        builder.appendQueryParameter("ActivityId", String.valueOf(serviceApi.getActivityId()));
        builder.appendQueryParameter("TaskAwardId", taskAwardDialog.taskAwardConfig.getTaskAwardId());
        builder.appendQueryParameter("TaskAwardItemId", taskAwardRule.getTaskAwardItemId());
        return builder.build().toString();
    }

    private void init() {
        languageManager = LanguageManager.getInstance();
        serviceApi = TVULiveRoomServer.Holder.getServer().getServiceApi();
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.tvu_view_award_open_result_page,
                this,
                true
        );
        // Only hides this page; the dialog's other pages keep whatever state they had.
        binding.returnAwardBtn.setOnClickListener(view -> {
            taskAwardDialog.binding.openResultPageView.setVisibility(GONE);
        });
        binding.fillAwardInfoBtn.setOnClickListener(view -> {
            onClickActiveBtn();
        });
    }

    /**
     * Uses the rule and result stored by showPage. Award types other than 1, 2 and 4 do nothing
     * here, which matches updateView hiding the button for them.
     */
    private void onClickActiveBtn() {
        int type = taskAwardRule.getAwardItemType();
        if (type == 1 || type == 2) {
            taskAwardDialog.binding.fillInfoPageView.showPage(taskAwardDialog, result);
        } else if (type == 4) {
            String gotoWinUrl = buildTickUrl(taskAwardRule);

            // A registered redirect listener gets the ticket address, rule and result first. If
            // the listener reports the event as handled, the default URI viewing is skipped.
            // Otherwise, and when no listener is set, the address is opened with IntentUtils.
            if (CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
                RedirectInfo redirectInfo = new RedirectInfo(
                        RedirectPageListener.Entrance.TASK_AWARD_TICKET.value,
                        new TaskAwardTicketInfo(gotoWinUrl, taskAwardRule, result)
                );
                boolean processed = RedirectPageListener.invokeListener(getContext(), redirectInfo);
                if (processed) return;
            }

            final Uri uri = Uri.parse(gotoWinUrl);
            IntentUtils.attemptViewUri(getContext(), uri);
        }
    }

    private void updateView() {
        binding.bottomTipText.setText(languageManager.getI18nString("award_announcement"));
        // Clears any background left from an earlier showPage call before this result decides
        // which background and image to use.
        binding.awardImageIv.setBackground(null);
        binding.returnAwardBtn.setText(languageManager.getI18nString("award_return_tip"));
        if (result.resolveIsWinAward()) {
            // The localized "award_get_tip" text plus a trailing space serves as the format
            // pattern, and the localized award name is its argument.
            binding.awardCongratulationTv.setText(
                    String.format(
                            languageManager.getI18nString("award_get_tip") + " ",
                            LanguageManager.getLanguageString(taskAwardRule.getAwardItemName()))
            );
            if (!StringUtils.isEmpty(taskAwardRule.getAwardItemIcon())) {
                binding.awardImageIv.setBackgroundResource(R.drawable.tvu_bg_yellow_12);
                ImageLoadWrapper.getImageLoad(taskAwardRule.getAwardItemIcon(), binding.awardImageIv)
                        .startLoad();
            } else {
                binding.awardImageIv.setImageResource(R.mipmap.tvu_get_task_award_no_image);
            }
            binding.fillAwardInfoBtn.setVisibility(VISIBLE);
            // Type 3 has no button and only shows a toast. Types 1 and 2 label the button for
            // entering award info, type 4 labels it for winning the award, and any other type
            // hides it.
            int type = taskAwardRule.getAwardItemType();
            if (type == 1 || type == 2) {
                binding.fillAwardInfoBtn.setText(languageManager.getI18nString("award_info_input_title"));
                binding.fillAwardInfoBtn.setText(languageManager.getI18nString("award_info_input_title"));
            } else if (type == 3) {
                binding.fillAwardInfoBtn.setVisibility(GONE);
                ToastUtil.displayToast(languageManager.getI18nString("award_host_get_tip"));
            } else if (type == 4) {
                binding.fillAwardInfoBtn.setText(languageManager.getI18nString("go_to_win_award"));
            } else {
                binding.fillAwardInfoBtn.setVisibility(GONE);
            }
            binding.ribbonGifImage.setVisibility(VISIBLE);
            ImageLoadWrapper.getImageLoad(
                    "file:///android_asset/gifs/tvu_get_award_ribbon.gif",
                    binding.ribbonGifImage
            ).setGif(true).startLoad();

            // Plays the ribbon GIF for 2000 ms, then replaces it with the static left and right
            // ribbon images.
            binding.ribbonGifImage.postDelayed(() -> {
                binding.ribbonGifImage.setVisibility(GONE);
                binding.ribbonLeftIv.setVisibility(VISIBLE);
                binding.ribbonRightIv.setVisibility(VISIBLE);
            }, 2000L);
        } else {
            // On a loss, the button and all three ribbon views are hidden, so nothing from an
            // earlier win remains visible.
            binding.awardCongratulationTv.setText(languageManager.getI18nString("award_missed_tip"));
            binding.awardImageIv.setImageResource(R.mipmap.tvu_task_award_get_none);
            binding.fillAwardInfoBtn.setVisibility(GONE);
            binding.ribbonLeftIv.setVisibility(GONE);
            binding.ribbonRightIv.setVisibility(GONE);
            binding.ribbonGifImage.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void showPage(TaskAwardDialog taskAwardDialog, TaskAwardItemResult result) {
        this.taskAwardDialog = taskAwardDialog;
        this.taskAwardDialog.binding.openResultPageView.setVisibility(VISIBLE);
        // The rule is looked up by the result's TaskAwardItemId. updateView and the button handler
        // both read this rule.
        taskAwardRule = taskAwardDialog.taskAwardConfig.findTaskAwardRule(result.getTaskAwardItemId());
        this.result = result;
        updateView();
    }
}
