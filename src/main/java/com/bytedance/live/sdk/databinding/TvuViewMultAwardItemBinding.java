/*
 * Abstract binding for a multi-award item layout. It holds five views as public final fields, has
 * no bindable variables, and offers static inflate and bind factories for
 * R.layout.tvu_view_mult_award_item. The three-argument inflate, the one-argument inflate and the
 * one-argument bind pass a null component to deprecated overloads, and those overloads do the work
 * through ViewDataBinding.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundBgFrameLayout;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuViewMultAwardItemBinding extends ViewDataBinding {
    /**
     * The layout root. The implementation takes it from bindings slot 0.
     */
    public final RoundBgFrameLayout awardItemBg;
    public final RoundImageView ivAward;
    public final android.widget.RelativeLayout rlContent;
    public final android.widget.TextView tvAwardCount;
    public final android.widget.TextView tvAwardName;

    /**
     * Stores the views it is given exactly as passed. The subclass fills them by casting the
     * mapped slots.
     */
    public TvuViewMultAwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundBgFrameLayout awardItemBg
        , RoundImageView ivAward
        , android.widget.RelativeLayout rlContent
        , android.widget.TextView tvAwardCount
        , android.widget.TextView tvAwardName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardItemBg = awardItemBg;
        this.ivAward = ivAward;
        this.rlContent = rlContent;
        this.tvAwardCount = tvAwardCount;
        this.tvAwardName = tvAwardName;
    }
    public static TvuViewMultAwardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but discarded, and null goes to the four-argument
        // overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TvuViewMultAwardItemBinding inflate(android.view.LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // With no parent, the root is inflated without being attached to anything.
        return inflate(inflater, null);
    }
    @Deprecated
    public static TvuViewMultAwardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the item layout and types the result as this binding.
        return ViewDataBinding.<TvuViewMultAwardItemBinding>inflateInternal(inflater, R.layout.tvu_view_mult_award_item, root, attachToRoot, component);
    }
    @Deprecated
    public static TvuViewMultAwardItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return ViewDataBinding.<TvuViewMultAwardItemBinding>inflateInternal(inflater, R.layout.tvu_view_mult_award_item, null, false, component);
    }
    public static TvuViewMultAwardItemBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component.
        return bind(view, null);
    }
    @Deprecated
    public static TvuViewMultAwardItemBinding bind(View view, Object component) {
        // Returns the binding for a view inflated from this layout, cast to this type.
        return (TvuViewMultAwardItemBinding)ViewDataBinding.bind(component, view, R.layout.tvu_view_mult_award_item);
    }
}
