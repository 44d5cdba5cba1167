/*
 * Exposes the nine views with ids in R.layout.tvu_dialog_lottery_members_v2 as final typed fields,
 * and provides the static factories that inflate the layout or bind to an existing tree built from
 * it. Each overload delegates inward until it reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and that call returns the concrete subclass. The
 * subclass assigns every field through the constructor, and no other state is added here.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Abstract so the concrete subclass supplies the views it finds in the inflated tree.
 */
public abstract class TvuDialogLotteryMembersV2Binding extends ViewDataBinding {

    @NonNull
    public final TextView awardWinCount;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final FrameLayout dialogBg;
    @NonNull
    public final ImageView dialogTopImage;
    @NonNull
    public final ImageView noAwardWin;
    /**
     * Declared as MaxHeightRecyclerview, matching the layout and the cast performed in the
     * subclass.
     */
    @NonNull
    public final com.bytedance.live.sdk.player.view.MaxHeightRecyclerview recyclerView;
    @NonNull
    public final TextView singleAwardWin;
    @NonNull
    public final RoundTextView title;

    /**
     * Arguments are in field order; _localFieldCount is forwarded to ViewDataBinding, and the
     * subclass passes 0.
     */
    public TvuDialogLotteryMembersV2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView awardWinCount, ImageView backBtn, ImageView closeBtn, FrameLayout dialogBg, ImageView dialogTopImage, ImageView noAwardWin, com.bytedance.live.sdk.player.view.MaxHeightRecyclerview recyclerView, TextView singleAwardWin, RoundTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardWinCount = awardWinCount;
        this.backBtn = backBtn;
        this.closeBtn = closeBtn;
        this.dialogBg = dialogBg;
        this.dialogTopImage = dialogTopImage;
        this.noAwardWin = noAwardWin;
        this.recyclerView = recyclerView;
        this.singleAwardWin = singleAwardWin;
        this.title = title;
    }

    /**
     * Inflates with no parent and no attaching, then goes through the component overload with a
     * null component.
     */
    @NonNull
    public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * With a non-null root and attachToRoot true, the inflated view becomes a child of root.
     */
    @NonNull
    public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Every inflate overload ends here; the cast holds because the layout id selects this
     * binding's concrete class.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuDialogLotteryMembersV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_members_v2, root, attachToRoot, component);
    }

    /**
     * Variant with no parent and no attaching that passes the caller's component through.
     */
    @NonNull
    @Deprecated
    public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    /**
     * Wraps an already inflated view tree of this layout, with no component.
     */
    @NonNull
    public static TvuDialogLotteryMembersV2Binding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Binds against the layout id and casts the result to this type.
     */
    @Deprecated
    public static TvuDialogLotteryMembersV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (TvuDialogLotteryMembersV2Binding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_members_v2);
    }
}
