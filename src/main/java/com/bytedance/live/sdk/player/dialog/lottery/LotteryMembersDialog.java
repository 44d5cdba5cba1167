/*
 * Shows a non-cancelable bottom dialog that lists the winners of one award, fetched from the
 * service by activity id and award id. The constructor takes the language properties and service
 * from the award manager, inflates the bound layout, and then calls initView. initView fills the
 * static text, starts a looping spinner and sends the request. The callback stops the spinner and
 * shows either the name list or the empty hint. The names list is shared by the dialog and the
 * adapter, and the count label reads its size, so it shows 0 until a non-empty result arrives.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LotteryMembersDialog extends Dialog {
    Context context;
    AwardManager awardManager;
    TvuDialogLotteryMembersBinding binding;
    Award award;
    ServiceApi serviceApi;
    Properties mProperties;
    /**
     * Filled only in onSuccess and handed to the adapter by reference, so the adapter and the
     * count label both read this one list.
     */
    List<String> names = new ArrayList<>();


    public LotteryMembersDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.context = context;
        this.award = award;
        mProperties = awardManager.getLanguageManager().getCurProperties();
        serviceApi = awardManager.getServiceApi();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_members, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        // Back and outside touches do not close it; only the close button calls dismiss.
        setCancelable(false);

        initView();
    }

    private void initView() {
        binding.closeBtn.setOnClickListener((v) -> dismiss());
        binding.title.setText(mProperties.getProperty("award_winner_list"));
        String content = mProperties.getProperty("award_winner_hint");
        String highlightText = mProperties.getProperty("imagetext_live_lottery");
        // If the localized hint does not contain the phrase, start is -1 and the check below
        // leaves the text uncolored.
        int start = content.indexOf(highlightText);
        SpannableString spannableString = new SpannableString(content);

        if (start >= 0)
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F09037")),
                    start, start + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tips.setText(spannableString);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.tvu_loading_repeat);
        // Repeats forever, so the spinner keeps turning until onSuccess, onFailed or
        // onDetachedFromWindow clears it.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        binding.loadingProgressBar.startAnimation(anim);
        binding.noneMemberTip.setText(mProperties.getProperty("no_one_participate_award"));
        // Caps the list at 300dp, converted to pixels for the current screen density.
        binding.recyclerView.setMaxHeight(SizeUtils.dp2px(300));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets an 8dp gap above it, including the first row.
                outRect.top = SizeUtils.dp2px(8);
            }
        });
        // Runs before the request returns, so the label first shows the count of the empty list,
        // which is 0.
        updateMemberCountTV();
        getMemberList();
    }

    private void getMemberList() {
        // Asynchronous request for the winners of this award in the current activity; its result
        // drives every visibility change below.
        serviceApi.getAwardWinners(serviceApi.getActivityId(), award.getId(), new ServiceApi.ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                binding.loadingProgressBar.clearAnimation();
                binding.loadingProgressBar.setVisibility(View.GONE);

                // An empty list shows the same hint as a failed request.
                if (result.size() > 0) {
                    binding.memberListContainer.setVisibility(View.VISIBLE);
                    // Appends to the shared list; initView runs only once per dialog, so the list
                    // is still empty at this point.
                    names.addAll(result);
                    MembersAdapter membersAdapter = new MembersAdapter(context, names);
                    binding.recyclerView.setAdapter(membersAdapter);
                } else {
                    binding.noneMemberTip.setVisibility(View.VISIBLE);
                }
                // Refreshes the label with the new size, e.g. 3 names gives the format filled with
                // 3.
                updateMemberCountTV();
            }

            @Override
            public void onFailed(int errorCode, String errorString) {
                // On failure the names stay empty, so the count label keeps showing 0 next to the
                // empty hint.
                binding.loadingProgressBar.clearAnimation();
                binding.loadingProgressBar.setVisibility(View.GONE);
                binding.noneMemberTip.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updateMemberCountTV() {
        // Fills the localized pattern with the number of names currently held.
        binding.membersCount.setText(String.format(mProperties.getProperty("award_winner_count_android"), names.size()));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation if the window goes away before the request has answered.
        binding.loadingProgressBar.clearAnimation();
    }

    static class MembersViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MembersViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Binds one centered line of text per winner name from the shared list.
     */
    static class MembersAdapter extends RecyclerView.Adapter<MembersViewHolder> {
        LayoutInflater inflater;
        Context context;
        List<String> names;
        StringBuilder builder;

        public MembersAdapter(Context context, List<String> names) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.names = names;
            this.builder = new StringBuilder();
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MembersViewHolder holder, int position) {
            holder.textView.setText(names.get(position));
        }

        @NonNull
        @Override
        public MembersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated: 16sp dark text, one line, full width.
            TextView textView = new TextView(context);
            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#282F38"));
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MembersViewHolder(textView);
        }
    }
}
