/*
 * Declares the view handles for the win-task award record layout and the static factories that
 * inflate or bind it. The six public view fields are filled once by the constructor and cannot
 * change afterwards, and there are no data variables. Each overload without a component argument
 * forwards to the deprecated overload with DataBindingUtil's default component. That overload
 * hands the work to ViewDataBinding with R.layout.tvu_item_win_task_award_record.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuItemWinTaskAwardRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView awardAddressTv;

  @NonNull
  public final TextView awardMobileTv;

  @NonNull
  public final TextView awardNameTv;

  @NonNull
  public final ImageView editWinInfoBtn;

  @NonNull
  public final TextView getTicketAwardBtn;

  @NonNull
  public final TextView winTimeTv;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the views arrive already
   * cast from the mapped bindings array.
   */
  protected TvuItemWinTaskAwardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awardAddressTv, TextView awardMobileTv, TextView awardNameTv, ImageView editWinInfoBtn,
      TextView getTicketAwardBtn, TextView winTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardAddressTv = awardAddressTv;
    this.awardMobileTv = awardMobileTv;
    this.awardNameTv = awardNameTv;
    this.editWinInfoBtn = editWinInfoBtn;
    this.getTicketAwardBtn = getTicketAwardBtn;
    this.winTimeTv = winTimeTv;
  }

  @NonNull
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuItemWinTaskAwardRecordBinding>inflateInternal(inflater, R.layout.tvu_item_win_task_award_record, null, false, component);
  }

  @NonNull
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuItemWinTaskAwardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true the inflated layout is also
    // added to it.
    return ViewDataBinding.<TvuItemWinTaskAwardRecordBinding>inflateInternal(inflater, R.layout.tvu_item_win_task_award_record, root, attachToRoot, component);
  }

  @NonNull
  public static TvuItemWinTaskAwardRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuItemWinTaskAwardRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type, so view should be the root of
    // an inflated tvu_item_win_task_award_record.
    return (TvuItemWinTaskAwardRecordBinding)bind(component, view, R.layout.tvu_item_win_task_award_record);
  }
}
