/*
 * Holds typed references for one image-text list item, built from seven cards: announcement,
 * award, check-in, questionnaire, quiz, task award and vote. Each card has a LinearLayout
 * container, and every card except check-in also has its own text views. A RecyclerView shows the
 * item's images. Nine bindable variables back the item: one model per card, the shared
 * CustomSettings and an ImageTextItemModel. Each variable lives in a protected field that a getter
 * reads, while its setter is abstract, so storing values and any rebinding belong to the concrete
 * subclass. The static inflate and bind methods load R.layout.tvu_image_text_item and supply
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

public abstract class TvuImageTextItemBinding extends ViewDataBinding {
  /**
   * The announcement card is this container plus its title, content and watch text views.
   */
  @NonNull
  public final LinearLayout announcementContainer;

  @NonNull
  public final TextView announcementContentTv;

  @NonNull
  public final TextView announcementTitleTv;

  @NonNull
  public final TextView announcementWatchTv;

  /**
   * The award card is this container plus its join-count, status and title text views.
   */
  @NonNull
  public final LinearLayout awardContainer;

  @NonNull
  public final TextView awardJoinCountTv;

  @NonNull
  public final TextView awardStatusTv;

  @NonNull
  public final TextView awardTitleTv;

  /**
   * The check-in card exposes only its container; no text view is declared for it here.
   */
  @NonNull
  public final LinearLayout checkInContainer;

  /**
   * Holds the item's images; this class never sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView imageTextImageRecyclerView;

  /**
   * The questionnaire card is this container plus its status and title text views.
   */
  @NonNull
  public final LinearLayout questionnaireContainer;

  @NonNull
  public final TextView questionnaireStatusTv;

  @NonNull
  public final TextView questionnaireTitleTv;

  /**
   * The quiz card is this container plus its join, status and title text views.
   */
  @NonNull
  public final LinearLayout quizContainer;

  @NonNull
  public final TextView quizJoinTv;

  @NonNull
  public final TextView quizStatusTv;

  @NonNull
  public final TextView quizTitleTv;

  /**
   * The task award card is this container plus its join and title text views.
   */
  @NonNull
  public final LinearLayout taskAwardContainer;

  @NonNull
  public final TextView taskAwardJoinTv;

  @NonNull
  public final TextView taskAwardTitleTv;

  /**
   * The vote card is this container plus its deadline, join and title text views.
   */
  @NonNull
  public final LinearLayout voteContainer;

  @NonNull
  public final TextView voteDeadlineTv;

  @NonNull
  public final TextView voteJoinTv;

  @NonNull
  public final TextView voteTitleTv;

  /**
   * Each of the nine variable fields stays null until the subclass setter stores a value, and the
   * getters return the fields as they are.
   */
  protected AnnouncementContext mAnnouncement;

  protected Award mAward;

  protected CheckInContext mCheckInContext;

  protected CustomSettings mCustomSetting;

  protected ImageTextItemModel mImageTextItemModel;

  protected Questionnaire mQuestionnaire;

  protected QuizContext mQuizContext;

  protected TaskAwardConfig mTaskAward;

  protected VoteContext mVoteContext;

  /**
   * The parameters follow the field order, which is sorted by name. Most of them share the type
   * TextView, so a caller that passes two of them in swapped order still compiles but wires the
   * wrong views.
   */
  protected TvuImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout announcementContainer, TextView announcementContentTv,
      TextView announcementTitleTv, TextView announcementWatchTv, LinearLayout awardContainer,
      TextView awardJoinCountTv, TextView awardStatusTv, TextView awardTitleTv,
      LinearLayout checkInContainer, RecyclerView imageTextImageRecyclerView,
      LinearLayout questionnaireContainer, TextView questionnaireStatusTv,
      TextView questionnaireTitleTv, LinearLayout quizContainer, TextView quizJoinTv,
      TextView quizStatusTv, TextView quizTitleTv, LinearLayout taskAwardContainer,
      TextView taskAwardJoinTv, TextView taskAwardTitleTv, LinearLayout voteContainer,
      TextView voteDeadlineTv, TextView voteJoinTv, TextView voteTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementContainer = announcementContainer;
    this.announcementContentTv = announcementContentTv;
    this.announcementTitleTv = announcementTitleTv;
    this.announcementWatchTv = announcementWatchTv;
    this.awardContainer = awardContainer;
    this.awardJoinCountTv = awardJoinCountTv;
    this.awardStatusTv = awardStatusTv;
    this.awardTitleTv = awardTitleTv;
    this.checkInContainer = checkInContainer;
    this.imageTextImageRecyclerView = imageTextImageRecyclerView;
    this.questionnaireContainer = questionnaireContainer;
    this.questionnaireStatusTv = questionnaireStatusTv;
    this.questionnaireTitleTv = questionnaireTitleTv;
    this.quizContainer = quizContainer;
    this.quizJoinTv = quizJoinTv;
    this.quizStatusTv = quizStatusTv;
    this.quizTitleTv = quizTitleTv;
    this.taskAwardContainer = taskAwardContainer;
    this.taskAwardJoinTv = taskAwardJoinTv;
    this.taskAwardTitleTv = taskAwardTitleTv;
    this.voteContainer = voteContainer;
    this.voteDeadlineTv = voteDeadlineTv;
    this.voteJoinTv = voteJoinTv;
    this.voteTitleTv = voteTitleTv;
  }

  /**
   * Each abstract setter pairs with the getter that follows it, and the subclass decides what else
   * a set does besides filling the field.
   */
  public abstract void setAnnouncement(@Nullable AnnouncementContext announcement);

  @Nullable
  public AnnouncementContext getAnnouncement() {
    return mAnnouncement;
  }

  public abstract void setAward(@Nullable Award award);

  @Nullable
  public Award getAward() {
    return mAward;
  }

  public abstract void setCheckInContext(@Nullable CheckInContext checkInContext);

  @Nullable
  public CheckInContext getCheckInContext() {
    return mCheckInContext;
  }

  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  /**
   * The item model is held next to the per-card contexts; nothing in this class chooses which card
   * is shown.
   */
  public abstract void setImageTextItemModel(@Nullable ImageTextItemModel imageTextItemModel);

  @Nullable
  public ImageTextItemModel getImageTextItemModel() {
    return mImageTextItemModel;
  }

  public abstract void setQuestionnaire(@Nullable Questionnaire questionnaire);

  @Nullable
  public Questionnaire getQuestionnaire() {
    return mQuestionnaire;
  }

  public abstract void setQuizContext(@Nullable QuizContext quizContext);

  @Nullable
  public QuizContext getQuizContext() {
    return mQuizContext;
  }

  public abstract void setTaskAward(@Nullable TaskAwardConfig taskAward);

  @Nullable
  public TaskAwardConfig getTaskAward() {
    return mTaskAward;
  }

  public abstract void setVoteContext(@Nullable VoteContext voteContext);

  @Nullable
  public VoteContext getVoteContext() {
    return mVoteContext;
  }

  @NonNull
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and continues at the deprecated two-argument overload, which
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When inflating for a list, pass the parent with attachToRoot false: the item gets the
    // parent's layout parameters without being added to it.
    return ViewDataBinding.<TvuImageTextItemBinding>inflateInternal(inflater, R.layout.tvu_image_text_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuImageTextItemBinding>inflateInternal(inflater, R.layout.tvu_image_text_item, null, false, component);
  }

  public static TvuImageTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuImageTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from R.layout.tvu_image_text_item.
    return (TvuImageTextItemBinding)bind(component, view, R.layout.tvu_image_text_item);
  }
}
