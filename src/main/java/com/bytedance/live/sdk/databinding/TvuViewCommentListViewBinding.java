/*
 * Abstract binding for the comment list layout. It exposes six views as public final fields and
 * holds two bindable variables, a CommentConfigModel and a CustomSettings, whose setters a
 * subclass must implement. The static inflate and bind factories resolve
 * R.layout.tvu_view_comment_list_view through ViewDataBinding. The undeprecated overloads forward
 * to the deprecated ones with a null component.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;
import com.bytedance.live.sdk.player.view.PortraitPinnedCommentView;
import com.bytedance.live.sdk.player.view.comment.CommentSendBtnView;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;

public abstract class TvuViewCommentListViewBinding extends ViewDataBinding {
    public final SendCommentEditText commentEditText;
    public final CommentSendBtnView commentSendBtnView;
    public final android.widget.LinearLayout contentLl;
    public final PortraitCommentListView portraitCommentList;
    public final PortraitPinnedCommentView portraitPinnedComment;
    /**
     * The root of the layout. The implementation fills it from bindings slot 0.
     */
    public final FrameLayout rootLayout;
    /**
     * Written only by the subclass setter, so the getter returns null until setCommentConfigModel
     * has run.
     */
    protected CommentConfigModel mCommentConfigModel;
    protected CustomSettings mCustomSettings;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks. The implementation
     * passes 2, one per variable.
     */
    public TvuViewCommentListViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SendCommentEditText commentEditText
        , CommentSendBtnView commentSendBtnView
        , android.widget.LinearLayout contentLl
        , PortraitCommentListView portraitCommentList
        , PortraitPinnedCommentView portraitPinnedComment
        , FrameLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentEditText = commentEditText;
        this.commentSendBtnView = commentSendBtnView;
        this.contentLl = contentLl;
        this.portraitCommentList = portraitCommentList;
        this.portraitPinnedComment = portraitPinnedComment;
        this.rootLayout = rootLayout;
    }
    /**
     * Abstract so that the subclass can register a change observer and mark the binding dirty
     * before storing the value.
     */
    public abstract void setCommentConfigModel(CommentConfigModel commentConfigModel);
    public CommentConfigModel getCommentConfigModel() {
        return mCommentConfigModel;
    }
    /**
     * Same contract as setCommentConfigModel, but it feeds mCustomSettings.
     */
    public abstract void setCustomSettings(CustomSettings customSettings);
    public CustomSettings getCustomSettings() {
        return mCustomSettings;
    }
    public static TvuViewCommentListViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The returned default component is not used, and null is passed down as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TvuViewCommentListViewBinding inflate(android.view.LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Resolves to the (inflater, Object) overload, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, null);
    }
    @Deprecated
    public static TvuViewCommentListViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout id through inflateInternal and returns the binding typed as this
        // class.
        return ViewDataBinding.<TvuViewCommentListViewBinding>inflateInternal(inflater, R.layout.tvu_view_comment_list_view, root, attachToRoot, component);
    }
    @Deprecated
    public static TvuViewCommentListViewBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Same as the four-argument form, with no parent and no attaching.
        return ViewDataBinding.<TvuViewCommentListViewBinding>inflateInternal(inflater, R.layout.tvu_view_comment_list_view, null, false, component);
    }
    public static TvuViewCommentListViewBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component.
        return bind(view, null);
    }
    @Deprecated
    public static TvuViewCommentListViewBinding bind(View view, Object component) {
        // Looks up the binding for a view already inflated from this layout and casts it to this
        // type.
        return (TvuViewCommentListViewBinding)ViewDataBinding.bind(component, view, R.layout.tvu_view_comment_list_view);
    }
}
