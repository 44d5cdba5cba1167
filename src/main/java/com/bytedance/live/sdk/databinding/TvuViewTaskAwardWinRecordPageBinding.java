package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;

/**
 * Abstract binding for the layout tvu_view_task_award_win_record_page. It exposes the list, the
 * empty-state views, the return button and the root.
 */
public abstract class TvuViewTaskAwardWinRecordPageBinding extends ViewDataBinding {
    public TvuViewTaskAwardWinRecordPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyLayout
        , TextView emptyTipTv
        , RecyclerView recyclerView
        , ImageView returnBtn
        , FrameLayout rootLayout
    ) {
        // The superclass is set up before the final view fields are assigned, and each field is
        // set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.emptyTipTv = emptyTipTv;
        this.recyclerView = recyclerView;
        this.returnBtn = returnBtn;
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates the view hierarchy rooted at View and binds all of the views with IDs in the
     * hierarchy.
     *
     * @param view The root View of the inflated hierarchy. This View's ViewDataBinding is
     *     retrieved and returned.
     * @return The binding for root
     */
    public static TvuViewTaskAwardWinRecordPageBinding bind(View view) {
        // The default component is not used. Null is passed on as the binding component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    public static TvuViewTaskAwardWinRecordPageBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // The default component is ignored, and null is forwarded to the four-argument overload.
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
    public static TvuViewTaskAwardWinRecordPageBinding bind(View view,
            Object bindingComponent) {
        // The cast relies on the layout id choosing this binding class.
        return (TvuViewTaskAwardWinRecordPageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.tvu_view_task_award_win_record_page);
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
    public static TvuViewTaskAwardWinRecordPageBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent) {
        // If attachToRoot is true, the inflated hierarchy is added to root.
        return (TvuViewTaskAwardWinRecordPageBinding)ViewDataBinding
                .inflateInternal(inflater, R.layout.tvu_view_task_award_win_record_page,
                    root, attachToRoot, bindingComponent);
    }
    public static TvuViewTaskAwardWinRecordPageBinding inflate(LayoutInflater inflater) {
        // Forwards with a null component. The returned default component is unused.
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
    public static TvuViewTaskAwardWinRecordPageBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflated without a parent and left unattached, so the caller must add the root view.
        return (TvuViewTaskAwardWinRecordPageBinding)ViewDataBinding
                .inflateInternal(inflater, R.layout.tvu_view_task_award_win_record_page, null, false, bindingComponent);
    }


    /**
     * emptyLayout and emptyTipTv belong to the empty state, shown apart from recyclerView.
     */
    public final LinearLayout emptyLayout;

    public final TextView emptyTipTv;

    public final RecyclerView recyclerView;

    public final ImageView returnBtn;

    /**
     * Root view of the layout, taken from bindings[0].
     */
    public final FrameLayout rootLayout;
}
