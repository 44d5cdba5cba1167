/*
 * A bottom dialog for reporting one comment: the viewer picks a report type with a radio button,
 * can type a reason, and posts the report through the service API. The constructor inflates the
 * layout, creates the report model and service handle in setData, sizes the window, and then wires
 * the listeners in initView. show(SingleCommentModel) supplies the comment whose message id is
 * read when the report is posted. The post button does nothing until a radio button has been
 * checked, and the toast texts come from the language properties captured when the dialog is
 * built.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuCommentReportDialogBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.CommentReportModel;
import com.bytedance.live.sdk.player.model.CommentReportSettingModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Properties;

public class CommentReportBottomDialog extends Dialog {

    private TvuCommentReportDialogBinding mBinding;
    private Context mContext;
    private CommentReportModel mCommentReportModel;
    private CommentReportSettingModel mCommentReportSettingModel = new CommentReportSettingModel();
    private String mReportFailText;
    private String mReportSuccessText;
    private ServiceApi mServiceApi;
    public SingleCommentModel mSingleCommentModel;
    /**
     * Captured once, when the dialog is constructed; initView reads the success and failure texts
     * from it.
     */
    private Properties mProperties = TVULiveRoomServer.Holder.getServer().getLanguageManager().getCurProperties();
    /**
     * Stays false until the first radio check turns it on; this class never sets it back to false,
     * so the button stays enabled for the dialog's lifetime.
     */
    private boolean postBtnEnable = false;

    public CommentReportBottomDialog(Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        this.mContext = context;

        // Inflated against a throwaway FrameLayout with attachToRoot false, so the root's layout
        // params resolve without attaching it anywhere.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_comment_report_dialog, new FrameLayout(mContext), false);
        setContentView(mBinding.getRoot());
        // setData runs before initView so that the report model and service handle exist by the
        // time any listener can fire.
        setData();
        configDialogStyle();
        initView();
    }

    private void configDialogStyle() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is half the screen height, for example 1200 px on a 2400 px screen; the width
        // spans the screen.
        attributes.height = UIUtil.getScreenHeight(this.mContext) / 2;
        getWindow().setAttributes(attributes);
    }

    private void initView() {
        mBinding.setReportDialog(this);
        this.mBinding.setReportSetting(this.mCommentReportSettingModel);
        this.mReportSuccessText = this.mProperties.getProperty("report_success");
        this.mReportFailText = this.mProperties.getProperty("report_error");

        this.mBinding.tvuReportRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (!postBtnEnable) {
                    postBtnEnable = true;
                    mBinding.tvuReportPostBtn.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tvu_report_post_btn_bg_enable, null));
                }
                // Each radio button's tag must be a numeric String; for example, tag "2" sets
                // report type 2, and a non-numeric tag would make parseInt throw.
                RadioButton radioButton = mBinding.getRoot().findViewById(checkedId);
                int type = Integer.parseInt((String) radioButton.getTag());
                mCommentReportModel.setTipOffType(type);
            }
        });
        this.mBinding.tvuReportPostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!postBtnEnable) {
                    return;
                }

                // The message id comes from the comment passed to show(SingleCommentModel).
                mCommentReportModel.setTipOffMsgID(mSingleCommentModel.getMsgId());
                mCommentReportModel.setTipOffReason(mBinding.tvuReasonEditText.getText().toString());
                mServiceApi.sendReport(mCommentReportModel, mContext, new ServiceApi.ResultCallback<String>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtil.displayToastCenter(mReportFailText);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // The dialog dismisses only on success; on failure it stays open with the
                        // user's choices intact, so the user can post again.
                        dismiss();
                        ToastUtil.displayToastCenter(mReportSuccessText);
                    }
                });
            }
        });
    }

    private void setData() {
        this.mServiceApi = TVULiveRoomServer.Holder.getServer().getServiceApi();
        this.mCommentReportModel = new CommentReportModel();
    }

    /**
     * Expects the view's tag to be a boxed Integer, whereas the radio listener parses a String
     * tag.
     */
    public void setReportType(View view) {
        this.mCommentReportModel.setTipOffType((int) view.getTag());
    }

    public void show(SingleCommentModel singleCommentModel) {
        this.mSingleCommentModel = singleCommentModel;
        show();
    }
}
