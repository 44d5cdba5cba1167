/*
 * Holds typed references to the 34 id-carrying views of the lottery result layout, among them the
 * address, mobile and recipient fields, the award pager and the dialog buttons. The subclass finds
 * each view once and passes it to the protected constructor, which stores it in a final field, so
 * the references stay fixed for the life of the binding. The static factories either inflate the
 * layout or wrap an already inflated root, and each ends in a library call keyed by the layout id.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Binding for the tvu_dialog_lottery_result_v2 layout. The lottery result with the winner's
 * details and their form; no variables.
 */
public abstract class TvuDialogLotteryResultV2Binding extends ViewDataBinding {
    /**
     * The address, mobile and recipient groups share four parts: a LinearLayout edit container, an
     * EditText, a RoundBgLinearLayout behind it and an ImageView fill icon. Address has three
     * TextViews, mobile two and recipient one.
     */
    public final LinearLayout addressEditContainer;
    public final EditText addressEdittext;
    public final RoundBgLinearLayout addressEdittextBg;
    public final ImageView addressFillIcon;
    public final TextView addressInfoTv;
    public final TextView addressTextview;
    public final TextView addressTv;
    public final TextView areaCodeTv;
    public final TextView awardNotification;
    public final RoundTextView checkLotteryMembersBtn;
    public final ImageView closeBtn;
    public final RoundTextView confirmBtn;
    public final FrameLayout dialogBg;
    public final ImageView dialogTopImage;
    public final LinearLayout llInfoEdittext;
    public final RoundBgLinearLayout llInfoText;
    public final LinearLayout mobileEditContainer;
    public final EditText mobileEdittext;
    public final RoundBgLinearLayout mobileEdittextBg;
    public final ImageView mobileFillIcon;
    public final TextView mobileTextview;
    public final TextView mobileTv;
    public final LinearLayout modifyInfo;
    public final TextView modifyTv;
    /**
     * This is the only view from the dialog.award package, and its MultAwardViewPager type lets
     * its own methods be called without a cast.
     */
    public final MultAwardViewPager multAwardViewpager;
    public final TextView nameTextview;
    public final LinearLayout recipientEditContainer;
    public final EditText recipientEdittext;
    public final RoundBgLinearLayout recipientEdittextBg;
    public final ImageView recipientFillIcon;
    public final TextView recipientTv;
    public final ImageView titleImage;
    public final RoundTextView titleLotteryStatus;
    /**
     * Typed as a plain View, so only View methods are available on it.
     */
    public final View viewSplit;

    /**
     * Takes the views in the same name-sorted order as the fields. The subclass feeds slot n of
     * its lookup array to the n-th view argument, so adding a view means changing the id map, the
     * slot count and this list together.
     */
    protected TvuDialogLotteryResultV2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addressEditContainer, EditText addressEdittext, RoundBgLinearLayout addressEdittextBg, ImageView addressFillIcon, TextView addressInfoTv, TextView addressTextview, TextView addressTv, TextView areaCodeTv, TextView awardNotification, RoundTextView checkLotteryMembersBtn, ImageView closeBtn, RoundTextView confirmBtn, FrameLayout dialogBg, ImageView dialogTopImage, LinearLayout llInfoEdittext, RoundBgLinearLayout llInfoText, LinearLayout mobileEditContainer, EditText mobileEdittext, RoundBgLinearLayout mobileEdittextBg, ImageView mobileFillIcon, TextView mobileTextview, TextView mobileTv, LinearLayout modifyInfo, TextView modifyTv, MultAwardViewPager multAwardViewpager, TextView nameTextview, LinearLayout recipientEditContainer, EditText recipientEdittext, RoundBgLinearLayout recipientEdittextBg, ImageView recipientFillIcon, TextView recipientTv, ImageView titleImage, RoundTextView titleLotteryStatus, View viewSplit) {
        // The local field count is the number of observable slots the base class sets up. The
        // subclass passes 0, since nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressEditContainer = addressEditContainer;
        this.addressEdittext = addressEdittext;
        this.addressEdittextBg = addressEdittextBg;
        this.addressFillIcon = addressFillIcon;
        this.addressInfoTv = addressInfoTv;
        this.addressTextview = addressTextview;
        this.addressTv = addressTv;
        this.areaCodeTv = areaCodeTv;
        this.awardNotification = awardNotification;
        this.checkLotteryMembersBtn = checkLotteryMembersBtn;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.dialogBg = dialogBg;
        this.dialogTopImage = dialogTopImage;
        this.llInfoEdittext = llInfoEdittext;
        this.llInfoText = llInfoText;
        this.mobileEditContainer = mobileEditContainer;
        this.mobileEdittext = mobileEdittext;
        this.mobileEdittextBg = mobileEdittextBg;
        this.mobileFillIcon = mobileFillIcon;
        this.mobileTextview = mobileTextview;
        this.mobileTv = mobileTv;
        this.modifyInfo = modifyInfo;
        this.modifyTv = modifyTv;
        this.multAwardViewpager = multAwardViewpager;
        this.nameTextview = nameTextview;
        this.recipientEditContainer = recipientEditContainer;
        this.recipientEdittext = recipientEdittext;
        this.recipientEdittextBg = recipientEdittextBg;
        this.recipientFillIcon = recipientFillIcon;
        this.recipientTv = recipientTv;
        this.titleImage = titleImage;
        this.titleLotteryStatus = titleLotteryStatus;
        this.viewSplit = viewSplit;
    }

    /**
     * A non-null root supplies the layout parameters of the new view, and attachToRoot true also
     * adds the view to it. The default component fills the last argument.
     */
    public static TvuDialogLotteryResultV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is not attached and gets no parent layout parameters.
     */
    public static TvuDialogLotteryResultV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryResultV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The library creates the binding registered for this layout id, and the cast holds as
        // long as that binding extends this class.
        return (TvuDialogLotteryResultV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_result_v2, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLotteryResultV2Binding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogLotteryResultV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_result_v2, null, false, component);
    }

    /**
     * The view must be the root of an inflated tvu_dialog_lottery_result_v2 layout, because the
     * library looks it up by that layout id.
     */
    public static TvuDialogLotteryResultV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryResultV2Binding bind(View view, Object component) {
        return (TvuDialogLotteryResultV2Binding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_result_v2);
    }
}
