/*
 * Holds typed references to the twelve views with ids in R.layout.tvu_dialog_lottery_join_v2, and
 * offers static factories that either inflate that layout or attach to a view tree already
 * inflated from it. Every factory ends in one of two ViewDataBinding calls, inflateInternal or
 * bind, both keyed by the same layout id. Those calls create the concrete subclass, which fills
 * the final fields through the constructor. Beyond the view references held by ViewDataBinding,
 * the class adds no state, so callers simply read the fields once the binding exists.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Abstract so the concrete subclass can collect the views from the inflated tree and pass them up;
 * each field is final and set exactly once in the constructor.
 */
public abstract class TvuDialogLotteryJoinV2Binding extends ViewDataBinding {

    @NonNull
    public final CardView awardConditionContainer;
    @NonNull
    public final TextView awardRequirementTitle;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final RoundTextView confirmBtn;
    @NonNull
    public final FrameLayout dialogBg;
    @NonNull
    public final ImageView dialogTopImage;
    @NonNull
    public final ImageView explainBtn;
    @NonNull
    public final RecyclerView rvCondition;
    @NonNull
    public final RoundBgLinearLayout taskBg;
    @NonNull
    public final LinearLayout timeLl;
    @NonNull
    public final RoundTextView title;
    @NonNull
    public final MultAwardViewPager viewPager;

    /**
     * Views arrive in field order, not in layout order; _localFieldCount is the number of
     * observable fields the subclass watches, passed unchanged to ViewDataBinding.
     */
    public TvuDialogLotteryJoinV2Binding(Object _bindingComponent, View _root, int _localFieldCount, CardView awardConditionContainer, TextView awardRequirementTitle, ImageView closeBtn, RoundTextView confirmBtn, FrameLayout dialogBg, ImageView dialogTopImage, ImageView explainBtn, RecyclerView rvCondition, RoundBgLinearLayout taskBg, LinearLayout timeLl, RoundTextView title, MultAwardViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardConditionContainer = awardConditionContainer;
        this.awardRequirementTitle = awardRequirementTitle;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.dialogBg = dialogBg;
        this.dialogTopImage = dialogTopImage;
        this.explainBtn = explainBtn;
        this.rvCondition = rvCondition;
        this.taskBg = taskBg;
        this.timeLl = timeLl;
        this.title = title;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent and without attaching, going through the Object-component overload
     * down to inflateInternal with a null component.
     */
    @NonNull
    public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * A non-null root provides the parent for layout params and, when attachToRoot is true,
     * receives the inflated view; no component is used.
     */
    @NonNull
    public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * All inflate overloads converge here, and the cast relies on the layout id selecting this
     * binding's concrete class.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuDialogLotteryJoinV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_join_v2, root, attachToRoot, component);
    }

    /**
     * Shortcut for an inflate with no parent and no attaching that still lets the caller pass a
     * component.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from this layout, with no component.
     */
    @NonNull
    public static TvuDialogLotteryJoinV2Binding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Resolves the binding for the view against this layout id and casts it to this type.
     */
    @Deprecated
    public static TvuDialogLotteryJoinV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (TvuDialogLotteryJoinV2Binding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_join_v2);
    }
}
