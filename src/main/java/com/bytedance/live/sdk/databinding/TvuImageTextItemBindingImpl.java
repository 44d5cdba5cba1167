/*
 * Keeps one image-text card's views in step with nine bindable values: the item model, a
 * custom-settings object, and seven activity objects (vote, questionnaire, check-in, announcement,
 * task award, award and quiz). Each setter stores its value, registers a change listener under a
 * fixed local id and sets a bit in mDirtyFlags. onFieldChange turns later property notices into
 * narrower bits. executeBindings then takes and clears the bits under the instance lock, calls
 * only the getters those bits need, and writes only the views they affect. The item model's nested
 * objects decide which activity containers are shown, while the containers' texts come from the
 * separately set objects.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bit layout of mDirtyFlags: bits 0 to 15 (0x1 to 0x8000) each stand for one observed object,
 * numbered by the local id it was registered under. Bits 16 to 34 (0x10000 to 0x400000000) each
 * stand for one property, for example 0x10000 for the vote titleStr. The bit 0x800000000 means a
 * full refresh, and every mask tested in executeBindings includes it.
 */
public class TvuImageTextItemBindingImpl extends TvuImageTextItemBinding  {

    /**
     * Null because no included layouts are passed to mapBindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the one view that mapBindings finds by its id rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The value 30 makes mapBindings store this view at bindings[30], the slot the private
        // constructor casts to RecyclerView and hands to the parent.
        sViewsWithIds.put(R.id.image_text_image_recycler_view, 30);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The LinearLayout that gets the custom-settings card background color in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the item model's hostCreateTime.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The content view, which gets three separate writes: the custom font color, the model's
     * imageTextContent and a visibility driven by imageTextContentVisible.
     */
    @NonNull
    private final com.bytedance.live.sdk.player.view.AdaptDialogTextview mboundView3;
    /**
     * Shows the check-in name, which is read only when the whole check-in object is marked dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the check-in statusStr.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the check-in submitTipStr.
     */
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks the view tree under root and fills an array of 31 slots (indices 0 to 30)
     * with the views it finds, then the private constructor assigns them.
     */
    public TvuImageTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to the parent is the number of observed local ids, 0 through 15, which matches
     * the cases in onFieldChange. The array slots go to the parent in its parameter order, and
     * slots 0 to 3 and 5 to 7 are kept in this class. A cast throws ClassCastException if a slot
     * holds a view of another type.
     */
    private TvuImageTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            );
        // Each looked-up view has its tag reset to null so no lookup tag is left on it once it is
        // bound.
        this.announcementContainer.setTag(null);
        this.announcementContentTv.setTag(null);
        this.announcementTitleTv.setTag(null);
        this.announcementWatchTv.setTag(null);
        this.awardContainer.setTag(null);
        this.awardJoinCountTv.setTag(null);
        this.awardStatusTv.setTag(null);
        this.awardTitleTv.setTag(null);
        this.checkInContainer.setTag(null);
        // Slot 0 is the root CardView. executeBindings never writes to it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.bytedance.live.sdk.player.view.AdaptDialogTextview) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.questionnaireContainer.setTag(null);
        this.questionnaireStatusTv.setTag(null);
        this.questionnaireTitleTv.setTag(null);
        this.quizContainer.setTag(null);
        this.quizJoinTv.setTag(null);
        this.quizStatusTv.setTag(null);
        this.quizTitleTv.setTag(null);
        this.taskAwardContainer.setTag(null);
        this.taskAwardJoinTv.setTag(null);
        this.taskAwardTitleTv.setTag(null);
        this.voteContainer.setTag(null);
        this.voteDeadlineTv.setTag(null);
        this.voteJoinTv.setTag(null);
        this.voteTitleTv.setTag(null);
        // Links this binding object to the root view so the library can find the binding again
        // from that view.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first pass can write every view.
        // It also replaces the all-ones initial value of mDirtyFlags with the single full-refresh
        // bit.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of OR-ing them, so any pending narrower bits are dropped. Because
     * 0x800000000 is in every mask, the next pass still reads every getter and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. This binding holds no child bindings, so the flags
     * alone decide the result.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter. It returns false for an id this layout does not
     * use, so the caller can tell the value was not taken. A value of the wrong type makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.voteContext == variableId) {
            setVoteContext((com.bytedance.live.sdk.player.model.vo.generate.VoteContext) variable);
        }
        else if (BR.questionnaire == variableId) {
            setQuestionnaire((com.bytedance.live.sdk.player.model.vo.Questionnaire) variable);
        }
        else if (BR.checkInContext == variableId) {
            setCheckInContext((com.bytedance.live.sdk.player.model.vo.generate.CheckInContext) variable);
        }
        else if (BR.announcement == variableId) {
            setAnnouncement((com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext) variable);
        }
        else if (BR.taskAward == variableId) {
            setTaskAward((com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig) variable);
        }
        else if (BR.imageTextItemModel == variableId) {
            setImageTextItemModel((com.bytedance.live.sdk.player.model.ImageTextItemModel) variable);
        }
        else if (BR.award == variableId) {
            setAward((com.bytedance.live.sdk.player.model.vo.Award) variable);
        }
        else if (BR.customSetting == variableId) {
            setCustomSetting((com.bytedance.live.sdk.player.CustomSettings) variable);
        }
        else if (BR.quizContext == variableId) {
            setQuizContext((com.bytedance.live.sdk.player.model.vo.generate.QuizContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration comes first so the listener under local id 0 moves from the old object to
     * the new one, or is dropped when null is passed. Bit 0x1 passes the masks at the vote reads,
     * so title, join and deadline are all read again.
     */
    @Override
    public void setVoteContext(@Nullable com.bytedance.live.sdk.player.model.vo.generate.VoteContext VoteContext) {
        updateRegistration(0, VoteContext);
        this.mVoteContext = VoteContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voteContext);
        super.requestRebind();
    }
    /**
     * Registers under id 4 and sets 0x10, which rereads both the questionnaire status and the
     * title.
     */
    @Override
    public void setQuestionnaire(@Nullable com.bytedance.live.sdk.player.model.vo.Questionnaire Questionnaire) {
        updateRegistration(4, Questionnaire);
        this.mQuestionnaire = Questionnaire;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.questionnaire);
        super.requestRebind();
    }
    /**
     * Registers under id 5 and sets 0x20, which refreshes all three check-in texts in mboundView5,
     * mboundView6 and mboundView7.
     */
    @Override
    public void setCheckInContext(@Nullable com.bytedance.live.sdk.player.model.vo.generate.CheckInContext CheckInContext) {
        updateRegistration(5, CheckInContext);
        this.mCheckInContext = CheckInContext;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.checkInContext);
        super.requestRebind();
    }
    /**
     * Registers under id 7 and sets 0x80, which refreshes the announcement title, raw content and
     * watch text.
     */
    @Override
    public void setAnnouncement(@Nullable com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext Announcement) {
        updateRegistration(7, Announcement);
        this.mAnnouncement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.announcement);
        super.requestRebind();
    }
    /**
     * Registers under id 8 and sets 0x100, which refreshes the task-award title and join texts.
     */
    @Override
    public void setTaskAward(@Nullable TaskAwardConfig TaskAward) {
        updateRegistration(8, TaskAward);
        this.mTaskAward = TaskAward;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.taskAward);
        super.requestRebind();
    }
    /**
     * Registers under id 10 and sets 0x400. That bit is in every inner mask of the model block in
     * executeBindings, so one call rereads all seven nested objects and registers them again under
     * ids 1, 2, 3, 6, 9, 13 and 14. It also refreshes hostCreateTime, the content and its
     * visibility.
     */
    @Override
    public void setImageTextItemModel(@Nullable com.bytedance.live.sdk.player.model.ImageTextItemModel ImageTextItemModel) {
        updateRegistration(10, ImageTextItemModel);
        this.mImageTextItemModel = ImageTextItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.imageTextItemModel);
        super.requestRebind();
    }
    /**
     * Registers under id 11 and sets 0x800, which refreshes the award name, join count and status
     * texts.
     */
    @Override
    public void setAward(@Nullable com.bytedance.live.sdk.player.model.vo.Award Award) {
        updateRegistration(11, Award);
        this.mAward = Award;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.award);
        super.requestRebind();
    }
    /**
     * Registers under id 12 and sets 0x1000, which rereads both the card background color and the
     * font color.
     */
    @Override
    public void setCustomSetting(@Nullable com.bytedance.live.sdk.player.CustomSettings CustomSetting) {
        updateRegistration(12, CustomSetting);
        this.mCustomSetting = CustomSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.customSetting);
        super.requestRebind();
    }
    /**
     * Registers under id 15 and sets 0x8000, which refreshes the quiz title, status and join
     * texts.
     */
    @Override
    public void setQuizContext(@Nullable com.bytedance.live.sdk.player.model.vo.generate.QuizContext QuizContext) {
        updateRegistration(15, QuizContext);
        this.mQuizContext = QuizContext;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.quizContext);
        super.requestRebind();
    }

    /**
     * localFieldId is the id an object was registered under with updateRegistration. Routing on it
     * first means the same property id, such as statusStr, sets a different bit for each object. A
     * true result makes the library schedule a rebind, and any id outside 0 to 15 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVoteContext((com.bytedance.live.sdk.player.model.vo.generate.VoteContext) object, fieldId);
            case 1 :
                return onChangeImageTextItemModelVoteContext((com.bytedance.live.sdk.player.model.vo.generate.VoteContext) object, fieldId);
            case 2 :
                return onChangeImageTextItemModelAward((com.bytedance.live.sdk.player.model.vo.Award) object, fieldId);
            case 3 :
                return onChangeImageTextItemModelAnnouncementContext((com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext) object, fieldId);
            case 4 :
                return onChangeQuestionnaire((com.bytedance.live.sdk.player.model.vo.Questionnaire) object, fieldId);
            case 5 :
                return onChangeCheckInContext((com.bytedance.live.sdk.player.model.vo.generate.CheckInContext) object, fieldId);
            case 6 :
                return onChangeImageTextItemModelQuizContext((com.bytedance.live.sdk.player.model.vo.generate.QuizContext) object, fieldId);
            case 7 :
                return onChangeAnnouncement((com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext) object, fieldId);
            case 8 :
                return onChangeTaskAward((TaskAwardConfig) object, fieldId);
            case 9 :
                return onChangeImageTextItemModelCheckInContext((com.bytedance.live.sdk.player.model.vo.generate.CheckInContext) object, fieldId);
            case 10 :
                return onChangeImageTextItemModel((com.bytedance.live.sdk.player.model.ImageTextItemModel) object, fieldId);
            case 11 :
                return onChangeAward((com.bytedance.live.sdk.player.model.vo.Award) object, fieldId);
            case 12 :
                return onChangeCustomSetting((com.bytedance.live.sdk.player.CustomSettings) object, fieldId);
            case 13 :
                return onChangeImageTextItemModelQuestionnaire((com.bytedance.live.sdk.player.model.vo.Questionnaire) object, fieldId);
            case 14 :
                return onChangeImageTextItemModelTaskAward((com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig) object, fieldId);
            case 15 :
                return onChangeQuizContext((com.bytedance.live.sdk.player.model.vo.generate.QuizContext) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of BR._all sets the same bit as the setter. Example: a titleStr notice sets
     * 0x10000. In executeBindings that bit passes 0x800030001 and 0x800010001 but not 0x800020001
     * or 0x800000001, so only voteTitleTv is rewritten.
     */
    private boolean onChangeVoteContext(com.bytedance.live.sdk.player.model.vo.generate.VoteContext VoteContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.titleStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == BR.joinStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // deadlineStr has no bit of its own, so a notice for it alone ends here and returns false,
        // and voteDeadlineTv changes only on BR._all or a new setVoteContext call.
        return false;
    }
    /**
     * The model's nested vote object reacts only to BR._all. Bit 0x2 reaches just the re-read of
     * the model's voteContext and the voteContainer visibility, not the vote texts.
     */
    private boolean onChangeImageTextItemModelVoteContext(com.bytedance.live.sdk.player.model.vo.generate.VoteContext VoteContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only re-reads the model's award and the awardContainer visibility; any other fieldId
     * returns false.
     */
    private boolean onChangeImageTextItemModelAward(com.bytedance.live.sdk.player.model.vo.Award Award, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only re-reads the model's announcementContext and the announcementContainer
     * visibility.
     */
    private boolean onChangeImageTextItemModelAnnouncementContext(com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext AnnouncementContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * title sets 0x40000 and statusStr sets 0x80000. Each bit matches the mask of exactly one
     * questionnaire TextView.
     */
    private boolean onChangeQuestionnaire(com.bytedance.live.sdk.player.model.vo.Questionnaire Questionnaire, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == BR.statusStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * statusStr sets 0x100000 for mboundView6 and submitTipStr sets 0x200000 for mboundView7.
     * checkInName has no bit, so only BR._all refreshes mboundView5.
     */
    private boolean onChangeCheckInContext(com.bytedance.live.sdk.player.model.vo.generate.CheckInContext CheckInContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.statusStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == BR.submitTipStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 only re-reads the model's quizContext and the quizContainer visibility.
     */
    private boolean onChangeImageTextItemModelQuizContext(com.bytedance.live.sdk.player.model.vo.generate.QuizContext QuizContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * title sets 0x400000 and watchStr sets 0x800000. rawContent has no bit, so a notice for it
     * returns false and the content view waits for BR._all or a new setter call.
     */
    private boolean onChangeAnnouncement(com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext AnnouncementContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        if (fieldId == BR.watchStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * titleStr sets 0x1000000 and joinStr sets 0x2000000. These are the same property ids the vote
     * object uses, but they set different bits because the local id differs.
     */
    private boolean onChangeTaskAward(TaskAwardConfig TaskAward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.titleStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        if (fieldId == BR.joinStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 only re-reads the model's checkInContext and the checkInContainer visibility.
     */
    private boolean onChangeImageTextItemModelCheckInContext(com.bytedance.live.sdk.player.model.vo.generate.CheckInContext CheckInContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * hostCreateTime sets 0x4000000, imageTextContent sets 0x8000000 and imageTextContentVisible
     * sets 0x10000000. A notice about one of the model's nested-object properties matches none of
     * these and returns false, so the containers are re-evaluated only on BR._all or a new
     * setImageTextItemModel call.
     */
    private boolean onChangeImageTextItemModel(com.bytedance.live.sdk.player.model.ImageTextItemModel ImageTextItemModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BR.hostCreateTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        if (fieldId == BR.imageTextContent) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        if (fieldId == BR.imageTextContentVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * nameStr sets 0x20000000 (awardTitleTv), joinCountStr sets 0x40000000 (awardJoinCountTv) and
     * statusStr sets 0x80000000 (awardStatusTv).
     */
    private boolean onChangeAward(com.bytedance.live.sdk.player.model.vo.Award Award, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == BR.nameStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        if (fieldId == BR.joinCountStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        if (fieldId == BR.statusStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * imageTextCardFontColor sets 0x100000000. The background color has no bit here, so only
     * BR._all or a new setter call refreshes mboundView1.
     */
    private boolean onChangeCustomSetting(com.bytedance.live.sdk.player.CustomSettings CustomSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == BR.imageTextCardFontColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 only re-reads the model's questionnaire and the questionnaireContainer
     * visibility.
     */
    private boolean onChangeImageTextItemModelQuestionnaire(com.bytedance.live.sdk.player.model.vo.Questionnaire Questionnaire, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 only re-reads the model's taskAward and the taskAwardContainer visibility.
     */
    private boolean onChangeImageTextItemModelTaskAward(TaskAwardConfig TaskAward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a statusStr notice sets 0x200000000. In executeBindings, 0x200000000 passes the
     * outer mask 0xe00008000 and the inner mask 0xa00008000 but not 0x800008000 or 0xc00008000.
     * Only getStatusStr is called and only quizStatusTv is rewritten.
     */
    private boolean onChangeQuizContext(com.bytedance.live.sdk.player.model.vo.generate.QuizContext QuizContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == BR.statusStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        if (fieldId == BR.joinStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads each value whose mask meets the snapshot of dirty bits,
     * then it writes each view whose mask meets the same snapshot.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A notice that arrives during the
        // pass then sets fresh bits and schedules another pass instead of being cleared by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable field is read once into a local, because setters store their fields
        // outside the lock. This keeps the whole pass on one set of references.
        com.bytedance.live.sdk.player.model.vo.generate.VoteContext voteContext = mVoteContext;
        com.bytedance.live.sdk.player.model.vo.Questionnaire questionnaire = mQuestionnaire;
        com.bytedance.live.sdk.player.model.vo.generate.CheckInContext checkInContext = mCheckInContext;
        com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext announcement = mAnnouncement;
        com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig taskAward = mTaskAward;
        com.bytedance.live.sdk.player.model.ImageTextItemModel imageTextItemModel = mImageTextItemModel;
        com.bytedance.live.sdk.player.model.vo.Award award = mAward;
        com.bytedance.live.sdk.player.CustomSettings customSetting = mCustomSetting;
        com.bytedance.live.sdk.player.model.vo.generate.QuizContext quizContext = mQuizContext;

        // These defaults (null, false, 0) remain when a source object is null or its read is
        // skipped. A default is only ever written to a view whose bits were set.
        java.lang.String voteContextTitleStr = null;
        java.lang.String voteContextJoinStr = null;
        java.lang.String voteContextDeadlineStr = null;
        java.lang.String questionnaireStatusStr = null;
        java.lang.String questionnaireTitle = null;
        java.lang.String checkInContextStatusStr = null;
        java.lang.String checkInContextCheckInName = null;
        java.lang.String checkInContextSubmitTipStr = null;
        java.lang.String announcementTitle = null;
        java.lang.String announcementRawContent = null;
        java.lang.String watchStr = null;
        java.lang.String taskAwardTitleStr = null;
        java.lang.String taskAwardJoinStr = null;
        com.bytedance.live.sdk.player.model.vo.generate.VoteContext modelVoteContext = null;
        boolean imageTextItemModelVoteContextNotNull = false;
        com.bytedance.live.sdk.player.model.vo.Award modelAward = null;
        boolean imageTextItemModelAwardNotNull = false;
        com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext modelAnnouncementContext = null;
        boolean imageTextItemModelAnnouncementContext = false;
        java.lang.String hostCreateTime = null;
        java.lang.String imageTextContent = null;
        boolean imageTextContentVisible = false;
        int imageTextContentVisibleViewVISIBLEViewGONE = 0;
        com.bytedance.live.sdk.player.model.vo.generate.QuizContext modelQuizContext = null;
        boolean imageTextItemModelQuizContext = false;
        com.bytedance.live.sdk.player.model.vo.generate.CheckInContext modelCheckInContext = null;
        boolean imageTextItemModelCheckInContextNotNull = false;
        com.bytedance.live.sdk.player.model.vo.Questionnaire modelQuestionnaire = null;
        boolean imageTextItemModelQuestionnaire = false;
        com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig modelTaskAward = null;
        boolean imageTextItemModelTaskAward = false;
        java.lang.String awardNameStr = null;
        java.lang.String awardJoinCountStr = null;
        java.lang.String awardStatusStr = null;
        int customSettingImageTextCardBackgroundColor = 0;
        int customSettingImageTextCardFontColor = 0;
        java.lang.String quizContextQuizTitle = null;
        java.lang.String quizContextStatusStr = null;
        java.lang.String quizContextJoinStr = null;

        // Each outer mask is the OR of its inner masks, so a block with no matching bit is skipped
        // in one test. Here 0x800030001 = 0x800010001 | 0x800020001 | 0x800000001.
        if ((dirtyFlags & 0x800030001L) != 0) {
            if ((dirtyFlags & 0x800010001L) != 0) {
                if (voteContext != null) {
                    // read voteContext.titleStr
                    voteContextTitleStr = voteContext.getTitleStr();
                }
            }
            if ((dirtyFlags & 0x800020001L) != 0) {
                if (voteContext != null) {
                    // read voteContext.joinStr
                    voteContextJoinStr = voteContext.getJoinStr();
                }
            }
            // deadlineStr is read only on the object bit 0x1 or the full-refresh bit.
            if ((dirtyFlags & 0x800000001L) != 0) {
                if (voteContext != null) {
                    // read voteContext.deadlineStr
                    voteContextDeadlineStr = voteContext.getDeadlineStr();
                }
            }
        }
        // 0x8000c0010 combines the questionnaire object bit 0x10 with its title bit 0x40000 and
        // status bit 0x80000.
        if ((dirtyFlags & 0x8000c0010L) != 0) {
            if ((dirtyFlags & 0x800080010L) != 0) {
                if (questionnaire != null) {
                    // read questionnaire.statusStr
                    questionnaireStatusStr = questionnaire.getStatusStr();
                }
            }
            if ((dirtyFlags & 0x800040010L) != 0) {
                if (questionnaire != null) {
                    // read questionnaire.title
                    questionnaireTitle = questionnaire.getTitle();
                }
            }
        }
        // checkInName at 653 is read only when the whole check-in object is dirty.
        if ((dirtyFlags & 0x800300020L) != 0) {
            if ((dirtyFlags & 0x800100020L) != 0) {
                if (checkInContext != null) {
                    // read checkInContext.statusStr
                    checkInContextStatusStr = checkInContext.getStatusStr();
                }
            }
            if ((dirtyFlags & 0x800000020L) != 0) {
                if (checkInContext != null) {
                    // read checkInContext.checkInName
                    checkInContextCheckInName = checkInContext.getCheckInName();
                }
            }
            if ((dirtyFlags & 0x800200020L) != 0) {
                if (checkInContext != null) {
                    // read checkInContext.submitTipStr
                    checkInContextSubmitTipStr = checkInContext.getSubmitTipStr();
                }
            }
        }
        // rawContent at 673 is read only on the announcement object bit 0x80 or a full refresh.
        if ((dirtyFlags & 0x800c00080L) != 0) {
            if ((dirtyFlags & 0x800400080L) != 0) {
                if (announcement != null) {
                    // read announcement.title
                    announcementTitle = announcement.getTitle();
                }
            }
            if ((dirtyFlags & 0x800000080L) != 0) {
                if (announcement != null) {
                    // read announcement.rawContent
                    announcementRawContent = announcement.getRawContent();
                }
            }
            if ((dirtyFlags & 0x800800080L) != 0) {
                if (announcement != null) {
                    // read announcement.watchStr
                    watchStr = announcement.getWatchStr();
                }
            }
        }
        // 0x803000100 combines the task-award object bit 0x100 with its title bit 0x1000000 and
        // join bit 0x2000000.
        if ((dirtyFlags & 0x803000100L) != 0) {
            if ((dirtyFlags & 0x801000100L) != 0) {
                if (taskAward != null) {
                    // read taskAward.titleStr
                    taskAwardTitleStr = taskAward.getTitleStr();
                }
            }
            if ((dirtyFlags & 0x802000100L) != 0) {
                if (taskAward != null) {
                    // read taskAward.joinStr
                    taskAwardJoinStr = taskAward.getJoinStr();
                }
            }
        }
        // 0x81c00664e is the OR of the nested-object bits 0x2, 0x4, 0x8, 0x40, 0x200, 0x2000 and
        // 0x4000, the model bit 0x400, the three model property bits and the full-refresh bit.
        if ((dirtyFlags & 0x81c00664eL) != 0) {
            if ((dirtyFlags & 0x800000402L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.voteContext
                    modelVoteContext = imageTextItemModel.getVoteContext();
                }
                // Runs even when the model is null. Then modelVoteContext is null and the listener
                // under id 1 is dropped; otherwise the listener moves to the new nested object, so
                // its notices reach onChangeImageTextItemModelVoteContext.
                updateRegistration(1, modelVoteContext);

                // read imageTextItemModel.voteContext != null
                imageTextItemModelVoteContextNotNull = (modelVoteContext) != (null);
            }
            if ((dirtyFlags & 0x800000404L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.award
                    modelAward = imageTextItemModel.getAward();
                }
                // Keeps id 2 attached to whichever award the model now holds.
                updateRegistration(2, modelAward);

                // read imageTextItemModel.award != null
                imageTextItemModelAwardNotNull = (modelAward) != (null);
            }
            if ((dirtyFlags & 0x800000408L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.announcementContext
                    modelAnnouncementContext = imageTextItemModel.getAnnouncementContext();
                }
                // Keeps id 3 attached to the model's current announcement object.
                updateRegistration(3, modelAnnouncementContext);

                // read imageTextItemModel.announcementContext != null
                imageTextItemModelAnnouncementContext = (modelAnnouncementContext) != (null);
            }
            if ((dirtyFlags & 0x804000400L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.hostCreateTime
                    hostCreateTime = imageTextItemModel.getHostCreateTime();
                }
            }
            if ((dirtyFlags & 0x808000400L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.imageTextContent
                    imageTextContent = imageTextItemModel.getImageTextContent();
                }
            }
            // Example: a model whose isImageTextContentVisible returns true gives View.VISIBLE. A
            // false value or a null model leaves false and gives View.GONE.
            if ((dirtyFlags & 0x810000400L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.imageTextContentVisible
                    imageTextContentVisible = imageTextItemModel.isImageTextContentVisible();
                }
                if((dirtyFlags & 0x810000400L) != 0) {
                    if(imageTextContentVisible) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                // read imageTextContentVisible ? View.VISIBLE : View.GONE
                imageTextContentVisibleViewVISIBLEViewGONE = ((imageTextContentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x800000440L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.quizContext
                    modelQuizContext = imageTextItemModel.getQuizContext();
                }
                // Keeps id 6 attached to the model's current quiz object.
                updateRegistration(6, modelQuizContext);

                // read imageTextItemModel.quizContext != null
                imageTextItemModelQuizContext = (modelQuizContext) != (null);
            }
            // 0x800000600 is the model bit 0x400 plus the nested check-in bit 0x200.
            if ((dirtyFlags & 0x800000600L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.checkInContext
                    modelCheckInContext = imageTextItemModel.getCheckInContext();
                }
                // Keeps id 9 attached to the model's current check-in object.
                updateRegistration(9, modelCheckInContext);

                // read imageTextItemModel.checkInContext != null
                imageTextItemModelCheckInContextNotNull = (modelCheckInContext) != (null);
            }
            if ((dirtyFlags & 0x800002400L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.questionnaire
                    modelQuestionnaire = imageTextItemModel.getQuestionnaire();
                }
                // Keeps id 13 attached to the model's current questionnaire.
                updateRegistration(13, modelQuestionnaire);

                // read imageTextItemModel.questionnaire != null
                imageTextItemModelQuestionnaire = (modelQuestionnaire) != (null);
            }
            if ((dirtyFlags & 0x800004400L) != 0) {

                if (imageTextItemModel != null) {
                    // read imageTextItemModel.taskAward
                    modelTaskAward = imageTextItemModel.getTaskAward();
                }
                // Keeps id 14 attached to the model's current task award.
                updateRegistration(14, modelTaskAward);

                // read imageTextItemModel.taskAward != null
                imageTextItemModelTaskAward = (modelTaskAward) != (null);
            }
        }
        // 0x8e0000800 combines the award object bit 0x800 with its name, join-count and status
        // bits.
        if ((dirtyFlags & 0x8e0000800L) != 0) {
            if ((dirtyFlags & 0x820000800L) != 0) {
                if (award != null) {
                    // read award.nameStr
                    awardNameStr = award.getNameStr();
                }
            }
            if ((dirtyFlags & 0x840000800L) != 0) {
                if (award != null) {
                    // read award.joinCountStr
                    awardJoinCountStr = award.getJoinCountStr();
                }
            }
            if ((dirtyFlags & 0x880000800L) != 0) {
                if (award != null) {
                    // read award.statusStr
                    awardStatusStr = award.getStatusStr();
                }
            }
        }
        // 0x900001000 combines the full-refresh bit, the font-color bit 0x100000000 and the
        // custom-settings bit 0x1000. A font-color notice alone skips the background read at 833,
        // so mboundView1 is left untouched.
        if ((dirtyFlags & 0x900001000L) != 0) {
            if ((dirtyFlags & 0x800001000L) != 0) {
                if (customSetting != null) {
                    // read customSetting.imageTextCardBackgroundColor
                    customSettingImageTextCardBackgroundColor = customSetting.getImageTextCardBackgroundColor();
                }
            }
            // No inner test is needed because the font color's mask equals this outer mask. When
            // customSetting is null, both colors stay 0.
            if (customSetting != null) {
                // read customSetting.imageTextCardFontColor
                customSettingImageTextCardFontColor = customSetting.getImageTextCardFontColor();
            }
        }
        // quizTitle has no property bit, so it is read only on the quiz object bit 0x8000 or a
        // full refresh.
        if ((dirtyFlags & 0xe00008000L) != 0) {
            if ((dirtyFlags & 0x800008000L) != 0) {
                if (quizContext != null) {
                    // read quizContext.quizTitle
                    quizContextQuizTitle = quizContext.getQuizTitle();
                }
            }
            if ((dirtyFlags & 0xa00008000L) != 0) {
                if (quizContext != null) {
                    // read quizContext.statusStr
                    quizContextStatusStr = quizContext.getStatusStr();
                }
            }
            if ((dirtyFlags & 0xc00008000L) != 0) {
                if (quizContext != null) {
                    // read quizContext.joinStr
                    quizContextJoinStr = quizContext.getJoinStr();
                }
            }
        }

        // Each write uses the same mask as its read, so a local that was never read is never
        // written. Container visibility depends on the model's nested object being non-null.
        if ((dirtyFlags & 0x800000408L) != 0) {
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.announcementContainer, imageTextItemModelAnnouncementContext);
        }
        if ((dirtyFlags & 0x800000080L) != 0) {
            // With a null announcement, the null content read above is passed on as the text.
            TextViewBindingAdapter.setText(this.announcementContentTv, announcementRawContent);
        }
        if ((dirtyFlags & 0x800400080L) != 0) {
            TextViewBindingAdapter.setText(this.announcementTitleTv, announcementTitle);
        }
        if ((dirtyFlags & 0x800800080L) != 0) {
            TextViewBindingAdapter.setText(this.announcementWatchTv, watchStr);
        }
        if ((dirtyFlags & 0x800000404L) != 0) {
            // Shows or hides the award container from whether the model holds an award.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.awardContainer, imageTextItemModelAwardNotNull);
        }
        if ((dirtyFlags & 0x840000800L) != 0) {
            TextViewBindingAdapter.setText(this.awardJoinCountTv, awardJoinCountStr);
        }
        if ((dirtyFlags & 0x880000800L) != 0) {
            TextViewBindingAdapter.setText(this.awardStatusTv, awardStatusStr);
        }
        if ((dirtyFlags & 0x820000800L) != 0) {
            TextViewBindingAdapter.setText(this.awardTitleTv, awardNameStr);
        }
        if ((dirtyFlags & 0x800000600L) != 0) {
            // Shows or hides the check-in container from whether the model holds a check-in
            // object.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.checkInContainer, imageTextItemModelCheckInContextNotNull);
        }
        if ((dirtyFlags & 0x800001000L) != 0) {
            // Receives 0 when customSetting is null.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.imageTextBackGroundColor(this.mboundView1, customSettingImageTextCardBackgroundColor);
        }
        if ((dirtyFlags & 0x804000400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, hostCreateTime);
        }
        if ((dirtyFlags & 0x900001000L) != 0) {
            // The font color write comes before the content and visibility writes in the same
            // pass. Each of the three runs only when its own mask matches.
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontColor(this.mboundView3, customSettingImageTextCardFontColor);
        }
        if ((dirtyFlags & 0x808000400L) != 0) {
            // Passes the model's imageTextContent, which is null when the model is null.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.imageTextItemContent(this.mboundView3, imageTextContent);
        }
        if ((dirtyFlags & 0x810000400L) != 0) {
            // Applies the VISIBLE or GONE value worked out in the read phase.
            this.mboundView3.setVisibility(imageTextContentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x800000020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, checkInContextCheckInName);
        }
        if ((dirtyFlags & 0x800100020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, checkInContextStatusStr);
        }
        if ((dirtyFlags & 0x800200020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, checkInContextSubmitTipStr);
        }
        if ((dirtyFlags & 0x800002400L) != 0) {
            // Shows or hides the questionnaire container from whether the model holds a
            // questionnaire.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.questionnaireContainer, imageTextItemModelQuestionnaire);
        }
        if ((dirtyFlags & 0x800080010L) != 0) {
            TextViewBindingAdapter.setText(this.questionnaireStatusTv, questionnaireStatusStr);
        }
        if ((dirtyFlags & 0x800040010L) != 0) {
            TextViewBindingAdapter.setText(this.questionnaireTitleTv, questionnaireTitle);
        }
        if ((dirtyFlags & 0x800000440L) != 0) {
            // Shows or hides the quiz container from whether the model holds a quiz object.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.quizContainer, imageTextItemModelQuizContext);
        }
        if ((dirtyFlags & 0xc00008000L) != 0) {
            TextViewBindingAdapter.setText(this.quizJoinTv, quizContextJoinStr);
        }
        if ((dirtyFlags & 0xa00008000L) != 0) {
            TextViewBindingAdapter.setText(this.quizStatusTv, quizContextStatusStr);
        }
        if ((dirtyFlags & 0x800008000L) != 0) {
            TextViewBindingAdapter.setText(this.quizTitleTv, quizContextQuizTitle);
        }
        if ((dirtyFlags & 0x800004400L) != 0) {
            // Shows or hides the task-award container from whether the model holds a task award.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.taskAwardContainer, imageTextItemModelTaskAward);
        }
        if ((dirtyFlags & 0x802000100L) != 0) {
            TextViewBindingAdapter.setText(this.taskAwardJoinTv, taskAwardJoinStr);
        }
        if ((dirtyFlags & 0x801000100L) != 0) {
            TextViewBindingAdapter.setText(this.taskAwardTitleTv, taskAwardTitleStr);
        }
        if ((dirtyFlags & 0x800000402L) != 0) {
            // Shows or hides the vote container from whether the model holds a vote object.
            com.bytedance.live.sdk.player.adapter.LivePlayerBindingAdapter.viewVisible(this.voteContainer, imageTextItemModelVoteContextNotNull);
        }
        if ((dirtyFlags & 0x800000001L) != 0) {
            // Rewritten only with the whole vote object, since deadlineStr has no property bit.
            TextViewBindingAdapter.setText(this.voteDeadlineTv, voteContextDeadlineStr);
        }
        if ((dirtyFlags & 0x800020001L) != 0) {
            TextViewBindingAdapter.setText(this.voteJoinTv, voteContextJoinStr);
        }
        if ((dirtyFlags & 0x800010001L) != 0) {
            TextViewBindingAdapter.setText(this.voteTitleTv, voteContextTitleStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
