/*
 * Declares the binding for the hot-comment panel layout, exposing its comment RecyclerView, its
 * empty-state LinearLayout and its no-comments TextView, plus a bindable CustomSettings variable.
 * Callers inflate R.layout.tvu_comment_hot_comment or bind an existing view through the static
 * factories, then supply settings through setCustomSettings, which a subclass implements.
 * getCustomSettings returns whatever was last stored, or null before any call.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;

public abstract class TvuCommentHotCommentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView noComments;

    /**
     * Bindable variable holding the settings object whose values the subclass pushes into the
     * layout's views.
     */
    @Bindable
    protected CustomSettings mCustomSettings;

    /**
     * The three views are found in the inflated tree before this runs; _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    public TvuCommentHotCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView commentList, LinearLayout emptyLayout, TextView noComments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentList = commentList;
        this.emptyLayout = emptyLayout;
        this.noComments = noComments;
    }

    /**
     * Implementations store the settings and may register them for change tracking; passing null
     * is allowed.
     */
    public abstract void setCustomSettings(@Nullable CustomSettings CustomSettings);

    @Nullable
    public CustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    @NonNull
    public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuCommentHotCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_comment_hot_comment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TvuCommentHotCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_comment_hot_comment, null, false, component);
    }

    public static TvuCommentHotCommentBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from tvu_comment_hot_comment; a view from
        // another layout would not yield this type.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TvuCommentHotCommentBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuCommentHotCommentBinding)bind(component, view, R.layout.tvu_comment_hot_comment);
    }
}
