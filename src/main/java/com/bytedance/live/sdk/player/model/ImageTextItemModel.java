/*
 * Holds one image-text post for data binding. fillInfo unpacks a server ImageTextData into display
 * fields (text, image URLs and creation time) and into one object per interactive kind, stamping
 * each object with the post's creation time. While unpacking, it keeps a single interactToolType
 * for the whole post. Each entry's type raises that value, and an entry it can't use resets it to
 * unknown; isValid reads the result. The host label is fetched at construction and refreshed in
 * onLanguageChanged, which also rebuilds the host-plus-time string and forwards the change to each
 * interactive object present.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextContextData;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;
import com.bytedance.live.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ImageTextItemModel extends BaseObservable implements LanguageManager.LanguageManagerListener {
    //图文的id
    private final long mImageTextId;
    //一张图文中可能有多个，取最大的
    private int interactToolType = ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN;

    //图文的文字内容
    private String mImageTextContent;
    /**
     * Turned on by setImageTextContent when text arrives; no code in this class passes false.
     */
    private boolean mImageTextContentVisible;
    //图文的图片内容
    private List<String> mImageUrlList = new ArrayList<>();

    //图文的交互内容
    private Questionnaire mQuestionnaire;
    /**
     * Each is set by fillInfo from the entry of the matching type; a later entry of the same type
     * replaces an earlier one.
     */
    private Award mAward;
    private AnnouncementContext announcementContext;
    private VoteContext voteContext;
    private QuizContext quizContext;
    private TaskAwardConfig taskAward;
    private CheckInContext checkInContext;
    //是否是被删除
    private boolean mIsDelete;
    //创建时间
    private String mCreateTime;
    //原始的提交时间值
    private long createTimeNumber;
    /**
     * Localized host label, read under the key "host" at construction and again on each language
     * change; it prefixes mHostCreateTime.
     */
    private String mHost;
    /**
     * Bound string made of the host label, a space, then mCreateTime; it is rebuilt whenever
     * either part changes.
     */
    private String mHostCreateTime;

    public ImageTextItemModel(long imageTextId) {
        mImageTextId = imageTextId;
        mHost = LanguageManager.getInstance().getI18nString("host");
    }

    //依据活动的层级数字优先级来更新当前item的类型
    private void updateInteractToolType(int interactToolType) {
        //UNKNOWN 直接覆盖当前类型
        if (interactToolType == ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN) {
            this.interactToolType = interactToolType;
        } else if (interactToolType > this.interactToolType) {
            // A known type only replaces a smaller stored value, so with type codes a < b, entries
            // in the order a, b, a leave b. Unknown is written unconditionally, but a later entry
            // whose code is greater than unknown's can still raise it again.
            this.interactToolType = interactToolType;
        }
    }

    /**
     * Images are appended to the existing list, so a second call adds the URLs again, while text
     * and interactive parts are overwritten. The time fields are set before the empty-context
     * check, so a post with no entries still gets its dates but keeps the unknown type.
     */
    public void fillInfo(ImageTextData imageTextData) {
        setIsDelete(imageTextData.getIsDelete());
        long timeNumber = imageTextData.getCreateTime();
        setCreateTime(DateUtil.longToDate(timeNumber));
        setCreateTimeNumber(timeNumber);
        List<ImageTextContextData> imageTextContextDataList = imageTextData.getContext();
        if (ServerUtil.isCollectionEmpty(imageTextContextDataList)) {
            return;
        }
        for (int j = 0; j < imageTextContextDataList.size(); j++) {
            ImageTextContextData imageTextContextData = imageTextContextDataList.get(j);
            // Null entries are skipped without touching the type.
            if (imageTextContextData == null) {
                continue;
            }
            int imageTextType = imageTextContextData.getImageTextType();
            // The type is recorded before the entry's data is checked; a branch that finds its
            // data missing then overrides it with unknown.
            updateInteractToolType(imageTextType);
            if (ImageTextContextData.IMAGE_TEXT_TYPE_TEXT == imageTextType) {
                // Text entries overwrite one another, so the last text entry wins.
                setImageTextContent(imageTextContextData.getImageTextContext());
            } else if (ImageTextContextData.IMAGE_TEXT_TYPE_IMAGE == imageTextType) {
                String url = imageTextContextData.getImageTextContext();
                // Images accumulate in arrival order, and each URL is added as given.
                getImageUrlList().add(url);
            } else if (ImageTextContextData.IMAGE_TEXT_TYPE_QUESTIONNAIRE == imageTextType) {
                QuestionnaireContext questionnaireContext = imageTextContextData.getQuestionnaireContext();
                // A missing or invalid questionnaire marks the post unknown but, unlike the
                // branches below, processing continues with the remaining entries.
                if (questionnaireContext != null && questionnaireContext.isValidQuestionnaire()) {
                    Questionnaire questionnaire = new Questionnaire();
                    questionnaire.fillInfo(questionnaireContext);
                    questionnaire.setServerCreateTimeStamp(timeNumber);
                    setQuestionnaire(questionnaire);
                } else {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                }
            } else if (ImageTextContextData.IMAGE_TEXT_TYPE_AWARD == imageTextType) {
                AwardContext awardContext = imageTextContextData.getAwardContext();
                if (awardContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    // Returning here ends fillInfo, so entries after a missing award context are
                    // not read and the post stays unknown.
                    return;
                }
                Award award = new Award();
                award.fillInfo(awardContext);
                award.setServerCreateTimeStamp(timeNumber);
                setAward(award);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_ANNOUNCEMENT) {
                AnnouncementContext context = imageTextContextData.getAnnouncementContext();
                if (context == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }
                // The server's context object itself is stored, after it is stamped with the post
                // time.
                context.setServerCreateTimeStamp(timeNumber);
                setAnnouncementContext(context);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_VOTE) {
                VoteContext voteContext = imageTextContextData.getVoteContext();
                if (voteContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }
                voteContext.setServerCreateTimeStamp(timeNumber);
                setVoteContext(voteContext);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_QUIZ) {
                QuizContext quizContext = imageTextContextData.getQuizContext();
                if (quizContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }
                quizContext.setServerCreateTimeStamp(timeNumber);
                setQuizContext(quizContext);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_TASK_AWARD) {
                TaskAwardConfig config = imageTextContextData.getTaskAward();
                if (config == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }
                config.setServerCreateTimeStamp(timeNumber);
                setTaskAward(config);
            } else if (imageTextType == ImageTextContextData.IMAGE_TEXT_TYPE_CHECK_IN) {
                CheckInContext checkInContext = imageTextContextData.getCheckInContext();
                if (checkInContext == null) {
                    updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                    return;
                }
                checkInContext.setServerCreateTimeStamp(timeNumber);
                setCheckInContext(checkInContext);
            } else {
                // Any other type code marks the post unknown and stops processing, as the
                // missing-context branches do.
                updateInteractToolType(ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN);
                return;
            }
        }
    }

    public AnnouncementContext getAnnouncementContext() {
        return announcementContext;
    }

    public Award getAward() {
        return mAward;
    }

    public CheckInContext getCheckInContext() {
        return checkInContext;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public long getCreateTimeNumber() {
        return createTimeNumber;
    }

    public String getHostCreateTime() {
        return mHostCreateTime;
    }

    public String getImageTextContent() {
        return mImageTextContent;
    }

    public long getImageTextId() {
        return mImageTextId;
    }

    /**
     * Returns the live list that fillInfo appends to, so changes made by callers show up in this
     * item.
     */
    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    public int getInteractToolType() {
        return interactToolType;
    }

    public Questionnaire getQuestionnaire() {
        return mQuestionnaire;
    }

    public QuizContext getQuizContext() {
        return quizContext;
    }

    public TaskAwardConfig getTaskAward() {
        return taskAward;
    }

    public VoteContext getVoteContext() {
        return voteContext;
    }

    public boolean isDelete() {
        return mIsDelete;
    }

    public boolean isImageTextContentVisible() {
        return mImageTextContentVisible;
    }

    /**
     * False for an item never filled, for one with no entries, and for one whose stored type was
     * last set to unknown.
     */
    public boolean isValid() {
        return interactToolType != ImageTextContextData.IMAGE_TEXT_TYPE_UNKNOWN;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int index, Properties strings) {
        // The new host label is read first so that the host-time string rebuilt below uses it.
        mHost = strings.getProperty("host");
        setHostCreateTime(mCreateTime);
        // Only interactive parts that were filled receive the change, and each one updates its own
        // text.
        if (getAward() != null) {
            getAward().onLanguageChanged(language, index, strings);
        }
        if (getQuestionnaire() != null) {
            getQuestionnaire().onLanguageChanged(language, index, strings);
        }
        if (announcementContext != null) {
            announcementContext.onLanguageChanged(language, index, strings);
        }
        if (voteContext != null) {
            voteContext.onLanguageChanged(language, index, strings);
        }
        if (quizContext != null) {
            quizContext.onLanguageChanged(language, index, strings);
        }
        if (taskAward != null) {
            taskAward.onLanguageChanged(language, index, strings);
        }
        if (checkInContext != null) {
            checkInContext.onLanguageChanged(language, index, strings);
        }
    }

    public void setAnnouncementContext(AnnouncementContext announcementContext) {
        this.announcementContext = announcementContext;
    }

    public void setAward(Award award) {
        mAward = award;
    }

    public void setCheckInContext(CheckInContext checkInContext) {
        this.checkInContext = checkInContext;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
        // Setting the time also rebuilds the host-time string, which fires that string's binding
        // notification.
        setHostCreateTime(createTime);
    }

    public void setCreateTimeNumber(long createTimeNumber) {
        this.createTimeNumber = createTimeNumber;
    }

    public void setHostCreateTime(String createTime) {
        // Uses whatever mHost holds now, so the label follows the last onLanguageChanged.
        this.mHostCreateTime = mHost + " " + createTime;
        notifyPropertyChanged(BR.hostCreateTime);
    }

    public void setImageTextContent(String imageTextContent) {
        // Unchanged text returns early so bindings are not notified. A null argument throws
        // NullPointerException here because equals is called on it.
        if (imageTextContent.equals(mImageTextContent)) {
            return;
        }
        mImageTextContent = imageTextContent;
        notifyPropertyChanged(BR.imageTextContent);
        setImageTextContentVisible(true);
    }

    public void setImageTextContentVisible(boolean imageTextContentVisible) {
        // Notifies the binding only on an actual change.
        if (mImageTextContentVisible == imageTextContentVisible) {
            return;
        }
        mImageTextContentVisible = imageTextContentVisible;
        notifyPropertyChanged(BR.imageTextContentVisible);
    }

    public void setImageUrlList(List<String> imageUrlList) {
        // Replaces the list reference that fillInfo appends images to.
        mImageUrlList = imageUrlList;
    }

    public void setIsDelete(boolean isDelete) {
        mIsDelete = isDelete;
    }

    public void setQuestionnaire(Questionnaire questionnaire) {
        mQuestionnaire = questionnaire;
    }

    public void setQuizContext(QuizContext quizContext) {
        this.quizContext = quizContext;
    }

    public void setTaskAward(TaskAwardConfig taskAward) {
        this.taskAward = taskAward;
    }

    public void setVoteContext(VoteContext voteContext) {
        this.voteContext = voteContext;
    }
}
