/*
 * Shows the current user's lottery result for an award: a win or lose image and title, a confirm
 * button, and a button that opens the winner list. The constructor calls setData before initView,
 * because initView reads the isAwarded and needFillInfo flags that setData computes. The confirm
 * button opens the info form when the user won and the form is required, and otherwise just
 * closes. The winner-list button opens LotteryMembersDialog and closes this dialog.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryResultBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;

import java.util.Properties;

public class LotteryResultDialog extends Dialog {
    Context context;
    AwardManager awardManager;
    TvuDialogLotteryResultBinding binding;
    Award award;
    Properties properties;
    boolean isAwarded;
    boolean needFillInfo;
    /**
     * Taken from LanguageManager when the dialog is created, so a later language change does not
     * affect this dialog.
     */
    int curLanguageIdx = LanguageManager.curLanguageIdx;

    public LotteryResultDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.context = context;
        this.award = award;
        properties = awardManager.getLanguageManager().getCurProperties();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_result, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        setCancelable(false);

        setData();
        initView();
    }

    private void initView() {
        binding.closeBtn.setOnClickListener((v) -> dismiss());

        binding.titleImage.setImageResource(isAwarded ?
                R.mipmap.tvu_img_win_lottery : R.mipmap.tvu_img_lose_lottery);

        String awardName;
        // The award name holds one entry per language, separated by "|". For "A|B", index 1 gives
        // "B", and index 2 is out of range, so it falls back to "A".
        String[] names = award.getName().split("\\|");
        if (curLanguageIdx < names.length) {
            awardName = names[curLanguageIdx];
        } else {
            awardName = names[0];
        }
        String title = isAwarded ? properties.getProperty("win_award_tip") + "\n" + awardName :
                properties.getProperty("lose_award_tip");
        binding.title.setText(title);

        // The info-form label shows only when the user won and the form is required; every other
        // case shows the plain acknowledge text.
        binding.confirmBtn.setText((isAwarded && needFillInfo) ?
                properties.getProperty("award_info_input_title") : properties.getProperty("got_it"));

        binding.confirmBtn.setOnClickListener((v) -> {
            if (isAwarded && needFillInfo) {
                // The form dialog is opened first, and then this dialog is dismissed.
                new LotteryFillInfoDialog(context, award).show();
            }
            dismiss();
        });

        binding.checkLotteryMembersBtn.setText(properties.getProperty("check_award_result"));
        binding.checkLotteryMembersBtn.setOnClickListener((v) -> {
            new LotteryMembersDialog(context, award).show();
            dismiss();
        });

        binding.dialogBottomTip.setText(properties.getProperty("award_result_dialog_tip"));
    }

    private void setData() {
        isAwarded = award.getJoinAwardStatus() == AwardResultInfo.Status_Win;
        // Requires both the global fill-info setting and an award that carries winner-info flag 1
        // or 2.
        needFillInfo = CustomSettings.Holder.mSettings.isNeedFillAwardInfo() &&
                (award.containerWinnerInfoFlag(1) ||
                        award.containerWinnerInfoFlag(2));
    }
}
