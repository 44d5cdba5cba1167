/*
 * Declares the abstract binding for the tvu_portrait_comment_item layout. It holds final
 * references to the seven views that the subclass pulls out of its mapped bindings array, plus the
 * two bindable model fields that the subclass setters fill. The static inflate and bind overloads
 * all funnel into the ViewDataBinding helpers with that layout id, passing a null binding
 * component when the caller gives none. The concrete subclass does the actual rendering.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.MyCircleImageView;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuPortraitCommentItemBinding extends ViewDataBinding {

    @NonNull
    public final MyCircleImageView avatarImageView;
    @NonNull
    public final CardView commentItemCv;
    @NonNull
    public final TextView content;
    @NonNull
    public final LinearLayout contentImageLayout;
    @NonNull
    public final RoundImageView contentImageview;
    @NonNull
    public final ImageView thumbBtn;
    @NonNull
    public final ImageView uploadingStatusIcon;
    /**
     * Written only by the subclass setter, which also registers it as observable slot 0; the
     * getter returns whatever was set last, possibly null.
     */
    @Bindable
    protected CommentConfigModel mCommentConfig;
    @Bindable
    protected SingleCommentModel mCommentModel;

    /**
     * The subclass supplies the views in this parameter order, cast from its bindings array, along
     * with a local field count that sizes the observable slots.
     */
    public TvuPortraitCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyCircleImageView avatarImageView, CardView commentItemCv, TextView content
        , LinearLayout contentImageLayout, RoundImageView contentImageview, ImageView thumbBtn
        , ImageView uploadingStatusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.commentItemCv = commentItemCv;
        this.content = content;
        this.contentImageLayout = contentImageLayout;
        this.contentImageview = contentImageview;
        this.thumbBtn = thumbBtn;
        this.uploadingStatusIcon = uploadingStatusIcon;
    }

    public abstract void setCommentConfig(@Nullable CommentConfigModel CommentConfig);

    @Nullable
    public CommentConfigModel getCommentConfig() {
        return mCommentConfig;
    }

    /**
     * The implementation registers the model as slot 1, marks it dirty and requests a rebind, so
     * executeBindings updates the views later rather than inside this call.
     */
    public abstract void setCommentModel(@Nullable SingleCommentModel CommentModel);

    @Nullable
    public SingleCommentModel getCommentModel() {
        return mCommentModel;
    }

    @NonNull
    public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned default component is discarded, and null is passed on instead.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Resolves to the two-argument overload below, so the view is inflated with no parent and
        // is not attached.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // container itself.
        return inflateInternal(inflater, R.layout.tvu_portrait_comment_item, null, false, component);
    }

    @NonNull
    @Deprecated
    public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.tvu_portrait_comment_item, root, attachToRoot, component);
    }

    @NonNull
    public static TvuPortraitCommentItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static TvuPortraitCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here selects which generated binding the base helper builds, and
        // the result is cast to this type.
        return (TvuPortraitCommentItemBinding)bind(component, view, R.layout.tvu_portrait_comment_item);
    }
}
