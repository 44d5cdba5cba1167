/*
 * Turns a server CommentConfig into bindable comment-box state: whether text sending, image
 * sending, translation and the like count are enabled, plus the input hint text. Each setter skips
 * notification when the value is unchanged, so repeated updates with the same config cause no
 * rebinding. The hint depends on the send flag, and onLanguageChanged is the owner's hook for
 * recomputing it, since the class does not register for language changes itself.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.CommentConfig;

public class CommentConfigModel extends BaseObservable {
    private CommentConfig commentConfig;
    private LanguageManager languageManager;
    /**
     * Read once at construction; in a portrait room the like count stays off whatever the config
     * says.
     */
    boolean isPortraitRoom;

    public CommentConfigModel(TVULiveRoomServer server) {
        this.languageManager = server.getLanguageManager();
        this.isPortraitRoom = server.isPortraitLiveRoom();
    }

    private boolean commentSendEnable;

    private boolean commentImageSendEnable;
    private String commentHintText;
    private boolean commentTranslateEnable;
    private boolean commentLikeThumbEnable;

    /**
     * With sending enabled the hint is the config's prompt in the current language; with it
     * disabled, the localized send_comment_no_enable string is used. If sending is enabled but no
     * config has arrived, the hint is left as it is.
     */
    private void updateCommentHintText() {
        String newHint;
        if (commentSendEnable) {
            if (commentConfig == null) return;
            newHint = LanguageManager.getLanguageString(commentConfig.getInputBoxPrompt());
        } else {
            newHint = languageManager.getCurProperties().getProperty("send_comment_no_enable");
        }
        setCommentHintText(newHint);
    }

    public String getCommentHintText() {
        return commentHintText;
    }

    public boolean isCommentImageSendEnable() {
        return commentImageSendEnable;
    }

    public boolean isCommentLikeThumbEnable() {
        return commentLikeThumbEnable;
    }

    public boolean isCommentSendEnable() {
        return commentSendEnable;
    }

    public boolean isCommentTranslateEnable() {
        return commentTranslateEnable;
    }

    public void onLanguageChanged() {
        updateCommentHintText();
    }

    public void setCommentHintText(String commentHintText) {
        // Unchanged text returns early, so no change event fires.
        if (StringUtils.equals(this.commentHintText, commentHintText)) return;
        this.commentHintText = commentHintText;
        notifyPropertyChanged(BR.commentHintText);
    }

    public void setCommentImageSendEnable(boolean commentImageSendEnable) {
        if (this.commentImageSendEnable == commentImageSendEnable) return;
        this.commentImageSendEnable = commentImageSendEnable;
        notifyPropertyChanged(BR.commentImageSendEnable);
    }

    public void setCommentLikeThumbEnable(boolean commentLikeThumbEnable) {
        if (this.commentLikeThumbEnable == commentLikeThumbEnable) return;
        this.commentLikeThumbEnable = commentLikeThumbEnable;
        notifyPropertyChanged(BR.commentLikeThumbEnable);
    }

    public void setCommentSendEnable(boolean commentSendEnable) {
        if (this.commentSendEnable == commentSendEnable) return;
        this.commentSendEnable = commentSendEnable;
        notifyPropertyChanged(BR.commentSendEnable);
    }

    public void setCommentTranslateEnable(boolean commentTranslateEnable) {
        if (this.commentTranslateEnable == commentTranslateEnable) return;
        this.commentTranslateEnable = commentTranslateEnable;
        notifyPropertyChanged(BR.commentTranslateEnable);
    }

    /**
     * The send flag is set before the hint is recomputed because the hint reads it; recomputing
     * first would show the hint for the previous state.
     */
    public void updateByCommentConfig(CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        setCommentSendEnable(ServerUtil.is(commentConfig.getIsSendCommentEnable()));
        setCommentImageSendEnable(ServerUtil.is(commentConfig.getIsImageCommentEnable()));
        updateCommentHintText();
        setCommentTranslateEnable(ServerUtil.is(commentConfig.getIsCommentTranslateEnable()));
        setCommentLikeThumbEnable(!isPortraitRoom && ServerUtil.is(commentConfig.getIsLikeNumberShowEnable()));
    }
}
