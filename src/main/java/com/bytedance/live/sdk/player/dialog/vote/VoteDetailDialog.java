/*
 * Shows a bottom-anchored vote dialog that lists a vote's options, lets the user pick them, and
 * submits the picks. The constructor pulls shared managers from the live-room server, inflates the
 * binding, wires the buttons and calls updateByVote, which fills the header and confirm button and
 * hands the VoteContext to VoteOptionsAdapter. Option taps change that same VoteContext through
 * selectOption and redraw the list. vote() then sends the context's chosen options; on success it
 * replaces the context with the server result, tells VoteManager and runs updateByVote again.
 */
package com.bytedance.live.sdk.player.dialog.vote;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogVoteDetailBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.model.vo.generate.Option;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;
import com.bytedance.live.sdk.player.model.vo.response.VoteDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class VoteDetailDialog extends BaseDialog {

    private TvuDialogVoteDetailBinding binding;
    private UserManager userManager;
    private VoteManager voteManager;
    private ServiceApi serviceApi;

    private VoteContext voteContext;
    private String voteId;
    private VoteOptionsAdapter adapter;

    public VoteDetailDialog(Context context, VoteContext voteContext, String voteId) {
        super(context);
        TVULiveRoomServer liveRoomServer = TVULiveRoomServer.Holder.getServer();
        userManager = liveRoomServer.getUserManager();
        voteManager = liveRoomServer.getVoteManager();
        serviceApi = liveRoomServer.getServiceApi();
        this.voteContext = voteContext;
        // The voted flag comes from whether the passed context already carries user choices, so a
        // context that already holds choices shows the voted label and makes vote() return at
        // once.
        this.voteContext.setUserVotedStatus(!ServerUtil.isCollectionEmpty(voteContext.getUserChose()));
        this.voteId = voteId;

        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root view
        // layout parameters without attaching it anywhere; setContentView then installs it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_vote_detail, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        // The two -1 values equal ViewGroup.LayoutParams.MATCH_PARENT.
        configDialogSize(-1, -1, Gravity.BOTTOM);
        binding.closeBtn.setOnClickListener(v -> dismiss());
        // A click that reaches the root layout closes the dialog as well as the close button.
        binding.rootLayout.setOnClickListener(v -> dismiss());
        // This label is replaced by updateByVote at the end of the constructor.
        binding.confirmBtn.setText(LanguageManager.getInstance().getI18nString("i_got_it"));
        binding.confirmBtn.setOnClickListener(v -> vote());
        binding.voteRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.voteRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only rows after the first get a 28dp top gap, so space appears between rows but
                // not above the list; position 0 and NO_POSITION (-1) keep a zero offset.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = SizeUtils.dp2px(28.0F);
                }
            }
        });
        adapter = new VoteOptionsAdapter();
        binding.voteRecyclerview.setAdapter(adapter);
        updateByVote();
    }

    private void updateByVote() {
        binding.voteOptionTypeTv.setText(String.format("[%s]", voteContext.getChoiceTypeStr()));
        binding.voteTitleTv.setText(voteContext.getTitleStr());
        if (CustomSettings.Holder.mSettings.isVotePeopleCountVisible()) {
            binding.voteJoinCountTv.setVisibility(View.VISIBLE);
            // The localized tip is a format pattern that receives the total participant count.
            binding.voteJoinCountTv.setText(String.format(this.languageManager.getI18nString("real_join_count_tip"), voteContext.getTotalCount()));
        } else {
            binding.voteJoinCountTv.setVisibility(View.GONE);
        }
        // The first colour is the fallback for the voted and ended states; only the open,
        // not-yet-voted branch swaps in the second colour.
        String bgColorStr = "#4D3469FF";
        // Voted is checked before the "Deadline" status, so a user who voted still sees the voted
        // label after the vote ends.
        if (voteContext.getUserVotedStatus()) {
            binding.confirmBtn.setText(languageManager.getI18nString("voted"));
        } else if (!"Deadline".equals(voteContext.getStatus())) {
            binding.confirmBtn.setText(languageManager.getI18nString("submit_vote"));
            bgColorStr = "#3469FF";
        } else {
            binding.confirmBtn.setText(languageManager.getI18nString("vote_ended"));
        }
        binding.confirmBtn.setBackGroundColor(Color.parseColor(bgColorStr));
        // This rebuilds the adapter rows from the current context, so it must run after
        // voteContext is replaced in the success callback.
        adapter.setVoteContext(voteContext);
    }

    /**
     * The guards match the button states set in updateByVote: the voted and ended states make the
     * button do nothing, and an empty local selection only shows a tip. Only registered users
     * reach submitVote.
     */
    private void vote() {
        if (voteContext.getUserVotedStatus()) {
            return;
        }
        if ("Deadline".equals(voteContext.getStatus())) {
            return;
        }
        if (voteContext.isLocalUserChoseEmpty()) {
            ToastUtil.displayToast(languageManager.getI18nString("select_option_tip"));
            return;
        }
        if (userManager.isRegistered()) {
            // getUserChose holds the selections collected by the adapter's option clicks.
            serviceApi.submitVote(voteId, voteContext.getUserChose(), new ServiceApi.ResultCallback<VoteDetailResponse>() {
                @Override
                public void onFailed(int errorCode, String message) {
                    ToastUtil.displayToast("投票失败");
                }

                @Override
                public void onSuccess(VoteDetailResponse response) {
                    ToastUtil.displayToast("投票成功");
                    // The server result replaces the whole context. The voted flag and vote id are
                    // set on it before VoteManager is told and the UI is redrawn, because
                    // updateByVote reads the flag to choose the voted label.
                    voteContext = response.getResult();
                    voteContext.setUserVotedStatus(true);
                    voteContext.setVoteId(voteId);
                    voteManager.notifyUserVoted(voteContext);
                    updateByVote();
                }
            });
        } else {
            // Unregistered users are passed to doJobAfterLogin instead of submitting.
            userManager.doJobAfterLogin(result -> {
            });
        }
    }


    /**
     * Keeps its own reference to the dialog's VoteContext plus a list of its options. Selection
     * state lives in the context, so after each click a full redraw reads isOptionSelected again
     * for every row.
     */
    class VoteOptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> {
        VoteContext voteContext;
        List<Option> optionList = new ArrayList<>();
        View.OnClickListener optionClickListener = v -> {
            // Clicks are ignored whenever the context reports it cannot be operated.
            if (!voteContext.canOperate()) {
                return;
            }
            Option option = (Option) v.getTag();
            // Selection is keyed by the option's site value. Every row is redrawn because each row
            // reads its selected state from the context.
            voteContext.selectOption(option.getOptionSite());
            notifyDataSetChanged();
        };

        @Override
        public int getItemCount() {
            return optionList.size();
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            Option option = optionList.get(position);
            holder.titleTV.setText(LanguageManager.getLanguageString(option.getOptionName()));
            StringBuilder stringBuilder = new StringBuilder();
            if (CustomSettings.Holder.mSettings.isVotePeopleCountVisible()) {
                stringBuilder.append(String.format(languageManager.getI18nString("vote_count"), option.getOptionCount()));
                stringBuilder.append(" ");
            }
            // The rounded value drives both the text and the bar: for example 66.6 becomes 67,
            // giving "67%" and progress 67.
            int percent = Math.round(option.resolveOptionPercent());
            stringBuilder.append(String.format("%d%%", percent));
            holder.voteCountTV.setText(stringBuilder.toString());
            holder.progressBar.setProgress(percent);

            // The setting above only decides whether the count prefix is part of the text;
            // shouldShowOptionCount hides the whole count line and the bar.
            holder.voteCountTV.setVisibility(voteContext.shouldShowOptionCount() ? View.VISIBLE : View.GONE);
            holder.progressBar.setVisibility(voteContext.shouldShowOptionCount() ? View.VISIBLE : View.GONE);

            if (voteContext.isSingleChoice()) {
                holder.statusIV.setImageResource(R.drawable.tvu_selection_single_icon);
            } else {
                holder.statusIV.setImageResource(R.drawable.tvu_selection_multi_icon);
            }
            holder.statusIV.setSelected(voteContext.isOptionSelected(option.getOptionSite()));

            // The tag carries the Option so that one shared listener can tell which row was
            // clicked.
            holder.itemView.setTag(option);
            holder.itemView.setOnClickListener(optionClickListener);
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_vote_option_item, parent, false);
            // These explicit parameters replace the inflated ones, forcing full width and content
            // height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new OptionViewHolder(view);
        }

        /**
         * Clear then addAll makes the rows follow the new context's options after a successful
         * submit.
         */
        public void setVoteContext(VoteContext voteContext) {
            this.voteContext = voteContext;
            optionList.clear();
            optionList.addAll(voteContext.getOptions());
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row's four views once per inflated row, so binding only sets their values.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        ImageView statusIV;
        TextView titleTV;
        TextView voteCountTV;
        ProgressBar progressBar;

        public OptionViewHolder(View itemView) {
            super(itemView);
            statusIV = itemView.findViewById(R.id.option_status_iv);
            titleTV = itemView.findViewById(R.id.option_title_tv);
            voteCountTV = itemView.findViewById(R.id.option_count_tip_tv);
            progressBar = itemView.findViewById(R.id.option_progressbar);
        }
    }
}
