/*
 * Gives typed access to the views of the award result page layout and creates itself in two ways:
 * by inflating that layout, or by binding a view tree already inflated from it. The plain inflate
 * and bind factories pass the data binding default component to their deprecated overloads. Those
 * overloads do the work through ViewDataBinding with this layout's resource id.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundImageView;

/**
 * Binding for the tvu_view_award_open_result_page layout; no variables.
 */
public abstract class TvuViewAwardOpenResultPageBinding extends ViewDataBinding {
    public final TextView awardCongratulationTv;
    public final RoundImageView awardImageIv;
    public final TextView bottomTipText;
    public final TextView fillAwardInfoBtn;
    public final TextView returnAwardBtn;
    public final ImageView ribbonGifImage;
    public final ImageView ribbonLeftIv;
    public final ImageView ribbonRightIv;
    public final FrameLayout rootLayout;

    /**
     * The generated implementation fills this with the views it finds in the layout. Each view is
     * stored once in a final field, so the references stay the same for the binding's whole life.
     */
    protected TvuViewAwardOpenResultPageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView awardCongratulationTv, RoundImageView awardImageIv, TextView bottomTipText, TextView fillAwardInfoBtn, TextView returnAwardBtn, ImageView ribbonGifImage, ImageView ribbonLeftIv, ImageView ribbonRightIv, FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardCongratulationTv = awardCongratulationTv;
        this.awardImageIv = awardImageIv;
        this.bottomTipText = bottomTipText;
        this.fillAwardInfoBtn = fillAwardInfoBtn;
        this.returnAwardBtn = returnAwardBtn;
        this.ribbonGifImage = ribbonGifImage;
        this.ribbonLeftIv = ribbonLeftIv;
        this.ribbonRightIv = ribbonRightIv;
        this.rootLayout = rootLayout;
    }

    /**
     * root gives the inflated tree its layout params; with attachToRoot true the tree is also
     * added to root.
     */
    public static TvuViewAwardOpenResultPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent: the null root and false below inflate the tree unattached and without parent
     * layout params.
     */
    public static TvuViewAwardOpenResultPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuViewAwardOpenResultPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TvuViewAwardOpenResultPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_view_award_open_result_page, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuViewAwardOpenResultPageBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuViewAwardOpenResultPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_view_award_open_result_page, null, false, component);
    }

    /**
     * view has to be the root of a tree inflated from this same layout, because the binding is
     * chosen by that layout's id.
     */
    public static TvuViewAwardOpenResultPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuViewAwardOpenResultPageBinding bind(View view, Object component) {
        return (TvuViewAwardOpenResultPageBinding) ViewDataBinding.bind(component, view, R.layout.tvu_view_award_open_result_page);
    }
}
