/*
 * Lives inside TaskAwardDialog and works directly on its fields: the header title, serviceApi,
 * taskAwardConfig and the win record page. showPage must run before any confirm. It stores the
 * dialog and the result, works out which of the three fields are required, swaps the header title
 * and pre-fills the inputs. A confirm checks only the required fields and sends all three trimmed
 * values. On success it writes them into the result, refreshes the win record list and hides the
 * page. hidePage puts back the header title that showPage saved.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.databinding.TvuTaskAwardFillInfoPageBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

/**
 * The page of the task award dialog where a winner gives a won award's receiver: the name, phone
 * and address its rule's WinnerInfoType asks for (all three when it names none), checked as the
 * lottery's fill-info dialog checks them and sent with updateTaskAwardWinnerMsg, after which the
 * result (and the win record showing it) holds them. Its return button, or
 * TaskAwardDialog.returnMainPage, hides it again.
 */
public class TaskAwardFillInfoPageView extends FrameLayout {
    TvuTaskAwardFillInfoPageBinding binding;
    LanguageManager languageManager = LanguageManager.getInstance();
    TaskAwardDialog taskAwardDialog;
    TaskAwardItemResult result;
    String lastTitleStr;
    boolean needName;
    boolean needMobile;
    boolean needAddress;

    public TaskAwardFillInfoPageView(Context context) {
        this(context, null);
    }

    public TaskAwardFillInfoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TvuTaskAwardFillInfoPageBinding.inflate(LayoutInflater.from(context), this, true);
        binding.returnBtn.setOnClickListener(v -> hidePage());
        binding.confirmBtn.setOnClickListener(v -> onClickConfirmBtn());
    }

    public void showPage(TaskAwardDialog taskAwardDialog, TaskAwardItemResult result) {
        this.taskAwardDialog = taskAwardDialog;
        this.result = result;
        // The rule for this item must exist, because its info type is read directly. Each field is
        // required when the type contains that field's marker; a type containing only INFO_PHONE
        // shows just the phone container.
        String infoType = taskAwardDialog.taskAwardConfig.findTaskAwardRule(result.getTaskAwardItemId()).getWinnerInfoType();
        // When the type is empty, all three fields are required and the short-circuit skips the
        // contains calls.
        boolean all = StringUtils.isEmpty(infoType);
        needName = all || infoType.contains(TaskAwardRule.INFO_USER_NAME);
        needMobile = all || infoType.contains(TaskAwardRule.INFO_PHONE);
        needAddress = all || infoType.contains(TaskAwardRule.INFO_ADDRESS);
        // Read before the header is replaced, so returning restores the page's earlier title.
        lastTitleStr = taskAwardDialog.binding.headerTitle.getText().toString();
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("award_info_input_title"));
        binding.nameTitle.setText(languageManager.getI18nString("recipient"));
        binding.nameEdittext.setHint(languageManager.getI18nString("name_fill_tip"));
        binding.mobileTitle.setText(languageManager.getI18nString("phone_number"));
        binding.mobileEdittext.setHint(languageManager.getI18nString("input_phone_number"));
        binding.addressTitle.setText(languageManager.getI18nString("receiving_address"));
        binding.addressEdittext.setHint(languageManager.getI18nString("input_receiving_address"));
        binding.inputNameTip.setText("  " + languageManager.getI18nString("name_fill_tip"));
        binding.inputMobileTip.setText("  " + languageManager.getI18nString("fill_phone_number"));
        binding.inputAddressTip.setText("  " + languageManager.getI18nString("fill_address"));
        binding.confirmBtn.setText(languageManager.getI18nString("submit_win_award_info"));
        // Hidden fields are still filled below and still sent on confirm; only their checks are
        // skipped.
        binding.fillNameContainer.setVisibility(needName ? VISIBLE : GONE);
        binding.fillMobileContainer.setVisibility(needMobile ? VISIBLE : GONE);
        binding.fillAddressContainer.setVisibility(needAddress ? VISIBLE : GONE);
        // What was given before stays to be changed; no tip shows until a confirm.
        binding.nameEdittext.setText(result.getReceiverName());
        binding.mobileEdittext.setText(result.getPhone());
        binding.addressEdittext.setText(result.getAddress());
        binding.inputNameTip.setVisibility(GONE);
        binding.inputMobileTip.setVisibility(GONE);
        binding.inputAddressTip.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * Shows the tip of each required field that fails and returns false if any does: a name and an
     * address must be given, a phone number must have 10 characters (1 in an oversea room).
     */
    private boolean checkSubmit() {
        // The minimum applies to the length of the trimmed text, not to its digits. With a minimum
        // of 10, "138 0000 0000" trims to 13 characters and passes, while "12345" fails. In an
        // oversea room any single character passes.
        int minMobileLen = CustomSettings.Holder.mSettings.isOverseaLiveRoom() ? 1 : 10;
        // Input is trimmed before the check, so a name of three spaces counts as missing.
        boolean nameOk = !needName || !StringUtils.isEmpty(binding.nameEdittext.getText().toString().trim());
        boolean mobileOk = !needMobile || binding.mobileEdittext.getText().toString().trim().length() >= minMobileLen;
        boolean addressOk = !needAddress || !StringUtils.isEmpty(binding.addressEdittext.getText().toString().trim());
        // Each tip is set on every call, so a tip shown after an earlier failure clears once its
        // field passes.
        binding.inputNameTip.setVisibility(nameOk ? GONE : VISIBLE);
        binding.inputMobileTip.setVisibility(mobileOk ? GONE : VISIBLE);
        binding.inputAddressTip.setVisibility(addressOk ? GONE : VISIBLE);
        return nameOk && mobileOk && addressOk;
    }

    private void onClickConfirmBtn() {
        if (!checkSubmit()) {
            return;
        }
        // The values are trimmed again here, and these trimmed strings are what is sent and later
        // stored into the result.
        String name = binding.nameEdittext.getText().toString().trim();
        String phone = binding.mobileEdittext.getText().toString().trim();
        String address = binding.addressEdittext.getText().toString().trim();
        KeyboardUtils.hideSoftInput(this);
        taskAwardDialog.serviceApi.updateTaskAwardWinnerMsg(taskAwardDialog.taskAwardConfig.getTaskAwardId(),
                result.getTaskAwardItemId(), name, phone, address, new ServiceApi.ResultCallback<Boolean>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the page stays open with the typed values, so the viewer can
                        // press confirm again.
                        ToastUtil.displayToast(languageManager.getI18nString("net_abnormal"));
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtil.displayToast(languageManager.getI18nString("winning_info_completed"));
                        // The result object is the one passed to showPage. Updating it and then
                        // notifying the win record adapter makes the record list show the new
                        // values. The null check skips the refresh when that page has no adapter.
                        result.setReceiverName(name);
                        result.setPhone(phone);
                        result.setAddress(address);
                        TaskAwardWinRecordPageView winRecord = taskAwardDialog.binding.winRecordPageView;
                        if (winRecord.resultAdapter != null) {
                            winRecord.resultAdapter.notifyDataSetChanged();
                        }
                        hidePage();
                    }
                });
    }

    private void hidePage() {
        // taskAwardDialog is null only when hidePage runs before any showPage. In that case the
        // header is left alone and the page just hides.
        if (taskAwardDialog != null) {
            taskAwardDialog.binding.headerTitle.setText(lastTitleStr);
        }
        setVisibility(GONE);
    }
}
