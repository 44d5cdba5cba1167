/*
 * Shows the V2 winner list for an award, styled to match the award's theme, with a back button
 * that returns to the result dialog that opened it. The constructor inflates the layout, sends the
 * winners request, applies the theme through upDateStyle and then sets up the views in initView.
 * upDateStyle sets membersTextColor, which the success callback and the adapter use for the name
 * text. A result with one winner shows a single name view. A larger result fills a two-column
 * grid, and when the reported total is above 200 a notice row spanning both columns is added after
 * the names. A missing result, a total of 0, or a failed request shows the no-winner view. When
 * the theme is "noAnimation" or "bigTurntable", light/dark changes restyle the dialog through
 * onLightModeChanged.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersV2Binding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.BaseDimDialog;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.AwardWinners;
import com.bytedance.live.sdk.player.model.vo.response.AwardWinnersResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 中奖名单弹窗 V2
 */
public class LotteryMembersDialogV2 extends BaseDimDialog {

    /**
     * Holds the total reported by the server rather than the list size, so the label can show, for
     * example, 250 even when fewer names are listed; it stays 0 unless a success with winners
     * arrives.
     */
    private int lotteryMembersNum;
    MembersAdapter membersAdapter;
    String membersTextColor;
    /**
     * Shared with the adapter by reference, and may end with one extra notice entry after the real
     * winners.
     */
    List<AwardWinners.WinnerList> names = new ArrayList<>();
    /**
     * Set to true only by upDateStyle when the theme is "noAnimation" or "bigTurntable"; it
     * controls whether light mode changes restyle the dialog.
     */
    private boolean isDefaultTheme = false;

    TvuDialogLotteryMembersV2Binding binding;
    Award award;
    AwardResultInfo awardResultInfo;
    /**
     * roomServer is inherited from the base dialog; these initializers run after the super
     * constructor returns and before the constructor body.
     */
    AwardManager awardManager = roomServer.getAwardManager();
    Properties properties = awardManager.getLanguageManager().getCurProperties();
    ServiceApi serviceApi = awardManager.getServiceApi();
    /**
     * Shown again by the back button and dismissed together with this dialog by dismissDialog.
     */
    LotteryResultDialogV2 resultDialog;


    public LotteryMembersDialogV2(Context context, Award award, AwardResultInfo awardResultInfo, LotteryResultDialogV2 resultDialog) {
        super(context, R.style.TvuLiveDimDialog);
        this.award = award;
        this.awardResultInfo = awardResultInfo;
        this.resultDialog = resultDialog;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_members_v2, new FrameLayout(context), false);
        setView(binding.getRoot());
        setCancelable(false);
        // upDateStyle must set membersTextColor before it is parsed for the single name or handed
        // to the adapter, and initView installs the grid layout manager the list needs.
        getMemberList();
        upDateStyle();
        initView();
    }

    /**
     * 获取中奖名单
     */
    private void getMemberList() {
        serviceApi.getAwardWinnersV2(serviceApi.getActivityId(), award.getId(),
                awardResultInfo.getAwardResult(), new ServiceApi.ResultCallback<AwardWinnersResponse>() {
                    @Override
                    public void onSuccess(AwardWinnersResponse result) {
                        // Clears the list before refilling it, so the names from a response are
                        // never added twice.
                        names.clear();
                        AwardWinners records = result.getResult();
                        // A missing result and a total of 0 both lead to setNoAttended, the same
                        // view as a failed request.
                        if (records != null && records.getTotal() > 0) {
                            // 只有 1 人中奖时单独显示名字；多人时以两列列表显示，超过 200 人时末尾追加一行提示
                            if (records.getTotal() == 1) {
                                lotteryMembersNum = 1;
                                names.addAll(records.getWinnerList());
                                binding.recyclerView.setVisibility(View.GONE);
                                binding.singleAwardWin.setVisibility(View.VISIBLE);
                                binding.singleAwardWin.setText(records.getWinnerList().get(0).getName());
                                binding.singleAwardWin.setTextColor(Color.parseColor(membersTextColor));

                            } else {
                                // Two winners fill exactly one row of the two-column grid, so the
                                // list gets extra padding: 20dp on top and 28dp at the bottom.
                                if (records.getTotal() == 2) {
                                    binding.recyclerView.setPadding(0,
                                            SizeUtils.dp2px(20), 0, SizeUtils.dp2px(28));
                                }
                                lotteryMembersNum = records.getTotal();
                                names.addAll(records.getWinnerList());
                                membersAdapter = new MembersAdapter(context, names, membersTextColor);
                                binding.recyclerView.setAdapter(membersAdapter);
                                // The notice is added to the same list the adapter already holds.
                                // If 200 names come back, it lands at position 200, where
                                // getItemViewType returns 2 and the span lookup gives it both
                                // columns.
                                if (records.getTotal() > 200) {
                                    names.add(new AwardWinners.WinnerList(properties.getProperty("award_first_200_winners")));
                                }
                            }
                        } else {
                            setNoAttended();
                        }
                        // Shows lotteryMembersNum, the server's total, not the number of rows.
                        updateMemberCountTV();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorString) {
                        // A failed request leaves lotteryMembersNum at its current value and shows
                        // only the no-winner view.
                        setNoAttended();
                    }
                });
    }


    private void initView() {

        binding.closeBtn.setOnClickListener((v) -> dialogDismiss());
        binding.title.setText(properties.getProperty("award_winner_list"));
        String content = properties.getProperty("award_winner_hint");
        String highlightText = properties.getProperty("imagetext_live_lottery");
        // start is -1 when the localized hint lacks the phrase, and then no span is applied.
        int start = content.indexOf(highlightText);
        SpannableString spannableString = new SpannableString(content);

        if (start >= 0)
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F09037")),
                    start, start + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        binding.recyclerView.setMaxHeight(SizeUtils.dp2px(300));

        // Two columns. Positions 0 to 199 take one column each, and any later position takes the
        // full span count, so the notice row sits alone and full width.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 200) {
                    return 1;
                } else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every grid cell gets an 8dp top gap.
                outRect.top = SizeUtils.dp2px(8);
            }
        });
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                resultDialog.dialogShow();
            }
        });
        updateMemberCountTV();
    }


    private void updateMemberCountTV() {
        // Fills the localized pattern with the reported total.
        binding.awardWinCount.setText(String.format(properties.getProperty("award_winner_count_android"), lotteryMembersNum));
    }

    /**
     * Closes this dialog and, when one was given, the result dialog behind it.
     */
    public void dismissDialog() {
        dialogDismiss();
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }

    /**
     * Sets the dialog background, and a two-color gradient on the title built from the parsed hex
     * strings; type is passed through unchanged.
     */
    public void initTitleTextView(int resId, String startColor, String endColor, int type) {
        binding.dialogBg.setBackgroundResource(resId);
        binding.title.setGradientColorPair(new Pair<>(Color.parseColor(startColor),
                Color.parseColor(endColor)), type);
    }

    /**
     * Same as the two-color form, but with explicit color stops; colors and position are passed
     * through as paired arrays.
     */
    public void initTitleTextView(int resId, int[] colors, float[] position, int type) {
        binding.dialogBg.setBackgroundResource(resId);
        binding.title.setGradientColorPair(colors, position, type);
    }

    @Override
    public void onLightModeChanged(boolean isLight) {
        super.onLightModeChanged(isLight);
        // Only the default themes depend on light or dark mode. The dialog reapplies the style and
        // re-runs initView, then gives the new text color to the adapter and to the single-name
        // view.
        if (isDefaultTheme) {
            upDateStyle();
            initView();
            if (membersAdapter != null) {
                membersAdapter.textColor = membersTextColor;
                membersAdapter.notifyDataSetChanged();
            }
            binding.singleAwardWin.setTextColor(Color.parseColor(membersTextColor));
        }
    }

    /**
     * Hides both the grid and the single name, so only the no-winner view remains.
     */
    public void setNoAttended() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.singleAwardWin.setVisibility(View.GONE);
        binding.noAwardWin.setVisibility(View.VISIBLE);
    }

    public void upDateStyle() {
        // The theme string picks the branch. "noAnimation" and "bigTurntable" use the default
        // light or dark style. "slotMachine" and "lotteryBox" get their own backgrounds, gradients
        // and text colors.
        if (!"noAnimation".equals(award.getAwardContext().getAwardThemeUrl()) &&
                !"bigTurntable".equals(award.getAwardContext().getAwardThemeUrl())) {
            // 老虎机、宝箱主题做特殊处理
            if ("slotMachine".equals(award.getAwardContext().getAwardThemeUrl())) {
                initTitleTextView(R.drawable.tvu_award_dialog_bg_warm_corner, "#FF5420", "#B2FF5526", 2);
                membersTextColor = "#0C0D0E";
            } else if ("lotteryBox".equals(award.getAwardContext().getAwardThemeUrl())) {
                initTitleTextView(R.drawable.tvu_award_dialog_bg_purple_corner, "#A965FF", "#FFA551", 1);
                // Three stops placed at 0, 0.45 and 0.8 along the title. The call after it applies
                // the same background with this gradient.
                int[] colors = new int[]{Color.parseColor("#A965FF"), Color.parseColor("#FF19A3"), Color.parseColor("#FFA551")};
                float[] position = new float[]{0.0f, 0.45f, 0.8f};
                initTitleTextView(R.drawable.tvu_award_dialog_bg_purple_corner, colors, position, 1);
                membersTextColor = "#FFFFFF";
            }
        } else {
            isDefaultTheme = true;
            // 默认主题按明暗模式区分样式
            if (!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                initTitleTextView(R.drawable.tvu_award_dialog_bg_black_corner, "#1664FF", "#9ABCFF", 2);
                membersTextColor = "#FFFFFF";
                binding.dialogTopImage.setBackgroundResource(R.drawable.tvu_svg_award_dialog_title_black_bg);
            } else {
                initTitleTextView(R.drawable.tvu_ad_container_gradient_corners_bg, "#1664FF", "#9ABCFF", 2);
                membersTextColor = "#0C0D0E";
                binding.dialogTopImage.setBackgroundResource(R.drawable.tvu_svg_award_dialog_title_bg);
            }
        }
    }

    static class MembersViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MembersViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    static class MembersFootViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MembersFootViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Builds one of two row kinds by position. Rows under index 200 are winner names in the theme
     * color, and later rows are the notice in gray.
     */
    static class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        LayoutInflater inflater;
        Context context;
        List<AwardWinners.WinnerList> names;
        StringBuilder builder;
        /**
         * Read only in onCreateViewHolder, so it affects rows as they are created.
         */
        String textColor;

        public MembersAdapter(Context context, List<AwardWinners.WinnerList> names, String membersTextColor) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.names = names;
            this.textColor = membersTextColor;
            this.builder = new StringBuilder();
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Must match the span lookup in initView: type 1 (one column) below position 200, type
            // 2 (full width) from 200 on.
            return position < 200 ? 1 : 2;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Both holders show the entry's name; for the notice row, that name is the localized
            // text added in onSuccess.
            if (holder instanceof MembersViewHolder) {
                ((MembersViewHolder) holder).textView.setText(names.get(position).getName());
            } else if (holder instanceof MembersFootViewHolder) {
                ((MembersFootViewHolder) holder).textView.setText(names.get(position).getName());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 uses the theme color parsed from textColor; other types use a fixed gray.
            if (viewType == 1) {
                return new MembersViewHolder(getTextView(Color.parseColor(textColor)));
            } else {
                return new MembersFootViewHolder(getTextView(Color.parseColor("#737A87")));
            }
        }

        /**
         * Builds a 14sp, centered, single-line TextView that fills the cell width.
         */
        private TextView getTextView(int color) {
            TextView textView = new TextView(context);
            textView.setTextSize(14);
            textView.setTextColor(color);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

    }
}
