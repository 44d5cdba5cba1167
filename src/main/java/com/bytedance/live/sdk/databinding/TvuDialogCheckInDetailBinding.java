/*
 * Holds typed references to the views of the tvu_dialog_check_in_detail layout, plus the
 * CheckInContext variable that the layout reads. Those views are the countdown cells, the editable
 * info field, the content, disabled, success and comment panels with their tip texts, and the
 * close and check-in buttons. Callers get an instance from the inflate or bind factories. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout
 * resource, and uses the DataBindingUtil default component unless one is passed. The subclass
 * fills the view fields through the constructor and implements setCheckInContext;
 * getCheckInContext only reads the stored value.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogCheckInDetailBinding extends ViewDataBinding {
    public final TextView checkInCountdownHourSplit;
    public final RoundTextView checkInCountdownHourTv;
    public final RoundTextView checkInCountdownMinTv;
    public final RoundTextView checkInCountdownSecTv;
    public final ImageView closeBtn;
    public final EditText editPersonInfo;
    public final LinearLayout llCheckInContent;
    public final LinearLayout llCheckInDisable;
    public final LinearLayout llCheckInSuccess;
    public final LinearLayout llCheckInWithComment;
    public final TextView tvCheckInEndTip;
    public final RoundTextView tvCheckInNow;
    public final TextView tvCheckInOfflineTip;
    public final RoundTextView tvCheckInStatus;
    public final TextView tvCheckInSuccessTip;
    public final TextView tvCheckInTanks;
    public final TextView tvCheckInWithComment;
    public final TextView tvInputEmptyTip;
    /**
     * Last value handed to setCheckInContext. The subclass assigns it and reads it in
     * executeBindings, so it is null until a context is set, and in that state the bound views get
     * null text.
     */
    protected CheckInContext mCheckInContext;

    /**
     * Each view argument is kept as passed in its matching final field. _localFieldCount tells
     * ViewDataBinding how many observable slots to reserve; the subclass passes 1, for the
     * check-in context.
     */
    protected TvuDialogCheckInDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView checkInCountdownHourSplit, RoundTextView checkInCountdownHourTv, RoundTextView checkInCountdownMinTv, RoundTextView checkInCountdownSecTv, ImageView closeBtn, EditText editPersonInfo, LinearLayout llCheckInContent, LinearLayout llCheckInDisable, LinearLayout llCheckInSuccess, LinearLayout llCheckInWithComment, TextView tvCheckInEndTip, RoundTextView tvCheckInNow, TextView tvCheckInOfflineTip, RoundTextView tvCheckInStatus, TextView tvCheckInSuccessTip, TextView tvCheckInTanks, TextView tvCheckInWithComment, TextView tvInputEmptyTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInCountdownHourSplit = checkInCountdownHourSplit;
        this.checkInCountdownHourTv = checkInCountdownHourTv;
        this.checkInCountdownMinTv = checkInCountdownMinTv;
        this.checkInCountdownSecTv = checkInCountdownSecTv;
        this.closeBtn = closeBtn;
        this.editPersonInfo = editPersonInfo;
        this.llCheckInContent = llCheckInContent;
        this.llCheckInDisable = llCheckInDisable;
        this.llCheckInSuccess = llCheckInSuccess;
        this.llCheckInWithComment = llCheckInWithComment;
        this.tvCheckInEndTip = tvCheckInEndTip;
        this.tvCheckInNow = tvCheckInNow;
        this.tvCheckInOfflineTip = tvCheckInOfflineTip;
        this.tvCheckInStatus = tvCheckInStatus;
        this.tvCheckInSuccessTip = tvCheckInSuccessTip;
        this.tvCheckInTanks = tvCheckInTanks;
        this.tvCheckInWithComment = tvCheckInWithComment;
        this.tvInputEmptyTip = tvInputEmptyTip;
    }

    /**
     * Implementations store the context, move the change listener to it and schedule a rebind, so
     * the name and hint views update.
     */
    public abstract void setCheckInContext(CheckInContext checkInContext);

    /**
     * Returns null until setCheckInContext has been called.
     */
    public CheckInContext getCheckInContext() {
        return mCheckInContext;
    }

    /**
     * Shortcut that fills in the default binding component. Root and attachToRoot behave as in
     * LayoutInflater.inflate: when attachToRoot is true, the inflated tree is added to root.
     */
    public static TvuDialogCheckInDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static TvuDialogCheckInDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogCheckInDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because inflateInternal returns the binding class registered for
        // R.layout.tvu_dialog_check_in_detail.
        return (TvuDialogCheckInDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_check_in_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogCheckInDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogCheckInDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_check_in_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of building a new tree.
     */
    public static TvuDialogCheckInDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogCheckInDetailBinding bind(View view, Object component) {
        // ViewDataBinding.bind looks up the binding for the layout id and builds it on the given
        // view.
        return (TvuDialogCheckInDetailBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_check_in_detail);
    }
}
