/*
 * Shows interactive-tool entries (award, questionnaire, announcement, vote, quiz, task award,
 * check-in) as rows in a RecyclerView, each bound through a data-binding layout with a nested list
 * of images. The constructor registers an award listener, a vote consumer and a language listener,
 * and onDetachedFromRecyclerView removes them again. Award and vote events find the matching model
 * in the shared list and change its fields in place; award deletion is handed to
 * InteractToolDataManager. A tap on a row's container reads the model from the view tag and, by
 * the model's tool type, asks the matching manager to show its dialog.
 */
package com.bytedance.live.sdk.player.adapter;

import org.greenrobot.eventbus.EventBus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuImageTextItemBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AnnouncementManager;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.logic.QuizManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextContextData;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * 弹窗图文列表
 */
public class ImageTextListAdapter extends RecyclerView.Adapter<ImageTextListAdapter.ImageTextViewHolder> implements LanguageManager.LanguageManagerListener {

    /**
     * One listener instance serves every row; it learns which model was tapped only from the
     * clicked view's tag, so onBindViewHolder sets the tag before it attaches this listener.
     */
    private ImageTextClickListener clickListener = new ImageTextClickListener();
    /**
     * Kept by reference from the constructor, so the listeners below see and change the same model
     * objects the caller holds.
     */
    private List<ImageTextItemModel> mImageTextItemModels;
    private EventBus mEventBus;
    private InteractToolDataManager interactToolDataManager;
    /**
     * All tool managers are taken from the server singleton once, when the adapter is built.
     */
    private AwardManager awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
    private QuestionnaireManager questionnaireManager = TVULiveRoomServer.Holder.getServer().getQuestionnaireManager();
    private AnnouncementManager announcementManager = TVULiveRoomServer.Holder.getServer().getAnnouncementManager();
    private VoteManager voteManager = TVULiveRoomServer.Holder.getServer().getVoteManager();
    private QuizManager quizManager = TVULiveRoomServer.Holder.getServer().getQuizManager();
    private TaskAwardManager taskAwardManager = TVULiveRoomServer.Holder.getServer().getTaskAwardManager();
    private CheckInManager checkInManager = TVULiveRoomServer.Holder.getServer().getCheckInManager();

    /**
     * Each callback scans the list for the first model whose award has the same id, copies one
     * field from the event's award into it and stops; events for awards not in the list change
     * nothing.
     */
    private AwardManager.Listener awardListener = new AwardManager.Listener() {
        @Override
        public void awardJoinCountChanged(Award award) {
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                Award adapterAward = mImageTextItemModels.get(i).getAward();
                if (adapterAward != null && adapterAward.getId() == award.getId()) {
                    adapterAward.setTotalCount(award.getTotalCount());
                    break;
                }
            }
        }

        @Override
        public void awardJoinStatusChanged(Award award) {
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                Award adapterAward = mImageTextItemModels.get(i).getAward();
                if (adapterAward != null && adapterAward.getId() == award.getId()) {
                    adapterAward.setJoinAwardStatus(award.getJoinAwardStatus());
                    break;
                }
            }
        }

        @Override
        public void awardStatusChanged(Award award) {
            super.awardStatusChanged(award);
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                Award adapterAward = mImageTextItemModels.get(i).getAward();
                if (adapterAward != null && adapterAward.getId() == award.getId()) {
                    adapterAward.setStatus(award.getStatus());
                    break;
                }
            }
        }

        // Unlike the other callbacks, a match is not changed or removed here; its image-text id is
        // passed as a one-element list to interactToolDataManager.deleteImageTextModels.
        @Override
        public void onAwardDeleted(Award award) {
            super.onAwardDeleted(award);
            for (int i = 0; i < mImageTextItemModels.size(); i++) {
                ImageTextItemModel model = mImageTextItemModels.get(i);
                Award adapterAward = model.getAward();
                if (adapterAward != null && adapterAward.getId() == award.getId()) {
                    interactToolDataManager.deleteImageTextModels(Collections.singletonList(model.getImageTextId()));
                    break;
                }
            }
        }
    };
    /**
     * Marks only the first model with an equal vote id as voted and rebuilds its join text;
     * StringUtils.equals compares the two vote id strings.
     */
    private Consumer<VoteContext> userVotedConsumer = context -> {
        for (int i = 0; i < mImageTextItemModels.size(); i++) {
            VoteContext voteContext = mImageTextItemModels.get(i).getVoteContext();
            if (voteContext != null && StringUtils.equals(voteContext.getVoteId(), context.getVoteId())) {
                voteContext.setUserVotedStatus(true);
                voteContext.updateJoinStr();
                break;
            }
        }
    };

    /**
     * The three registrations here are undone only in onDetachedFromRecyclerView. The vote
     * consumer is set through a setter, not added, and detaching sets it to null.
     */
    public ImageTextListAdapter(List<ImageTextItemModel> modelList, InteractToolDataManager interactToolDataManager) {
        mImageTextItemModels = modelList;
        this.interactToolDataManager = interactToolDataManager;
        awardManager.addListener(awardListener);
        voteManager.setUserVotedConsumer(userVotedConsumer);
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mImageTextItemModels == null ? 0 : mImageTextItemModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageTextViewHolder holder, int position) {
        // After binding, only the first non-null tool object, in the order award, questionnaire,
        // announcement, vote, quiz, task award, check-in, gets its container tagged and made
        // clickable. For example, a model with both an award and a vote context wires only
        // awardContainer.
        ImageTextItemModel model = mImageTextItemModels.get(position);
        holder.bind(model);
        if (model.getAward() != null) {
            holder.mBinding.awardContainer.setTag(model);
            holder.mBinding.awardContainer.setOnClickListener(clickListener);
        } else if (model.getQuestionnaire() != null) {
            holder.mBinding.questionnaireContainer.setTag(model);
            holder.mBinding.questionnaireContainer.setOnClickListener(clickListener);
        } else if (model.getAnnouncementContext() != null) {
            holder.mBinding.announcementContainer.setTag(model);
            holder.mBinding.announcementContainer.setOnClickListener(clickListener);
        } else if (model.getVoteContext() != null) {
            holder.mBinding.voteContainer.setTag(model);
            holder.mBinding.voteContainer.setOnClickListener(clickListener);
        } else if (model.getQuizContext() != null) {
            holder.mBinding.quizContainer.setTag(model);
            holder.mBinding.quizContainer.setOnClickListener(clickListener);
        } else if (model.getTaskAward() != null) {
            holder.mBinding.taskAwardContainer.setTag(model);
            holder.mBinding.taskAwardContainer.setOnClickListener(clickListener);
        } else if (model.getCheckInContext() != null) {
            holder.mBinding.checkInContainer.setTag(model);
            holder.mBinding.checkInContainer.setOnClickListener(clickListener);
        }
        // A new image adapter and layout manager are made on every bind. The event bus is passed
        // down at this point, so setEventBus must run before rows bind or the nested adapter
        // receives null.
        RecyclerView imageTextImageRecyclerView = holder.mBinding.imageTextImageRecyclerView;

        ImageTextImageAdapter imageTextImageAdapter = new ImageTextImageAdapter(model.getImageUrlList());
        imageTextImageAdapter.setEventBus(mEventBus);
        imageTextImageRecyclerView.setAdapter(imageTextImageAdapter);
        AutoLineFeedRecyclerLayoutManager autoLineFeedRecyclerLayoutManager = new AutoLineFeedRecyclerLayoutManager(holder.itemView.getContext());
        imageTextImageRecyclerView.setLayoutManager(autoLineFeedRecyclerLayoutManager);
    }

    @NonNull
    @Override
    public ImageTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_image_text_item, parent, false);
        // The holder receives the award manager so that bind can refresh award data from the
        // manager's copy.
        return new ImageTextViewHolder(view, awardManager);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Undoes the three registrations made in the constructor.
        awardManager.removeListener(awardListener);
        voteManager.setUserVotedConsumer(null);
        LanguageManager.getInstance().removeListener(this);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int curLanguageIdx, Properties properties) {
        // Each model updates its own language-dependent state; a null list is skipped.
        if(mImageTextItemModels != null){
            for (ImageTextItemModel model : mImageTextItemModels) {
                model.onLanguageChanged(language, curLanguageIdx, properties);
            }
        }
    }

    private class ImageTextClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The model comes from the tag set in onBindViewHolder; a view without a tag is
            // ignored.
            ImageTextItemModel model = (ImageTextItemModel) v.getTag();
            if (model == null) {
                return;
            }
            // Which dialog opens depends on getInteractToolType, not on which container was
            // tapped. Award passes the award id, questionnaire the image-text id, vote the vote
            // id, and the others pass the context object itself; check-in queues a show-dialog
            // task instead of calling a show method.
            int imageTextType = model.getInteractToolType();
            if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_AWARD) {
                awardManager.manualShowAwardDialog(model.getAward().getId());
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_QUESTIONNAIRE) {
                questionnaireManager.manualShowQuestionnaireDialog(model.getImageTextId());
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_ANNOUNCEMENT) {
                AnnouncementContext context = model.getAnnouncementContext();
                announcementManager.showAnnouncementDialog(context);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_VOTE) {
                voteManager.showVoteDialog(model.getVoteContext().getVoteId());
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_QUIZ) {
                quizManager.showQuizDialog(model.getQuizContext());
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_TASK_AWARD) {
                taskAwardManager.showTaskAwardDialog(model.getTaskAward());
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_CHECK_IN) {
                checkInManager.addShowDialogTask(model.getCheckInContext());
            }
        }
    }

    /**
     * Holds the item binding and the shared award manager used to refresh award data at bind time.
     */
    public static class ImageTextViewHolder extends RecyclerView.ViewHolder {
        AwardManager awardManager;

        TvuImageTextItemBinding mBinding;

        public ImageTextViewHolder(@NonNull View itemView, AwardManager awardManager) {
            super(itemView);
            this.awardManager = awardManager;
            mBinding = DataBindingUtil.bind(itemView);
        }

        /**
         * Every tool object is pushed into the binding, including null ones; the award is set only
         * when the model has one.
         */
        public void bind(ImageTextItemModel model) {
            mBinding.setImageTextItemModel(model);
            mBinding.setCustomSetting(CustomSettings.Holder.mSettings);
            mBinding.setQuestionnaire(model.getQuestionnaire());
            mBinding.setAnnouncement(model.getAnnouncementContext());
            mBinding.setVoteContext(model.getVoteContext());
            mBinding.setQuizContext(model.getQuizContext());
            mBinding.setTaskAward(model.getTaskAward());
            mBinding.setCheckInContext(model.getCheckInContext());
            Award imageTextModelAward = model.getAward();
            if (imageTextModelAward != null) {
                // Only awards whose status equals 2 are refreshed from the manager; when the
                // manager has no award with that id, the model's award is left as it is.
                if (imageTextModelAward.getStatus() == 2) {
                    // 用AwardManager中的数据刷新参与人数和参与状态
                    Award managerAward = awardManager.findAwardById(imageTextModelAward.getId());
                    if (managerAward != null) {
                        // A local join status of zero or less is replaced by the manager's status
                        // when that one is positive; otherwise the manager is asked to refresh it,
                        // and the model is not changed here.
                        if (imageTextModelAward.getJoinAwardStatus() <= 0) {
                            if (managerAward.getJoinAwardStatus() > 0) {
                                // 采用AwardManager中已有的参与状态
                                imageTextModelAward.setJoinAwardStatus(managerAward.getJoinAwardStatus());
                            } else {
                                // 让AwardManager刷新参与状态
                                awardManager.updateAwardJoinStatus(imageTextModelAward.getId());
                            }
                        }
                        // The participant count is always copied from the manager's award when one
                        // is found, whatever the join status.
                        imageTextModelAward.setTotalCount(managerAward.getTotalCount());
                    }
                }
                mBinding.setAward(imageTextModelAward);
            }
        }
    }

    /**
     * Stored for the nested image adapters that onBindViewHolder creates.
     */
    public void setEventBus(EventBus eventBus){
        mEventBus = eventBus;
    }
}
