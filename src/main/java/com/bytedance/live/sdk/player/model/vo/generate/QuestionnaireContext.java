/*
 * Holds one questionnaire as plain fields with getters and setters, and derives three answers from
 * them. getTriggerTimeType maps the TriggerTime string onto QuestionnaireTriggerTimeType by
 * comparing it with the three TRIGGER_TIME_ constants. isValidQuestionnaire builds on that
 * mapping, together with the id and publish status. hasQuestion scans the Questions list for a
 * given question type. None of the derived values is cached, so each call re-reads the current
 * fields and reflects any setter called before it.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

import java.util.List;

public class QuestionnaireContext  {

    /**
     * The three strings that getTriggerTimeType recognises; any other TriggerTime value maps to
     * UNKNOWN.
     */
    public static String TRIGGER_TIME_LIVE_PAGE_IN = "live_page_in";
    public static String TRIGGER_TIME_LIVE_END = "live_end";
    public static String TRIGGER_TIME_LIVE_MANUAL = "manual";


    private long CreateTime;
    private String Description;
    private String HeaderImageUrl;
    private int IsHeaderImageEnable;
    private int IsLarkGroupEnable;
    private int IsNotEdit;
    private int IsPostCommitShowImageEnable;
    private int IsRealNameEnable;
    private boolean IsUserFilled;
    private String LarkGroupId;
    private String LarkGroupName;
    private String LarkGroupOwner;
    private int LarkGroupType;
    private long ModifyTime;
    private String PostCommitShowImageUrl;
    private String PostCommitShowText;
    /**
     * Only the value 1 makes isValidQuestionnaire return true; no other value is interpreted in
     * this class.
     */
    private int PublishStatus;
    /**
     * An id of 0 is treated by isValidQuestionnaire as "no questionnaire".
     */
    private long QuestionnaireId; // 问卷id
    private List<QuestionnaireQuestion> Questions; // 问卷内容
    private String Title;
    private String TriggerTime; // live_page_in 进入直播间弹   live_end 下播弹   manual  手动弹

    public long getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public int getIsHeaderImageEnable() {
        return IsHeaderImageEnable;
    }

    public int getIsLarkGroupEnable() {
        return IsLarkGroupEnable;
    }

    public int getIsNotEdit() {
        return IsNotEdit;
    }

    public int getIsPostCommitShowImageEnable() {
        return IsPostCommitShowImageEnable;
    }

    public int getIsRealNameEnable() {
        return IsRealNameEnable;
    }

    public boolean getIsUserFilled() {
        return IsUserFilled;
    }

    public String getLarkGroupId() {
        return LarkGroupId;
    }

    public String getLarkGroupName() {
        return LarkGroupName;
    }

    public String getLarkGroupOwner() {
        return LarkGroupOwner;
    }

    public int getLarkGroupType() {
        return LarkGroupType;
    }

    public long getModifyTime() {
        return ModifyTime;
    }

    public String getPostCommitShowImageUrl() {
        return PostCommitShowImageUrl;
    }

    public String getPostCommitShowText() {
        return PostCommitShowText;
    }

    public int getPublishStatus() {
        return PublishStatus;
    }

    public long getQuestionnaireId() {
        return QuestionnaireId;
    }

    public List<QuestionnaireQuestion> getQuestions() {
        return Questions;
    }

    public String getTitle() {
        return Title;
    }

    public String getTriggerTime() {
        return TriggerTime;
    }

    // trigger time 转换时间
    public QuestionnaireTriggerTimeType getTriggerTimeType() {
        // MANUAL is checked first, then LIVE_PAGE_IN, then LIVE_END; the strings are distinct, so
        // the order does not change the result. For example "live_end" gives LIVE_END, while
        // "LIVE_END" or "live_end " match no constant and give UNKNOWN.
        if (StringUtils.equals(TRIGGER_TIME_LIVE_MANUAL, TriggerTime)) {
            return QuestionnaireTriggerTimeType.MANUAL;
        } else if (StringUtils.equals(TRIGGER_TIME_LIVE_PAGE_IN, TriggerTime)) {
            return QuestionnaireTriggerTimeType.LIVE_PAGE_IN;
        } else if (StringUtils.equals(TRIGGER_TIME_LIVE_END, TriggerTime)) {
            return QuestionnaireTriggerTimeType.LIVE_END;
        } else {
            return QuestionnaireTriggerTimeType.UNKNOWN;
        }
    }

    /**
     * Reports whether at least one question in the list has the given type, stopping at the first
     * match.
     */
    public boolean hasQuestion(QuestionnaireQuestionType type) {
        // A questionnaire whose Questions was never set has no questions of any type, rather than
        // failing.
        if (Questions == null) {
            return false;
        }
        for (int i = 0; i < Questions.size(); i++) {
            QuestionnaireQuestion question = Questions.get(i);
            // Null entries in the list are skipped. Types are compared by identity (==), which is
            // exact for enum constants.
            if (question != null && question.getQuestionType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * A questionnaire counts as usable only when all three checks pass. For example, id 42,
     * PublishStatus 1 and TriggerTime "manual" give true. The same data with PublishStatus 0, id
     * 0, or an unrecognised TriggerTime gives false.
     */
    public boolean isValidQuestionnaire() {
        return QuestionnaireId != 0 &&
                PublishStatus == 1 &&
                getTriggerTimeType() != QuestionnaireTriggerTimeType.UNKNOWN;
    }


    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setHeaderImageUrl(String HeaderImageUrl) {
        this.HeaderImageUrl = HeaderImageUrl;
    }

    public void setIsHeaderImageEnable(int IsHeaderImageEnable) {
        this.IsHeaderImageEnable = IsHeaderImageEnable;
    }

    public void setIsLarkGroupEnable(int IsLarkGroupEnable) {
        this.IsLarkGroupEnable = IsLarkGroupEnable;
    }

    public void setIsNotEdit(int IsNotEdit) {
        this.IsNotEdit = IsNotEdit;
    }

    public void setIsPostCommitShowImageEnable(int IsPostCommitShowImageEnable) {
        this.IsPostCommitShowImageEnable = IsPostCommitShowImageEnable;
    }

    public void setIsRealNameEnable(int IsRealNameEnable) {
        this.IsRealNameEnable = IsRealNameEnable;
    }

    public void setIsUserFilled(boolean IsUserFilled) {
        this.IsUserFilled = IsUserFilled;
    }

    public void setLarkGroupId(String LarkGroupId) {
        this.LarkGroupId = LarkGroupId;
    }

    public void setLarkGroupName(String LarkGroupName) {
        this.LarkGroupName = LarkGroupName;
    }

    public void setLarkGroupOwner(String LarkGroupOwner) {
        this.LarkGroupOwner = LarkGroupOwner;
    }

    public void setLarkGroupType(int LarkGroupType) {
        this.LarkGroupType = LarkGroupType;
    }

    public void setModifyTime(long ModifyTime) {
        this.ModifyTime = ModifyTime;
    }

    public void setPostCommitShowImageUrl(String PostCommitShowImageUrl) {
        this.PostCommitShowImageUrl = PostCommitShowImageUrl;
    }

    public void setPostCommitShowText(String PostCommitShowText) {
        this.PostCommitShowText = PostCommitShowText;
    }

    public void setPublishStatus(int PublishStatus) {
        this.PublishStatus = PublishStatus;
    }

    public void setQuestionnaireId(long QuestionnaireId) {
        this.QuestionnaireId = QuestionnaireId;
    }

    /**
     * The list reference is stored as given, so later changes to that list are seen by
     * hasQuestion.
     */
    public void setQuestions(List<QuestionnaireQuestion> Questions) {
        this.Questions = Questions;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTriggerTime(String TriggerTime) {
        this.TriggerTime = TriggerTime;
    }

}
