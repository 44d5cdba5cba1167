/*
 * Holds the room's comment settings: an input box prompt and four int switches for translation,
 * image comments, like counts and sending. All of them have getters only.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentConfig {
    private String InputBoxPrompt;
    private int IsCommentTranslateEnable;
    private int IsImageCommentEnable;
    private int IsLikeNumberShowEnable;
    private int IsSendCommentEnable;

    public String getInputBoxPrompt() {
        return InputBoxPrompt;
    }

    public int getIsCommentTranslateEnable() {
        return IsCommentTranslateEnable;
    }

    public int getIsImageCommentEnable() {
        return IsImageCommentEnable;
    }

    public int getIsLikeNumberShowEnable() {
        return IsLikeNumberShowEnable;
    }

    public int getIsSendCommentEnable() {
        return IsSendCommentEnable;
    }
}
