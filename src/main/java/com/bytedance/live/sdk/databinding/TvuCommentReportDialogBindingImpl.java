/*
 * Keeps the comment report dialog's views in step with two sources. A report-settings model
 * supplies every label, hint and button text. The report dialog supplies the current comment,
 * whose nickname and content are shown, and it handles report-type clicks and dismissal. Setters
 * and field-change callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes the bits, clears them under the lock and refreshes just the views those bits cover;
 * bit 0x40 means a full refresh and is part of every mask tested there.
 */
package com.bytedance.live.sdk.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.generated.callback.OnClickListener;
import com.bytedance.live.sdk.player.model.CommentReportSettingModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Besides holding the view references set up by its parent, it receives the close click through
 * mCallback1 as a numbered callback in _internalCallbackOnClick.
 */
public class TvuCommentReportDialogBindingImpl extends TvuCommentReportDialogBinding implements com.bytedance.live.sdk.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 14 of the bindings array, the radio group, is the only view found by its id;
        // indices 0 to 13 are the tagged views cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvu_report_radio_group, 14);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.Button mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mReportDialogSetReportTypeAndroidViewViewOnClickListener;
    /**
     * Used only by mboundView2; its id 1 is the sourceId handed back to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback1;


    public TvuCommentReportDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, indices 0 to 14, are collected from the inflated tree before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TvuCommentReportDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 watches the report-settings model and
        // slot 1 watches the dialog's current comment model.
        super(bindingComponent, root, 2
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (android.widget.Button) bindings[13]
            , (com.bytedance.live.sdk.player.view.ReportRadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            );
        // Each report choice button gets a fixed string tag, "1" to "6" and "10" for btnOtherBtn.
        // Views that are only bound have their tags cleared to null.
        this.btnOtherBtn.setTag("10");
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvuAbetBtn.setTag("6");
        this.tvuAdvertiseBtn.setTag("3");
        this.tvuCheatBtn.setTag("4");
        this.tvuCurseBtn.setTag("5");
        this.tvuReasonEditText.setTag(null);
        this.tvuReportPostBtn.setTag(null);
        this.tvuUnlawfulBtn.setTag("2");
        this.tvuVulgarBtn.setTag("1");
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills all views and attaches the
        // close listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x40 alone, which every mask in executeBindings
                // includes, so all views are refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; a zero mask means nothing is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (BR.reportDialog == variableId) {
            setReportDialog((com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog) variable);
        }
        else if (BR.reportSetting == variableId) {
            setReportSetting((com.bytedance.live.sdk.player.model.CommentReportSettingModel) variable);
        }
        else if (BR.actionWindow == variableId) {
            setActionWindow((com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportDialog(com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog ReportDialog) {
        this.mReportDialog = ReportDialog;
        synchronized(this) {
            // The 0x4 bit makes the next pass rebuild the type-click listener and re-read the
            // dialog's comment, nickname and content.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.reportDialog);
        super.requestRebind();
    }
    @Override
    public void setReportSetting(com.bytedance.live.sdk.player.model.CommentReportSettingModel ReportSetting) {
        // Moves observation slot 0 to the new settings model, dropping the previous one, so its
        // later change notices reach onChangeReportSetting.
        updateRegistration(0, ReportSetting);
        this.mReportSetting = ReportSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reportSetting);
        super.requestRebind();
    }
    @Override
    public void setActionWindow(com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow ActionWindow) {
        // Stores the window without setting a dirty bit or requesting a rebind.
        this.mActionWindow = ActionWindow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change notices by observation slot: 0 is the settings model and 1 the dialog's
        // comment model. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeReportSetting((com.bytedance.live.sdk.player.model.CommentReportSettingModel) object, fieldId);
            case 1 :
                return onChangeReportDialogMSingleCommentModel((com.bytedance.live.sdk.player.model.SingleCommentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportSetting(com.bytedance.live.sdk.player.model.CommentReportSettingModel ReportSetting, int fieldId) {
        // Only a whole-object change (BR._all) marks the settings dirty; notices for single fields
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportDialogMSingleCommentModel(com.bytedance.live.sdk.player.model.SingleCommentModel ReportDialogMSingleCommentModel, int fieldId) {
        // A whole-object change sets 0x2, which re-reads both nickname and content; a nickname or
        // content notice sets only its own bit. Example: a nickname notice sets 0x10, so the next
        // pass passes the 0x56 test and updates mboundView3, but fails 0x66 and 0x41, leaving the
        // content and settings texts untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.nickname) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that arrives while
            // views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentReportBottomDialog reportDialog = mReportDialog;
        CommentReportSettingModel reportSetting = mReportSetting;
        SingleCommentModel reportDialogMSingleCommentModel = null;
        OnClickListenerImpl reportDialogSetReportTypeAndroidViewViewOnClickListener = null;
        java.lang.String nickname = null;
        java.lang.String reportDialogMSingleCommentModelContent = null;
        java.lang.String MReportSettingMOtherBtnText = null;
        java.lang.String MReportSettingMCommentReportTitleText = null;
        java.lang.String MReportSettingMAbetBtnText = null;
        java.lang.String MReportSettingMAdvertiseBtnText = null;
        java.lang.String MReportSettingMCheatBtnText = null;
        java.lang.String MReportSettingMCurseBtnText = null;
        java.lang.String editTextHint = null;
        java.lang.String MReportSettingMPostBtnText = null;
        java.lang.String MReportSettingMUnlawfulBtnText = null;
        java.lang.String MReportSettingMVulgarBtnText = null;

        // 0x76 covers the dialog, its comment model, nickname, content and the full-refresh bit;
        // any of these means the dialog side must be read.
        if ((dirtyFlags & 0x76L) != 0) {
            // The type-click listener is rebuilt only when the dialog itself changed or on a full
            // refresh. One OnClickListenerImpl instance is reused and repointed at the current
            // dialog.
            if ((dirtyFlags & 0x44L) != 0) {

                    if (reportDialog != null) {
                        // read reportDialog::setReportType
                        reportDialogSetReportTypeAndroidViewViewOnClickListener = (((mReportDialogSetReportTypeAndroidViewViewOnClickListener == null) ? (mReportDialogSetReportTypeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mReportDialogSetReportTypeAndroidViewViewOnClickListener).setValue(reportDialog));
                    }
            }

                // With no dialog the comment model stays null, so the nickname and content views
                // are later set to null.
                if (reportDialog != null) {
                    // read reportDialog.mSingleCommentModel
                    reportDialogMSingleCommentModel = reportDialog.mSingleCommentModel;
                }
                // Repoints observation slot 1 at whatever comment the dialog holds now, so
                // replacing mSingleCommentModel on the dialog is picked up here; a null model
                // leaves the slot unwatched.
                updateRegistration(1, reportDialogMSingleCommentModel);

            if ((dirtyFlags & 0x56L) != 0) {

                    if (reportDialogMSingleCommentModel != null) {
                        // read reportDialog.mSingleCommentModel.nickname
                        nickname = reportDialogMSingleCommentModel.getNickname();
                    }
            }
            if ((dirtyFlags & 0x66L) != 0) {

                    if (reportDialogMSingleCommentModel != null) {
                        // read reportDialog.mSingleCommentModel.content
                        reportDialogMSingleCommentModelContent = reportDialogMSingleCommentModel.getContent();
                    }
            }
        }
        // 0x41 is the settings bit or a full refresh; when the settings model is null every text
        // below is set to null.
        if ((dirtyFlags & 0x41L) != 0) {

                if (reportSetting != null) {
                    MReportSettingMCheatBtnText = reportSetting.mCheatBtnText;
                    MReportSettingMOtherBtnText = reportSetting.mOtherBtn;
                    MReportSettingMAbetBtnText = reportSetting.mAbetBtnText;
                    MReportSettingMAdvertiseBtnText = reportSetting.mAdvertiseBtnText;
                    MReportSettingMCurseBtnText = reportSetting.mCurseBtnText;
                    MReportSettingMVulgarBtnText = reportSetting.mVulgarBtnText;
                    MReportSettingMUnlawfulBtnText = reportSetting.mUnlawfulBtnText;
                    MReportSettingMCommentReportTitleText = reportSetting.mCommentReportTitleText;
                    editTextHint = reportSetting.mEditTextHint;
                    MReportSettingMPostBtnText = reportSetting.mPostBtnText;
                }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.btnOtherBtn, MReportSettingMOtherBtnText);
            TextViewBindingAdapter.setText(this.mboundView1, MReportSettingMCommentReportTitleText);
            TextViewBindingAdapter.setText(this.tvuAbetBtn, MReportSettingMAbetBtnText);
            TextViewBindingAdapter.setText(this.tvuAdvertiseBtn, MReportSettingMAdvertiseBtnText);
            TextViewBindingAdapter.setText(this.tvuCheatBtn, MReportSettingMCheatBtnText);
            TextViewBindingAdapter.setText(this.tvuCurseBtn, MReportSettingMCurseBtnText);
            // Only the reason field's hint comes from the settings; its typed text is not bound
            // here.
            this.tvuReasonEditText.setHint(editTextHint);
            TextViewBindingAdapter.setText(this.tvuReportPostBtn, MReportSettingMPostBtnText);
            TextViewBindingAdapter.setText(this.tvuUnlawfulBtn, MReportSettingMUnlawfulBtnText);
            TextViewBindingAdapter.setText(this.tvuVulgarBtn, MReportSettingMVulgarBtnText);
        }
            // The close listener never changes, so it is attached only on a full refresh.
            if ((dirtyFlags & 0x40L) != 0) {

                    this.mboundView2.setOnClickListener(mCallback1);
            }
        if ((dirtyFlags & 0x56L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView3, nickname);
        }
        if ((dirtyFlags & 0x66L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView4, reportDialogMSingleCommentModelContent);
        }
        // A null dialog leaves the listener variable null, which clears this button's listener.
        if ((dirtyFlags & 0x44L) != 0) {

            this.tvuVulgarBtn.setOnClickListener(reportDialogSetReportTypeAndroidViewViewOnClickListener);
        }
    }

    // Click on mboundView2 dismisses the report dialog
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not consulted because mCallback1 is the only numbered callback this binding
        // creates. With no dialog set, the click does nothing.
        Dialog reportDialog = this.mReportDialog;
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportSetting
        flag 1 (0x2L): reportDialog.mSingleCommentModel
        flag 2 (0x4L): reportDialog
        flag 4 (0x10L): reportDialog.mSingleCommentModel.nickname
        flag 5 (0x20L): reportDialog.mSingleCommentModel.content
        flag 6 (0x40L): null
    flag mapping end*/

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The dialog that receives setReportType with the clicked view.
         */
        private CommentReportBottomDialog value;

        public OnClickListenerImpl setValue(CommentReportBottomDialog value) {
            this.value = value;
            // Returning null for a null dialog lets the binding clear the view's listener rather
            // than attach one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.setReportType(arg0);
        }
    }
}
