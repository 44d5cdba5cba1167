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
import com.bytedance.live.sdk.player.view.blurview.BlurView;

/**
 * Abstract binding for the layout tvu_view_task_award_rule_item. Each public field holds one view
 * of that layout, and the generated subclass supplies them.
 */
public abstract class TvuViewTaskAwardRuleItemBinding extends ViewDataBinding {
    public TvuViewTaskAwardRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView awardContentIv
        , RoundImageView bgView
        , BlurView blurContainer
        , View borderView
        , FrameLayout innerContainer
        , ImageView lockIv
        , FrameLayout rootLayout
        , TextView statusTagTv
    ) {
        // The superclass must be set up before the final view fields are assigned. Each field is
        // set exactly once, here.
        super(_bindingComponent, _root, _localFieldCount);
        this.awardContentIv = awardContentIv;
        this.bgView = bgView;
        this.blurContainer = blurContainer;
        this.borderView = borderView;
        this.innerContainer = innerContainer;
        this.lockIv = lockIv;
        this.rootLayout = rootLayout;
        this.statusTagTv = statusTagTv;
    }

    /**
     * Inflates the view hierarchy rooted at View and binds all of the views with IDs in the
     * hierarchy.
     *
     * @param view The root View of the inflated hierarchy. This View's ViewDataBinding is
     *     retrieved and returned.
     * @return The binding for root
     */
    public static TvuViewTaskAwardRuleItemBinding bind(View view) {
        // The returned default component is not used. Null is passed on as the binding component
        // below.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    public static TvuViewTaskAwardRuleItemBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // As in bind(View), the default component is ignored and null is passed on.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Deprecated. Use {@link #bind(View)}.
     *
     * @param view The root View of the inflated hierarchy. This View's ViewDataBinding is
     *     retrieved and returned.
     * @param bindingComponent The DataBindingComponent for the underlying binding logic.
     * @return The binding for root
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static TvuViewTaskAwardRuleItemBinding bind(View view,
            Object bindingComponent) {
        // The layout id decides which binding class is created, so this cast holds only for views
        // inflated from this layout.
        return (TvuViewTaskAwardRuleItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.tvu_view_task_award_rule_item);
    }
    /**
     * Deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     * @param inflater The LayoutInflater used to inflate the View hierarchy.
     * @param root The ViewGroup into which the inflated View hierarchy will be added.
     * @param attachToRoot Whether the inflated View hierarchy should be attached to root.
     * @param bindingComponent The DataBindingComponent for the underlying binding logic.
     * @return The binding for root
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static TvuViewTaskAwardRuleItemBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent) {
        // When attachToRoot is true, the hierarchy is added to root. The returned binding still
        // refers to the inflated layout's root view.
        return (TvuViewTaskAwardRuleItemBinding)ViewDataBinding
                .inflateInternal(inflater, R.layout.tvu_view_task_award_rule_item,
                    root, attachToRoot, bindingComponent);
    }
    public static TvuViewTaskAwardRuleItemBinding inflate(LayoutInflater inflater) {
        // The default component is ignored, and the two-argument overload below is called with
        // null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Deprecated. Use {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater used to inflate the View hierarchy.
     * @param bindingComponent The DataBindingComponent for the underlying binding logic.
     * @return The binding for root
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    public static TvuViewTaskAwardRuleItemBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent is given and nothing is attached. The caller must add the root view to a
        // container itself.
        return (TvuViewTaskAwardRuleItemBinding)ViewDataBinding
                .inflateInternal(inflater, R.layout.tvu_view_task_award_rule_item, null, false, bindingComponent);
    }


    /**
     * All view fields are final and never null-checked here. They reflect the views present when
     * the binding was created.
     */
    public final ImageView awardContentIv;

    public final RoundImageView bgView;

    public final BlurView blurContainer;

    public final View borderView;

    public final FrameLayout innerContainer;

    public final ImageView lockIv;

    /**
     * rootLayout is the layout's root view, taken from bindings[0] in the subclass.
     */
    public final FrameLayout rootLayout;

    public final TextView statusTagTv;
}
