/*
 * Gives typed access to the six views with ids in R.layout.tvu_dialog_lottery_result, plus static
 * factories that inflate that layout or bind to a tree already built from it. Each overload
 * delegates inward to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id,
 * and the concrete subclass that comes back fills the final fields through the constructor. Apart
 * from those references, the class holds no state.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Abstract so the concrete subclass supplies the views found in the tree.
 */
public abstract class TvuDialogLotteryResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView checkLotteryMembersBtn;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final TextView dialogBottomTip;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView titleImage;

    /**
     * Parameters are in field order; _localFieldCount goes to ViewDataBinding, and the subclass
     * passes 0.
     */
    public TvuDialogLotteryResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView checkLotteryMembersBtn, ImageView closeBtn, TextView confirmBtn, TextView dialogBottomTip, TextView title, ImageView titleImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLotteryMembersBtn = checkLotteryMembersBtn;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.dialogBottomTip = dialogBottomTip;
        this.title = title;
        this.titleImage = titleImage;
    }

    /**
     * No parent and no attaching; routed through the component overload with a null component.
     */
    @NonNull
    public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * A non-null root gives layout params and, with attachToRoot true, becomes the parent.
     */
    @NonNull
    public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Every inflate path ends here, and the cast relies on this layout id mapping to this
     * binding's concrete class.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuDialogLotteryResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_result, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, passing the caller's component through.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    /**
     * Binds an existing tree inflated from this layout.
     */
    @NonNull
    public static TvuDialogLotteryResultBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Resolves the binding by layout id and casts it.
     */
    @Deprecated
    public static TvuDialogLotteryResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuDialogLotteryResultBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_result);
    }
}
