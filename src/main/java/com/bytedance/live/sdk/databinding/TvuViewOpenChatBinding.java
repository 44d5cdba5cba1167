/*
 * Abstract binding for the open-chat layout. It exposes nine views as public final fields: notice
 * animation views, a gift container, an empty-state layout, a pinned comment and thumb containers.
 * It holds one bindable variable, a CustomSettings, whose setter a subclass must implement. The
 * static inflate and bind factories resolve R.layout.tvu_view_open_chat through ViewDataBinding.
 * The undeprecated overloads forward to the deprecated ones with a null component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout;
import com.bytedance.live.sdk.player.view.PortraitPinnedCommentView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

public abstract class TvuViewOpenChatBinding extends ViewDataBinding {
    public final AnimNoticeView animAwardOrCustomnoticeView;
    public final AnimNoticeContainerView animGiftContainer;
    /**
     * animGiftViewFirst and animGiftViewSecond have the same type and are kept as separate fields
     * next to animGiftContainer.
     */
    public final AnimNoticeView animGiftViewFirst;
    public final AnimNoticeView animGiftViewSecond;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.TextView noComments;
    public final PortraitPinnedCommentView pinnedComment;
    public final FrameLayout thumbContainerFramelayout;
    public final ThumbFrameLayout tvuPortraitThumbFramelayout;
    /**
     * Written only by the subclass setter, so getCustomSettings returns null until
     * setCustomSettings has run.
     */
    protected CustomSettings mCustomSettings;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The view arguments are stored as
     * given.
     */
    public TvuViewOpenChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AnimNoticeView animAwardOrCustomnoticeView
        , AnimNoticeContainerView animGiftContainer
        , AnimNoticeView animGiftViewFirst
        , AnimNoticeView animGiftViewSecond
        , android.widget.LinearLayout emptyLayout
        , android.widget.TextView noComments
        , PortraitPinnedCommentView pinnedComment
        , FrameLayout thumbContainerFramelayout
        , ThumbFrameLayout tvuPortraitThumbFramelayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animAwardOrCustomnoticeView = animAwardOrCustomnoticeView;
        this.animGiftContainer = animGiftContainer;
        this.animGiftViewFirst = animGiftViewFirst;
        this.animGiftViewSecond = animGiftViewSecond;
        this.emptyLayout = emptyLayout;
        this.noComments = noComments;
        this.pinnedComment = pinnedComment;
        this.thumbContainerFramelayout = thumbContainerFramelayout;
        this.tvuPortraitThumbFramelayout = tvuPortraitThumbFramelayout;
    }
    /**
     * Abstract so that the subclass can register the object for change tracking and schedule a
     * rebind when it is set.
     */
    public abstract void setCustomSettings(CustomSettings customSettings);
    public CustomSettings getCustomSettings() {
        return mCustomSettings;
    }
    public static TvuViewOpenChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The fetched default component is not used, and null is passed as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TvuViewOpenChatBinding inflate(android.view.LayoutInflater inflater) {
        // Reaches the (inflater, Object) overload, which inflates with no parent and attachToRoot
        // false.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static TvuViewOpenChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the open-chat layout and returns it typed as this binding.
        return ViewDataBinding.<TvuViewOpenChatBinding>inflateInternal(inflater, R.layout.tvu_view_open_chat, root, attachToRoot, component);
    }
    @Deprecated
    public static TvuViewOpenChatBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Same as the four-argument form, with no parent and no attaching.
        return ViewDataBinding.<TvuViewOpenChatBinding>inflateInternal(inflater, R.layout.tvu_view_open_chat, null, false, component);
    }
    public static TvuViewOpenChatBinding bind(View view) {
        // Forwards with a null component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static TvuViewOpenChatBinding bind(View view, Object component) {
        // Looks up the binding for a view inflated from this layout and casts it to this type.
        return (TvuViewOpenChatBinding)ViewDataBinding.bind(component, view, R.layout.tvu_view_open_chat);
    }
}
