/*
 * Gives typed references to the eight views with ids in R.layout.tvu_dialog_lottery_members,
 * together with static inflate and bind factories for that layout. Every inflate overload chains
 * down to ViewDataBinding.inflateInternal, and both bind overloads reach ViewDataBinding.bind;
 * each passes the same layout id, which decides the concrete class that is returned. The concrete
 * class sets the final fields once through the constructor, and the class holds no other state.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Abstract so the concrete subclass supplies the views it finds in the inflated tree.
 */
public abstract class TvuDialogLotteryMembersBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final ImageView loadingProgressBar;
    @NonNull
    public final LinearLayout memberListContainer;
    @NonNull
    public final TextView membersCount;
    @NonNull
    public final TextView noneMemberTip;
    /**
     * A MaxHeightRecyclerview rather than a plain RecyclerView, as the layout declares it; the
     * type must match the cast done in the subclass.
     */
    @NonNull
    public final com.bytedance.live.sdk.player.view.MaxHeightRecyclerview recyclerView;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView title;

    /**
     * Parameters follow field order; _localFieldCount goes straight to ViewDataBinding, and the
     * subclass passes 0.
     */
    public TvuDialogLotteryMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeBtn, ImageView loadingProgressBar, LinearLayout memberListContainer, TextView membersCount, TextView noneMemberTip, com.bytedance.live.sdk.player.view.MaxHeightRecyclerview recyclerView, TextView tips, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.loadingProgressBar = loadingProgressBar;
        this.memberListContainer = memberListContainer;
        this.membersCount = membersCount;
        this.noneMemberTip = noneMemberTip;
        this.recyclerView = recyclerView;
        this.tips = tips;
        this.title = title;
    }

    /**
     * Inflates with no parent and no attaching, through the component overload, with a null
     * component.
     */
    @NonNull
    public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; the component is left null.
     */
    @NonNull
    public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * All inflate paths end here; the cast depends on the layout id mapping to this binding's
     * concrete class.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuDialogLotteryMembersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_members, root, attachToRoot, component);
    }

    /**
     * Variant with no parent and no attaching that keeps the caller's component.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    /**
     * Binds a view tree already inflated from this layout.
     */
    @NonNull
    public static TvuDialogLotteryMembersBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Looks up the binding by layout id and casts it to this type.
     */
    @Deprecated
    public static TvuDialogLotteryMembersBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuDialogLotteryMembersBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_members);
    }
}
