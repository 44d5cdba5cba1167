/*
 * Shows, inside the task award dialog, a page listing the awards the user has won. showPage saves
 * the dialog's current header title, swaps in the record title, makes the page visible and keeps
 * only the results that resolve as wins. It then shows either an empty tip or a list backed by
 * ResultAdapter. The return button restores the saved title and hides the page. Each row shows the
 * award name and win time. Award types 3 and 4 need no address or phone, and type 4 adds a ticket
 * button that opens a URL built from the activity, task and item ids. Other types show the address
 * and phone, or a to-be-filled text, with an edit button that opens the dialog's fill-info page.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.TimeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuItemWinTaskAwardRecordBinding;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardWinRecordPageBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.TaskAwardTicketInfo;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 中奖记录
public class TaskAwardWinRecordPageView extends FrameLayout {
    TvuViewTaskAwardWinRecordPageBinding binding;
    ResultAdapter resultAdapter;

    LanguageManager languageManager;
    public TaskAwardWinRecordPageView(Context context) {
        this(context, null);
    }
    /**
     * This list is cleared and refilled by each showPage and is handed directly to the adapter, so
     * both read the same list object.
     */
    List<TaskAwardItemResult> taskAwardItemResultList = new ArrayList<>();

    public TaskAwardWinRecordPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        languageManager = LanguageManager.getInstance();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_task_award_win_record_page, this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Does nothing until showPage has stored the dialog. After that it puts back the title
        // captured in lastTitleStr.
        binding.returnBtn.setOnClickListener(v -> {
            if (taskAwardDialog == null) {
                return;
            }
            taskAwardDialog.binding.headerTitle.setText(lastTitleStr);
            taskAwardDialog.binding.winRecordPageView.setVisibility(GONE);
        });
    }

    String lastTitleStr;
    TaskAwardDialog taskAwardDialog;
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * The header text must be read before the new title is set; otherwise lastTitleStr would hold
     * the record title and the return button could not restore the previous one.
     */
    public void showPage(TaskAwardDialog taskAwardDialog, List<TaskAwardItemResult> taskAwardIdList) {
        this.taskAwardDialog = taskAwardDialog;
        lastTitleStr = taskAwardDialog.binding.headerTitle.getText().toString();
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("award_record"));
        taskAwardDialog.binding.winRecordPageView.setVisibility(VISIBLE);
        // Clearing first stops repeated calls from stacking results. For example, an input of
        // three results where one is a win leaves exactly one row.
        taskAwardItemResultList.clear();
        for (TaskAwardItemResult resultData : taskAwardIdList) {
            if (resultData.resolveIsWinAward()) {
                taskAwardItemResultList.add(resultData);
            }
        }
        // In the empty case the recycler is only hidden, so any adapter from an earlier call stays
        // attached to it.
        if (taskAwardItemResultList.isEmpty()) {
            binding.recyclerView.setVisibility(GONE);
            binding.emptyLayout.setVisibility(VISIBLE);
            binding.emptyTipTv.setText(languageManager.getI18nString("award_record_none_tip"));
        } else {
            binding.recyclerView.setVisibility(VISIBLE);
            binding.emptyLayout.setVisibility(GONE);
            // Each non-empty call creates a new adapter over the shared list instead of notifying
            // the old one.
            resultAdapter = new ResultAdapter(taskAwardItemResultList, taskAwardDialog);
            binding.recyclerView.setAdapter(resultAdapter);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TvuItemWinTaskAwardRecordBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binds to a view already inflated in onCreateViewHolder rather than inflating a new
            // one.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class ResultAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<TaskAwardItemResult> taskAwardItemResultList;
        TaskAwardDialog taskAwardDialog;
        LanguageManager languageManager = LanguageManager.getInstance();
        public ResultAdapter(List<TaskAwardItemResult> taskAwardIdList, TaskAwardDialog taskAwardDialog) {
            this.taskAwardItemResultList = taskAwardIdList;
            this.taskAwardDialog = taskAwardDialog;

        }

        /**
         * Parses the rule's ticket address and appends ActivityId, TaskAwardId and TaskAwardItemId
         * as query parameters after any query already in the address. Uri.Builder encodes each
         * value.
         */
        private String buildTickUrl(TaskAwardRule taskAwardRule) {
            Uri uri = Uri.parse(taskAwardRule.getAwardLotteryTicketAddr());
            Uri.Builder uriBuilder = uri.buildUpon();
            uriBuilder.appendQueryParameter("ActivityId", String.valueOf(taskAwardDialog.serviceApi.getActivityId()));
            uriBuilder.appendQueryParameter("TaskAwardId", taskAwardDialog.taskAwardConfig.getTaskAwardId());
            uriBuilder.appendQueryParameter("TaskAwardItemId", taskAwardRule.getTaskAwardItemId());
            return uriBuilder.build().toString();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_item_win_task_award_record, parent, false);
            return new ViewHolder(inflate);
        }

        /**
         * The record comes from the tag set in onBindViewHolder. A missing tag makes the click a
         * no-op.
         */
        private void onEditClick(View v) {
            TaskAwardItemResult itemResult = (TaskAwardItemResult) v.getTag();
            if (itemResult == null) {
                return;
            }
            taskAwardDialog.binding.fillInfoPageView.showPage(taskAwardDialog, itemResult);
        }

        private void onTicketClick(View v) {
            TaskAwardItemResult itemResult = (TaskAwardItemResult) v.getTag();
            if (itemResult == null) {
                return;
            }
            // The rule is looked up by the record's item id so the URL and redirect info describe
            // the same award.
            TaskAwardRule taskAwardRule = taskAwardDialog.taskAwardConfig.findTaskAwardRule(itemResult.getTaskAwardItemId());
            String url = buildTickUrl(taskAwardRule);
            // A registered redirect listener gets the first chance to handle the ticket. Only when
            // none is set, or invokeListener returns false, is the URL opened through IntentUtils.
            if (CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
                RedirectInfo redirectInfo = new RedirectInfo(RedirectPageListener.Entrance.TASK_AWARD_TICKET.value, new TaskAwardTicketInfo(url, taskAwardRule, itemResult));
                if (RedirectPageListener.invokeListener(v.getContext(), redirectInfo)) {
                    return;
                }
            }
            Uri uri = Uri.parse(url);
            IntentUtils.attemptViewUri(v.getContext(), uri);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskAwardItemResult itemResult = taskAwardItemResultList.get(position);
            TaskAwardRule taskAwardRule = taskAwardDialog.taskAwardConfig.findTaskAwardRule(itemResult.getTaskAwardItemId());

            TvuItemWinTaskAwardRecordBinding binding = holder.binding;
            binding.awardNameTv.setText(languageManager.getI18nString("award") + itemResult.getAwardItemName());
            binding.getTicketAwardBtn.setText(languageManager.getI18nString("award_get"));
            // createTime is in seconds and is multiplied by 1000L to get milliseconds in long
            // arithmetic. For example, 60 becomes 60000, one minute after the epoch.
            binding.winTimeTv.setText(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm").format(new Date(itemResult.getCreateTime() * 1000L)));
            // Award types 3 and 4 show "no need to fill" for address and phone and hide the edit
            // button.
            if ((taskAwardRule.getAwardItemType() == 3) || (taskAwardRule.getAwardItemType() == 4)) {
                binding.awardAddressTv.setText(languageManager.getI18nString("receiving_address") + ": " + languageManager.getI18nString("no_need_fill"));
                binding.awardMobileTv.setText(languageManager.getI18nString("phone_number") + ": " + languageManager.getI18nString("no_need_fill"));
                binding.editWinInfoBtn.setVisibility(GONE);
                // Holders are recycled, so both branches set button visibility, and the tag and
                // listener are set again on every bind so stale state from another row never
                // remains.
                if (taskAwardRule.getAwardItemType() == 4) {
                    binding.getTicketAwardBtn.setVisibility(VISIBLE);
                    binding.getTicketAwardBtn.setTag(itemResult);
                    binding.getTicketAwardBtn.setOnClickListener(this::onTicketClick);
                } else {
                    binding.getTicketAwardBtn.setVisibility(GONE);
                }
            } else {
                // An empty localized address or phone falls back to the to-be-filled text.
                String addressString = LanguageManager.getLanguageString(itemResult.getAddress());
                if (StringUtils.isEmpty(addressString)) {
                    addressString = languageManager.getI18nString("to_be_fill");
                }
                binding.awardAddressTv.setText(languageManager.getI18nString("receiving_address") + ": " + addressString);
                String mobileString = LanguageManager.getLanguageString(itemResult.getPhone());
                if (StringUtils.isEmpty(mobileString)) {
                    mobileString = languageManager.getI18nString("to_be_fill");
                }
                binding.awardMobileTv.setText(languageManager.getI18nString("phone_number") + ": " + mobileString);
                binding.getTicketAwardBtn.setVisibility(GONE);
                binding.editWinInfoBtn.setVisibility(VISIBLE);

                binding.editWinInfoBtn.setTag(itemResult);
                binding.editWinInfoBtn.setOnClickListener(this::onEditClick);
            }
        }

        @Override
        public int getItemCount() {
            return taskAwardItemResultList.size();
        }


    }
}
