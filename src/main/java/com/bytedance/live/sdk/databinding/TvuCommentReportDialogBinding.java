/*
 * Declares the binding for the comment report dialog layout, holding its seven RadioButtons, the
 * ReportRadioGroup, an EditText for typed text and a post Button as fields. It also carries three
 * bindable variables: the CommentActionBottomPopupWindow, the CommentReportBottomDialog and a
 * CommentReportSettingModel. Callers inflate R.layout.tvu_comment_report_dialog or bind an
 * existing view through the static factories, then set the variables through the abstract setters
 * that a subclass implements. Each getter returns the field last stored, or null before any setter
 * call.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.CommentReportSettingModel;
import com.bytedance.live.sdk.player.view.ReportRadioGroup;
import com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow;
import com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog;

public abstract class TvuCommentReportDialogBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton btnOtherBtn;

    @NonNull
    public final RadioButton tvuAbetBtn;

    @NonNull
    public final RadioButton tvuAdvertiseBtn;

    @NonNull
    public final RadioButton tvuCheatBtn;

    @NonNull
    public final RadioButton tvuCurseBtn;

    @NonNull
    public final EditText tvuReasonEditText;

    @NonNull
    public final Button tvuReportPostBtn;

    @NonNull
    public final ReportRadioGroup tvuReportRadioGroup;

    @NonNull
    public final RadioButton tvuUnlawfulBtn;

    @NonNull
    public final RadioButton tvuVulgarBtn;

    /**
     * Bindable popup window reference; null until setActionWindow runs.
     */
    @Bindable
    protected CommentActionBottomPopupWindow mActionWindow;

    /**
     * Bindable reference to the dialog showing this layout; null until setReportDialog runs.
     */
    @Bindable
    protected CommentReportBottomDialog mReportDialog;

    /**
     * Bindable settings model for the report form; null until setReportSetting runs.
     */
    @Bindable
    protected CommentReportSettingModel mReportSetting;

    /**
     * The ten views are already located in the inflated tree and are passed in alphabetical order
     * of their field names, which the caller must match; _localFieldCount sizes ViewDataBinding's
     * table of observed fields.
     */
    public TvuCommentReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton btnOtherBtn, RadioButton tvuAbetBtn, RadioButton tvuAdvertiseBtn, RadioButton tvuCheatBtn,
        RadioButton tvuCurseBtn, EditText tvuReasonEditText, Button tvuReportPostBtn,
        ReportRadioGroup tvuReportRadioGroup, RadioButton tvuUnlawfulBtn, RadioButton tvuVulgarBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOtherBtn = btnOtherBtn;
        this.tvuAbetBtn = tvuAbetBtn;
        this.tvuAdvertiseBtn = tvuAdvertiseBtn;
        this.tvuCheatBtn = tvuCheatBtn;
        this.tvuCurseBtn = tvuCurseBtn;
        this.tvuReasonEditText = tvuReasonEditText;
        this.tvuReportPostBtn = tvuReportPostBtn;
        this.tvuReportRadioGroup = tvuReportRadioGroup;
        this.tvuUnlawfulBtn = tvuUnlawfulBtn;
        this.tvuVulgarBtn = tvuVulgarBtn;
    }

    /**
     * Implementations store the window; null is accepted.
     */
    public abstract void setActionWindow(@Nullable CommentActionBottomPopupWindow ActionWindow);

    @Nullable
    public CommentActionBottomPopupWindow getActionWindow() {
        return mActionWindow;
    }

    /**
     * Implementations store the dialog; null is accepted.
     */
    public abstract void setReportDialog(@Nullable CommentReportBottomDialog ReportDialog);

    @Nullable
    public CommentReportBottomDialog getReportDialog() {
        return mReportDialog;
    }

    /**
     * Implementations store the setting model; null is accepted.
     */
    public abstract void setReportSetting(@Nullable CommentReportSettingModel ReportSetting);

    @Nullable
    public CommentReportSettingModel getReportSetting() {
        return mReportSetting;
    }

    @NonNull
    public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuCommentReportDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_comment_report_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TvuCommentReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TvuCommentReportDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_comment_report_dialog, null, false, component);
    }

    /**
     * Wraps a view already inflated from tvu_comment_report_dialog instead of inflating again.
     */
    public static TvuCommentReportDialogBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TvuCommentReportDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuCommentReportDialogBinding)bind(component, view, R.layout.tvu_comment_report_dialog);
    }
}
