/*
 * Exposes the views of the lottery winner's contact form, and creates the binding by inflating
 * tvu_dialog_lottery_fill_info or by attaching to a view already inflated from it. Each overload
 * reduces to one ViewDataBinding call with that layout id; the shorter ones pass DataBindingUtil's
 * default component. The twelve view fields are set once in the constructor and never reassigned.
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
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Binding for the tvu_dialog_lottery_fill_info layout. The lottery winner's contact form; no
 * variables.
 */
public abstract class TvuDialogLotteryFillInfoBinding extends ViewDataBinding {
    /**
     * Phone and address each have their own container, title, tip and edit text field. confirmBtn
     * is the module's RoundTextView rather than a platform widget.
     */
    public final EditText addressEdittext;
    public final TextView addressTitle;
    public final ImageView closeBtn;
    public final RoundTextView confirmBtn;
    public final TextView dialogBottomTip;
    public final LinearLayout fillAddressContainer;
    public final LinearLayout fillMobileContainer;
    public final TextView inputAddressTip;
    public final TextView inputMobileTip;
    public final EditText mobileEdittext;
    public final TextView mobileTitle;
    public final TextView title;

    /**
     * Parameters follow alphabetical id order, the same order the subclass uses for slots 1 to 12,
     * so the two must change together.
     */
    protected TvuDialogLotteryFillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText addressEdittext, TextView addressTitle, ImageView closeBtn, RoundTextView confirmBtn, TextView dialogBottomTip, LinearLayout fillAddressContainer, LinearLayout fillMobileContainer, TextView inputAddressTip, TextView inputMobileTip, EditText mobileEdittext, TextView mobileTitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressEdittext = addressEdittext;
        this.addressTitle = addressTitle;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.dialogBottomTip = dialogBottomTip;
        this.fillAddressContainer = fillAddressContainer;
        this.fillMobileContainer = fillMobileContainer;
        this.inputAddressTip = inputAddressTip;
        this.inputMobileTip = inputMobileTip;
        this.mobileEdittext = mobileEdittext;
        this.mobileTitle = mobileTitle;
        this.title = title;
    }

    public static TvuDialogLotteryFillInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogLotteryFillInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryFillInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and hands its root to the mapper. The cast holds
        // only if the mapper returns this type for this layout id.
        return (TvuDialogLotteryFillInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_fill_info, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLotteryFillInfoBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root's layout_width and layout_height from the layout are not
        // turned into layout parameters.
        return (TvuDialogLotteryFillInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_fill_info, null, false, component);
    }

    public static TvuDialogLotteryFillInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryFillInfoBinding bind(View view, Object component) {
        return (TvuDialogLotteryFillInfoBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_fill_info);
    }
}
