/*
 * Declares the binding for the send comment button layout: a CardView root, a TextView and an
 * ImageView, plus two bindable variables, a CommentConfigModel and a CustomSettings. Static
 * inflate and bind methods create or attach instances for the layout resource, and
 * TvuViewSendCommentBtnBindingImpl implements both setters and decides which view each value
 * reaches.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.CommentConfigModel;

public abstract class TvuViewSendCommentBtnBinding extends ViewDataBinding {

    /**
     * Supplies the hint text and the image-send flag; written only by the subclass setter.
     */
    @Bindable
    protected CommentConfigModel mCommentConfigModel;
    /**
     * Supplies the hint text colour; written only by the subclass setter.
     */
    @Bindable
    protected CustomSettings mCustomSettings;

    public final TextView bottomText;
    @NonNull
    public final CardView cardview;
    public final ImageView sendImageBtn;

    /**
     * The subclass passes 2 for _localFieldCount, one observable slot per variable.
     */
    protected TvuViewSendCommentBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bottomText, CardView cardview, ImageView sendImageBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.cardview = cardview;
        this.sendImageBtn = sendImageBtn;
    }

    /**
     * The subclass implementation registers the model for property changes before storing it, so
     * later changes keep the views current.
     */
    public abstract void setCommentConfigModel(@Nullable CommentConfigModel CommentConfigModel);

    public CommentConfigModel getCommentConfigModel() {
        return mCommentConfigModel;
    }

    public abstract void setCustomSettings(@Nullable CustomSettings CustomSettings);

    public CustomSettings getCustomSettings() {
        return mCustomSettings;
    }

    @Deprecated
    @NonNull
    public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tvu_view_send_comment_btn, root, attachToRoot, component);
    }

    @NonNull
    public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back on the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TvuViewSendCommentBtnBinding>inflateInternal(inflater, R.layout.tvu_view_send_comment_btn, null, false, component);
    }

    public static TvuViewSendCommentBtnBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TvuViewSendCommentBtnBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuViewSendCommentBtnBinding)bind(component, view, R.layout.tvu_view_send_comment_btn);
    }
}
