/*
 * Non-cancelable form where a lottery winner enters a phone number, a delivery address, or both
 * for an award, then submits them through ServiceApi. The award's winner-info flags decide which
 * fields show. On creation all inputs are disabled while checkAwardResultV1 asks whether details
 * were already given. If the record holds neither phone nor address the form is enabled; otherwise
 * the stored values are shown and the confirm button is recolored. After the first confirm press,
 * checkSubmit runs on every edit so the error tips follow the input, and a successful submit shows
 * a toast and closes the form.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryFillInfoBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;

import java.util.Properties;

public class LotteryFillInfoDialog extends Dialog {

    ServiceApi serviceApi;
    AwardManager awardManager;
    Properties properties;

    Context context;

    /**
     * Set once the server reports existing winner details; here it only affects the confirm
     * button's color.
     */
    boolean hasFilled;
    boolean needMobile;
    /**
     * Stays false until the first confirm press, so no validation tips appear while the user first
     * types.
     */
    boolean hasClickConfirmBtn;

    boolean needAddress;
    Award award;

    TvuDialogLotteryFillInfoBinding binding;

    public LotteryFillInfoDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomDialog);
        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();

        awardManager = roomServer.getAwardManager();
        this.context = context;
        properties = awardManager.getLanguageManager().getCurProperties();
        serviceApi = awardManager.getServiceApi();
        this.award = award;

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_fill_info,
                new FrameLayout(context),
                false
        );

        setContentView(binding.getRoot());

        setCancelable(false);

        // Flag 2 drives the phone field and flag 1 the address field; a field that is not needed
        // is hidden and skipped by checkSubmit.
        needMobile = this.award.containerWinnerInfoFlag(2);
        needAddress = this.award.containerWinnerInfoFlag(1);

        initView();
    }

    /**
     * Validates the needed fields, shows or hides each tip, and returns false if either fails.
     * Both checks always run, so both tips update together.
     */
    private boolean checkSubmit() {
        boolean canSubmit = true;
        String mobile = binding.mobileEdittext.getText().toString().trim();
        String address = binding.addressEdittext.getText().toString().trim();


        // The minimum phone length is 1 when isOverseaLiveRoom is true and 10 otherwise. Example:
        // in a non-oversea room, 12345 has length 5, which is below 10, so the mobile tip shows
        // and submission is blocked.
        int min_mobile_len = CustomSettings.Holder.mSettings.isOverseaLiveRoom() ? 1 : 10;

        if (needMobile && (StringUtils.isEmpty(mobile) || mobile.length() < min_mobile_len)) {
            binding.inputMobileTip.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            binding.inputMobileTip.setVisibility(View.GONE);
        }

        // The address only has to be non-empty after trimming; it has no length rule.
        if (needAddress && StringUtils.isEmpty(address)) {
            binding.inputAddressTip.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            binding.inputAddressTip.setVisibility(View.GONE);
        }

        return canSubmit;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {

        binding.closeBtn.setOnClickListener(v -> dismiss());

        binding.title.setText(properties.getProperty("award_info_input_title"));
        binding.mobileTitle.setText(properties.getProperty("phone_number"));
        binding.mobileEdittext.setHint(properties.getProperty("input_phone_number"));
        binding.addressTitle.setText(properties.getProperty("receiving_address"));
        binding.addressEdittext.setHint(properties.getProperty("input_receiving_address"));

        String mStr = properties.getProperty("award_info_input_hint");
        binding.dialogBottomTip.setText(mStr);


        binding.inputMobileTip.setText("  " + properties.getProperty("fill_phone_number"));
        binding.inputAddressTip.setText("  " + properties.getProperty("fill_address"));

        binding.fillMobileContainer.setVisibility(needMobile ? View.VISIBLE : View.GONE);
        binding.fillAddressContainer.setVisibility(needAddress ? View.VISIBLE : View.GONE);

        binding.confirmBtn.setText(properties.getProperty("confirm"));

        binding.confirmBtn.setOnClickListener(view -> {
            // Set before validating, so later edits re-run checkSubmit even when this attempt
            // fails.
            hasClickConfirmBtn = true;
            String mobile = binding.mobileEdittext.getText().toString().trim();
            String address = binding.addressEdittext.getText().toString().trim();

            if (!checkSubmit()) {
                return;
            }
            // Clears focus from the inputs and hides the soft keyboard before submitting.
            binding.getRoot().requestFocus();
            KeyboardUtils.hideSoftInput(getWindow());

            // Sends the trimmed texts read above. On failure a network toast shows and the form
            // stays open for another try; on success it closes.
            serviceApi.updateAwardWinnerMsg(
                    serviceApi.getActivityId(),
                    award.getId(),
                    mobile,
                    address,
                    new ServiceApi.ResultCallback<Boolean>() {
                        @Override
                        public void onFailed(int code, String msg) {
                            ToastUtil.displayToast(properties.getProperty("net_abnormal"));
                        }

                        @Override
                        public void onSuccess(Boolean data) {
                            ToastUtil.displayToast(properties.getProperty("winning_info_completed"));
                            dismiss();
                        }
                    }
            );
        });

        binding.mobileEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the first confirm press, edits leave the tips alone; after it, each
                // change re-validates.
                if (hasClickConfirmBtn) {
                    checkSubmit();
                }
            }
        });
        binding.addressEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (hasClickConfirmBtn) {
                    checkSubmit();
                }
            }
        });

        // Tapping empty space in the form drops focus from the fields and hides the keyboard.
        binding.getRoot().setOnClickListener(view -> {
            binding.getRoot().requestFocus();
            KeyboardUtils.hideSoftInput(getWindow());
        });

        // Inputs and confirm stay disabled until the server check below finds nothing filled in.
        // If that request fails they stay disabled and only a toast appears.
        binding.mobileEdittext.setEnabled(false);
        binding.addressEdittext.setEnabled(false);
        binding.confirmBtn.setEnabled(false);

        serviceApi.checkAwardResultV1(
                serviceApi.getActivityId(),
                award.getId(),

                new ServiceApi.ResultCallback<AwardResultInfo>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtil.displayToast(properties.getProperty("net_abnormal"));
                    }

                    @Override
                    public void onSuccess(AwardResultInfo data) {
                        // Enables editing only when both stored values are empty; if either is
                        // present, the saved details are shown and the inputs stay disabled.
                        if (StringUtils.isEmpty(data.getAwardTel()) && StringUtils.isEmpty(data.getAwardAddress())) {
                            binding.mobileEdittext.setEnabled(true);
                            binding.addressEdittext.setEnabled(true);
                            binding.confirmBtn.setEnabled(true);

                        } else {
                            hasFilled = true;
                            binding.mobileEdittext.setText(data.getAwardTel());
                            binding.addressEdittext.setText(data.getAwardAddress());
                            updateConfirmBtn();
                        }
                    }
                }
        );
    }

    /**
     * Picks one of two fixed colors by hasFilled; only the existing-details path calls this.
     */
    private void updateConfirmBtn() {
        String bg_color;
        if (hasFilled) {
            bg_color = "#94BFFF";
        } else {
            bg_color = "#3370FF";
        }
        binding.confirmBtn.setBackGroundColor(Color.parseColor(bg_color));
    }
}
