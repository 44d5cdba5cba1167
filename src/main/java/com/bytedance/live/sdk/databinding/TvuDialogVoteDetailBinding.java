/*
 * Declares typed handles for the seven-view vote detail dialog layout and the static factories
 * that inflate it or attach to an existing view. Every inflate overload ends in inflateInternal
 * with the same layout resource, and every bind overload ends in the base bind with that resource.
 * The one-argument forms pass the default binding component. The concrete subclass fills the final
 * fields once in its constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogVoteDetailBinding extends ViewDataBinding {
  /**
   * Called only by a subclass, which passes views it has already looked up; the fields are
   * assigned once here and never change afterward.
   */
  protected TvuDialogVoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, RoundTextView confirmBtn, FrameLayout rootLayout, TextView voteJoinCountTv,
      TextView voteOptionTypeTv, RecyclerView voteRecyclerview, TextView voteTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.rootLayout = rootLayout;
    this.voteJoinCountTv = voteJoinCountTv;
    this.voteOptionTypeTv = voteOptionTypeTv;
    this.voteRecyclerview = voteRecyclerview;
    this.voteTitleTv = voteTitleTv;
  }

  public final ImageView closeBtn;

  public final RoundTextView confirmBtn;

  public final FrameLayout rootLayout;

  public final TextView voteJoinCountTv;

  public final TextView voteOptionTypeTv;

  public final RecyclerView voteRecyclerview;

  public final TextView voteTitleTv;

  public static TvuDialogVoteDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogVoteDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<TvuDialogVoteDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_vote_detail, null, false, component);
  }

  public static TvuDialogVoteDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to the given root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogVoteDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TvuDialogVoteDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_vote_detail, root, attachToRoot, component);
  }

  public static TvuDialogVoteDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogVoteDetailBinding bind(View view, Object component) {
    // The cast holds only if view is the root of this layout; the base bind picks the binding
    // class by the layout resource id.
    return (TvuDialogVoteDetailBinding)bind(component, view, R.layout.tvu_dialog_vote_detail);
  }
}
