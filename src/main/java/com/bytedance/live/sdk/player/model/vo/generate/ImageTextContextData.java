/*
 * ImageTextType picks which field holds the entry's payload: ImageTextContext, a String, for text
 * or an image, or one context object per tool kind. The class does not check that the field
 * matching the type is present. Callers therefore switch on the type and null-check the field they
 * choose.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One entry of an image-text item: plain text, an image URL or one interactive tool. The types are
 * ordered by priority: when an item holds several entries, the highest type is the item's type.
 */
public class ImageTextContextData {
    private AnnouncementContext AnnouncementContext;
    private AwardContext AwardContext;
    private CheckInContext CheckInContext;
    private String ImageTextContext;
    /**
     * The int default of 0 equals IMAGE_TEXT_TYPE_UNKNOWN, and any value above 9 matches no
     * constant.
     */
    private int ImageTextType;
    private QuestionnaireContext QuestionnaireContext;
    private QuizContext QuizContext;
    /**
     * This is a TaskAwardConfig, the same type that ActivityResult uses for the room's
     * TaskAwardConfig.
     */
    private TaskAwardConfig TaskAward;
    private VoteContext VoteContext;

    /**
     * Priority follows these numbers: an item that holds text (1), an image (2) and a vote (4)
     * takes type 4.
     */
    public static final int IMAGE_TEXT_TYPE_UNKNOWN = 0;
    public static final int IMAGE_TEXT_TYPE_TEXT = 1;
    public static final int IMAGE_TEXT_TYPE_IMAGE = 2;
    public static final int IMAGE_TEXT_TYPE_ANNOUNCEMENT = 3;
    public static final int IMAGE_TEXT_TYPE_VOTE = 4;
    public static final int IMAGE_TEXT_TYPE_QUIZ = 5;
    public static final int IMAGE_TEXT_TYPE_QUESTIONNAIRE = 6;
    public static final int IMAGE_TEXT_TYPE_AWARD = 7;
    public static final int IMAGE_TEXT_TYPE_TASK_AWARD = 8;
    public static final int IMAGE_TEXT_TYPE_CHECK_IN = 9;

    public AnnouncementContext getAnnouncementContext() {
        return AnnouncementContext;
    }

    public AwardContext getAwardContext() {
        return AwardContext;
    }

    public CheckInContext getCheckInContext() {
        return CheckInContext;
    }

    public String getImageTextContext() {
        return ImageTextContext;
    }

    public int getImageTextType() {
        return ImageTextType;
    }

    public QuestionnaireContext getQuestionnaireContext() {
        return QuestionnaireContext;
    }

    public QuizContext getQuizContext() {
        return QuizContext;
    }

    public TaskAwardConfig getTaskAward() {
        return TaskAward;
    }

    public VoteContext getVoteContext() {
        return VoteContext;
    }
}
