/*
 * Declares the binding for the comment action popup layout: it holds the reply, report and cancel
 * buttons found in that layout and a bindable reference to a CommentActionBottomPopupWindow. The
 * static inflate methods build the view tree from R.layout.tvu_comment_action_popupwindow, and
 * bind wraps a view already inflated from it. Both return the instance cast to this type, and the
 * window is then supplied through setPopupWindow, which a subclass implements.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow;

public abstract class TvuCommentActionPopupwindowBinding extends ViewDataBinding {

    /**
     * Bindable variable written by setPopupWindow or by setVariable with BR.PopupWindow; it stays
     * null until one of them runs.
     */
    @Bindable
    protected CommentActionBottomPopupWindow mPopupWindow;

    @NonNull
    public final Button tvuCancelBtn;

    @NonNull
    public final Button tvuReplyBtn;

    @NonNull
    public final Button tvuReportBtn;

    /**
     * The three buttons arrive already located in the inflated tree; _localFieldCount goes to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    public TvuCommentActionPopupwindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button tvuCancelBtn, Button tvuReplyBtn, Button tvuReportBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvuCancelBtn = tvuCancelBtn;
        this.tvuReplyBtn = tvuReplyBtn;
        this.tvuReportBtn = tvuReportBtn;
    }

    public abstract void setPopupWindow(@Nullable CommentActionBottomPopupWindow PopupWindow);

    @Nullable
    public CommentActionBottomPopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    @NonNull
    public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TvuCommentActionPopupwindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_comment_action_popupwindow, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TvuCommentActionPopupwindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tvu_comment_action_popupwindow, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating a new one; the view must have been inflated from
     * tvu_comment_action_popupwindow, since that layout id selects the binding and the result is
     * cast to this type.
     */
    public static TvuCommentActionPopupwindowBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TvuCommentActionPopupwindowBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuCommentActionPopupwindowBinding)bind(component, view, R.layout.tvu_comment_action_popupwindow);
    }
}
