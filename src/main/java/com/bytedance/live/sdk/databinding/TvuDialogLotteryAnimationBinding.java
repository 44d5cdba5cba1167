/*
 * Gives typed access to the single image of the lottery draw animation. It creates the binding by
 * inflating tvu_dialog_lottery_animation or by attaching to a view inflated from it. All overloads
 * end in one ViewDataBinding call with that layout id, and the shorter ones use DataBindingUtil's
 * default component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_dialog_lottery_animation layout. The lottery draw animation; no variables.
 */
public abstract class TvuDialogLotteryAnimationBinding extends ViewDataBinding {
    /**
     * The image view with id lottery_animation_image. The subclass fills it from slot 1, since the
     * root takes slot 0.
     */
    public final ImageView lotteryAnimationImage;

    protected TvuDialogLotteryAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView lotteryAnimationImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lotteryAnimationImage = lotteryAnimationImage;
    }

    public static TvuDialogLotteryAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogLotteryAnimationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TvuDialogLotteryAnimationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_animation, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLotteryAnimationBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogLotteryAnimationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_lottery_animation, null, false, component);
    }

    public static TvuDialogLotteryAnimationBinding bind(View view) {
        // The view must be the root of this layout; the binding is then looked up through the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLotteryAnimationBinding bind(View view, Object component) {
        return (TvuDialogLotteryAnimationBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_lottery_animation);
    }
}
