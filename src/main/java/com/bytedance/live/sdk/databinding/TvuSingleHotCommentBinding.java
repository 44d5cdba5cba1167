/*
 * Declares the base binding type for a single hot comment layout, holding seven views as public
 * final fields and two variables, a CommentConfigModel and a SingleHotCommentModel. The
 * constructor only stores the views a subclass has found; setting either variable is left to the
 * abstract setters, and the getters return whatever was last stored in the protected fields. The
 * static inflate and bind helpers all route to ViewDataBinding.inflateInternal or bind with
 * R.layout.tvu_single_hot_comment, and the forms without a component pass null.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuSingleHotCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentImageLayout;

  @NonNull
  public final RoundImageView contentImageview;

  @NonNull
  public final ImageView imageThumbed;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final TextView rankTagTv;

  @NonNull
  public final ImageView uploadingStatusIcon;

  /**
   * Null until setCommentConfig stores a value; read back through getCommentConfig.
   */
  protected CommentConfigModel mCommentConfig;

  /**
   * Likewise null until setCommentModel runs; read back through getCommentModel.
   */
  protected SingleHotCommentModel mCommentModel;

  /**
   * The seven views come in the order the subclass maps them; _localFieldCount is how many
   * observable slots that subclass watches.
   */
  public TvuSingleHotCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, LinearLayout contentImageLayout, RoundImageView contentImageview,
      ImageView imageThumbed, TextView likeNumTv, TextView rankTagTv,
      ImageView uploadingStatusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentImageLayout = contentImageLayout;
    this.contentImageview = contentImageview;
    this.imageThumbed = imageThumbed;
    this.likeNumTv = likeNumTv;
    this.rankTagTv = rankTagTv;
    this.uploadingStatusIcon = uploadingStatusIcon;
  }

  public abstract void setCommentConfig(@Nullable CommentConfigModel commentConfig);

  @Nullable
  public CommentConfigModel getCommentConfig() {
    return mCommentConfig;
  }

  public abstract void setCommentModel(@Nullable SingleHotCommentModel commentModel);

  @Nullable
  public SingleHotCommentModel getCommentModel() {
    return mCommentModel;
  }

  @NonNull
  public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static TvuSingleHotCommentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<TvuSingleHotCommentBinding>inflateInternal(inflater, R.layout.tvu_single_hot_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TvuSingleHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuSingleHotCommentBinding>inflateInternal(inflater, R.layout.tvu_single_hot_comment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TvuSingleHotCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one; the cast assumes the view
    // belongs to R.layout.tvu_single_hot_comment.
    return (TvuSingleHotCommentBinding)bind(component, view, R.layout.tvu_single_hot_comment);
  }
}
