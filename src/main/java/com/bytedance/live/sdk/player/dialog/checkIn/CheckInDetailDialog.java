/*
 * Shows one check-in as a bottom sheet with a countdown, a check-in button or comment box, and a
 * success panel. The constructor takes its services from the live-room server singleton and
 * registers two listeners: one on the check-in observer and one for property changes on the
 * CheckInContext. It then fills the views and asks the server for the user's current check-in
 * state. Button clicks go through checkIn, which waits for login, posts the request and, on
 * success, swaps in the success panel. Changes to the context's time left, status and IsChecked
 * refresh the matching views, and both listeners are removed when the dialog leaves the window.
 */
package com.bytedance.live.sdk.player.dialog.checkIn;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogCheckInDetailBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.request.CheckInRequest;
import com.bytedance.live.sdk.player.model.vo.response.CheckInMessageResponse;
import com.bytedance.live.sdk.player.model.vo.response.CheckInResponse;

import java.util.Properties;

public class CheckInDetailDialog extends BaseDialog {

    TvuDialogCheckInDetailBinding mBinding;
    CheckInContext checkInContext;
    ServiceApi serviceApi;
    UserManager userManager;
    CheckInManager checkInManager;

    /**
     * Expects TVULiveRoomServer.Holder.getServer() to be non-null, because the next line
     * dereferences it; showDialog checks this before constructing.
     */
    public CheckInDetailDialog(Context context, CheckInContext checkInContext) {
        super(context, R.style.TvuLiveBottomDialog);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
        checkInManager = server.getCheckInManager();
        checkInManager.getCheckInObserver().addListener(checkInListener);
        // Passing a throwaway FrameLayout as parent with attachToRoot false lets the layout root's
        // layout_* attributes be resolved without attaching the view to anything.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_check_in_detail, new FrameLayout(context), false);
        setContentView(mBinding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.checkInContext = checkInContext;
        checkInContext.addOnPropertyChangedCallback(onPropertyChangedCallback);
        mBinding.setCheckInContext(checkInContext);
        mBinding.closeBtn.setOnClickListener(v -> dismiss());
        mBinding.tvCheckInNow.setOnClickListener(v -> {
            checkIn(false);
        });
        mBinding.tvCheckInWithComment.setOnClickListener(v -> {
            // Empty or whitespace-only input shows the tip and sends no request. A valid submit
            // hides the tip again but keeps its space, because it uses INVISIBLE.
            if (StringUtils.isTrimEmpty(mBinding.editPersonInfo.getText().toString())) {
                mBinding.tvInputEmptyTip.setVisibility(View.VISIBLE);
                return;
            }
            mBinding.tvInputEmptyTip.setVisibility(View.INVISIBLE);
            checkIn(true);
        });

        // Starts the asynchronous state query first, then syncs the countdown, buttons and texts
        // from the context as it is now; the query's callback refreshes them again later.
        loadCheckInMessage();
        updateLeftTime();
        updateCheckInStatus();
        updateStr();
    }

    /**
     * If the user ends up unregistered after doJobAfterLogin, nothing is sent and no feedback is
     * shown. When isSubmitInfo is true, the edit text content is attached as PersonInfo; otherwise
     * the request carries only the check-in id.
     */
    private void checkIn(boolean isSubmitInfo) {
        userManager.doJobAfterLogin(isRegistered -> {
            if (isRegistered) {
                CheckInRequest checkInRequest = new CheckInRequest(checkInContext.getCheckInId());
                if (isSubmitInfo) {
                    checkInRequest.PersonInfo = mBinding.editPersonInfo.getText().toString();
                }
                serviceApi.postCheckIn(checkInRequest, new ServiceApi.ResultCallback<CheckInResponse>() {
                    @Override
                    public void onSuccess(CheckInResponse response) {
                        if (isSubmitInfo) {
                            KeyboardUtils.hideSoftInput(mBinding.editPersonInfo);
                        }
                        // Stores the server's returned IsChecked value, but checkInSuccess runs
                        // whatever that value is.
                        checkInContext.setIsChecked(response.getResult().getIsChecked(), false);
                        checkInSuccess();
                    }

                    @Override
                    public void onFailed(int errorCode, String errMsg) {
                        // Every failure shows the same network toast; errorCode and errMsg are not
                        // used.
                        ToastUtil.displayToastIconText(languageManager.getI18nString("net_abnormal"),
                                R.drawable.tvu_common_svg_toast_save_fail);
                    }
                });
            }
        });
    }

    /**
     * Reached both from a successful request and from the context's IsChecked changing to 1. Both
     * paths only hide the content panel and show the success panel, so running it twice gives the
     * same result.
     */
    private void checkInSuccess() {
        updateCheckInStatus();
        updateCheckInStatusBtnStr();

        mBinding.llCheckInContent.setVisibility(View.GONE);
        mBinding.llCheckInSuccess.setVisibility(View.VISIBLE);
    }

    private void loadCheckInMessage() {
        // Queries the server only for a registered user whose context still has IsChecked at -1. A
        // failed query is ignored, so the views keep the state set in the constructor.
        if (userManager.isRegistered() && checkInContext.getIsChecked() == -1) {
            serviceApi.getCheckInMessage(checkInContext.getCheckInId(), new ServiceApi.ResultCallback<CheckInMessageResponse>() {
                @Override
                public void onSuccess(CheckInMessageResponse response) {
                    checkInContext.setIsChecked(response.getResult().getIsChecked(), false);
                    updateCheckInStatus();
                    updateStr();
                }

                @Override
                public void onFailed(int errorCode, String errMsg) {

                }
            });
        }
    }


    /**
     * Returns null without building the dialog when there is no server, since the constructor
     * needs it.
     */
    public static CheckInDetailDialog showDialog(Context context, CheckInContext checkInContext) {
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return null;
        }
        CheckInDetailDialog dialog = new CheckInDetailDialog(context, checkInContext);
        dialog.show();
        return dialog;
    }


    Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            // Each property id refreshes only its own part of the view. Changes to other
            // properties are ignored.
            if (propertyId == BR.leftTimeToDeadLine) {
                updateLeftTime();
            } else if (propertyId == BR.status) {
                updateCheckInStatus();
            } else if (propertyId == BR.IsChecked) {
                // Only the value 1 switches to the success panel; other values never switch back
                // to the content panel.
                if (checkInContext.getIsChecked() == 1) {
                    checkInSuccess();
                }
            }
        }
    };

    CheckInListener checkInListener = new CheckInListener() {
        @Override
        public void onNewCheckIn(CheckInContext checkInContext) {

        }

        @Override
        public void onCheckInOffline(BDLForceOfflineReason reason) {
            // A forced offline closes the dialog; onNewCheckIn leaves this dialog as it is.
            dismiss();
        }
    };

    /**
     * Shows the check-in controls only when status is "Export" and IsChecked is not 1.
     * showNeedPersonInfo then picks the comment box or the plain button. Any other case hides
     * both, shows the disabled row and closes the keyboard.
     */
    private void updateCheckInStatus() {
        String status = checkInContext.getStatus();
        if (StringUtils.equals(status, "Export") && checkInContext.getIsChecked() != 1) {
            mBinding.llCheckInDisable.setVisibility(View.GONE);
            if (checkInContext.showNeedPersonInfo()) {
                mBinding.llCheckInWithComment.setVisibility(View.VISIBLE);
                mBinding.tvCheckInNow.setVisibility(View.GONE);
            } else {
                mBinding.tvCheckInNow.setVisibility(View.VISIBLE);
                mBinding.llCheckInWithComment.setVisibility(View.GONE);
            }
        } else {
            KeyboardUtils.hideSoftInput(mBinding.editPersonInfo);

            mBinding.llCheckInDisable.setVisibility(View.VISIBLE);
            mBinding.llCheckInWithComment.setVisibility(View.GONE);
            mBinding.tvCheckInNow.setVisibility(View.GONE);
        }

        // This tip is chosen by status alone, so a user who already checked in while status is
        // "Export" still sees the offline tip.
        if (!StringUtils.equals(status, "Export")) {
            mBinding.tvCheckInEndTip.setVisibility(View.VISIBLE);
            mBinding.tvCheckInOfflineTip.setVisibility(View.GONE);
        } else {
            mBinding.tvCheckInOfflineTip.setVisibility(View.VISIBLE);
            mBinding.tvCheckInEndTip.setVisibility(View.INVISIBLE);
        }
    }

    private void updateCheckInStatusBtnStr() {
        if (checkInContext.getIsChecked() == 1) {
            mBinding.tvCheckInStatus.setText(languageManager.getI18nString("check_in_signed"));
        } else {
            mBinding.tvCheckInStatus.setText(languageManager.getI18nString("check_in_unsign"));
        }
    }

    private void updateLeftTime() {
        // Integer division drops the milliseconds. formatElapsedTime returns "H:MM:SS" from one
        // hour up and "MM:SS" below it. For example, 3725000 ms gives "1:02:05", three parts with
        // the hour shown, while 125000 ms gives "02:05" and the hour views are hidden.
        String leftTime = DateUtils.formatElapsedTime(checkInContext.getLeftTimeToDeadLine() / 1000);
        String[] split = leftTime.split(":");
        if (split.length == 3) {
            mBinding.checkInCountdownHourSplit.setVisibility(View.VISIBLE);
            mBinding.checkInCountdownHourTv.setVisibility(View.VISIBLE);
            mBinding.checkInCountdownHourTv.setText(split[0]);
            mBinding.checkInCountdownMinTv.setText(split[1]);
            mBinding.checkInCountdownSecTv.setText(split[2]);
        } else if (split.length == 2) {
            mBinding.checkInCountdownHourSplit.setVisibility(View.GONE);
            mBinding.checkInCountdownHourTv.setVisibility(View.GONE);
            mBinding.checkInCountdownMinTv.setText(split[0]);
            mBinding.checkInCountdownSecTv.setText(split[1]);
        }
    }

    /**
     * Reapplies every translated text, including the status label, so it can run again after a
     * language change.
     */
    private void updateStr() {
        mBinding.tvCheckInOfflineTip.setText(languageManager.getI18nString("check_in_offline_tip"));

        mBinding.tvCheckInNow.setText(languageManager.getI18nString("click_to_check_in"));
        mBinding.tvCheckInWithComment.setText(languageManager.getI18nString("click_to_check_in"));

        mBinding.tvInputEmptyTip.setText(languageManager.getI18nString("input_not_empty"));
        mBinding.tvCheckInEndTip.setText(languageManager.getI18nString("check_in_end"));

        mBinding.tvCheckInSuccessTip.setText(languageManager.getI18nString("check_in_success"));
        mBinding.tvCheckInTanks.setText(languageManager.getI18nString("thank_for_participation"));

        updateCheckInStatusBtnStr();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters here because the observer and the context outlive the dialog and would
        // otherwise keep calling into it after it closes.
        checkInManager.getCheckInObserver().removeListener(checkInListener);
        checkInContext.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int curLanguageIdx, Properties properties) {
        updateStr();
    }

}
