/*
 * Holds final references to the fourteen views of the award contact form, set once by the
 * constructor. For each of name, mobile and address there is a container, a title, an edit text
 * and a tip, plus a confirm and a return button. Static factories without a component argument
 * take the default component and delegate to deprecated overloads that inflate or bind the layout
 * through ViewDataBinding.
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
 * Binding for the tvu_task_award_fill_info_page layout. The task award's contact form page; no
 * variables.
 */
public abstract class TvuTaskAwardFillInfoPageBinding extends ViewDataBinding {
    /**
     * The edit texts hold what the user types; no binding code here sets their text, so callers
     * read input from these fields directly.
     */
    public final EditText addressEdittext;
    public final TextView addressTitle;
    public final RoundTextView confirmBtn;
    public final LinearLayout fillAddressContainer;
    public final LinearLayout fillMobileContainer;
    public final LinearLayout fillNameContainer;
    public final TextView inputAddressTip;
    public final TextView inputMobileTip;
    public final TextView inputNameTip;
    public final EditText mobileEdittext;
    public final TextView mobileTitle;
    public final EditText nameEdittext;
    public final TextView nameTitle;
    public final ImageView returnBtn;

    /**
     * The fourteen views follow the base's arguments in a fixed order that the subclass's slot
     * indexes must match.
     */
    protected TvuTaskAwardFillInfoPageBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText addressEdittext, TextView addressTitle, RoundTextView confirmBtn, LinearLayout fillAddressContainer, LinearLayout fillMobileContainer, LinearLayout fillNameContainer, TextView inputAddressTip, TextView inputMobileTip, TextView inputNameTip, EditText mobileEdittext, TextView mobileTitle, EditText nameEdittext, TextView nameTitle, ImageView returnBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressEdittext = addressEdittext;
        this.addressTitle = addressTitle;
        this.confirmBtn = confirmBtn;
        this.fillAddressContainer = fillAddressContainer;
        this.fillMobileContainer = fillMobileContainer;
        this.fillNameContainer = fillNameContainer;
        this.inputAddressTip = inputAddressTip;
        this.inputMobileTip = inputMobileTip;
        this.inputNameTip = inputNameTip;
        this.mobileEdittext = mobileEdittext;
        this.mobileTitle = mobileTitle;
        this.nameEdittext = nameEdittext;
        this.nameTitle = nameTitle;
        this.returnBtn = returnBtn;
    }

    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the deprecated overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the form layout, attaching it to root only when attachToRoot is true, and casts
        // the binding the library returns for it.
        return (TvuTaskAwardFillInfoPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_task_award_fill_info_page, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuTaskAwardFillInfoPageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the form's root is returned unattached and its layout
        // parameters are not applied against any container.
        return (TvuTaskAwardFillInfoPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_task_award_fill_info_page, null, false, component);
    }

    public static TvuTaskAwardFillInfoPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuTaskAwardFillInfoPageBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (TvuTaskAwardFillInfoPageBinding) ViewDataBinding.bind(component, view, R.layout.tvu_task_award_fill_info_page);
    }
}
