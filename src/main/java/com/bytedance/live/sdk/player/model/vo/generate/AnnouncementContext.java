/*
 * Holds one announcement's id, HTML content, title, edit and publish flags and send time for
 * display in a data-bound view. getRawContent returns the content with its HTML tags removed.
 * getTitle and getWatchStr return localized text on every call. When the language changes,
 * onLanguageChanged fires change notifications for both, so bound views read the getters again.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.Properties;

public class AnnouncementContext extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    private long AnnouncementId;
    private String Content;
    private int IsNotEdit;
    private int PublishStatus;
    private long SendTime;
    private String Title;

    private String watchStr;

    /**
     * The first regex deletes every opening or closing tag, so "<p>Hi <b>all</b></p>" becomes "Hi
     * all". Content that is null throws a NullPointerException here.
     */
    public static String stripHT(String content) {
        content = content.replaceAll("</?[^>]+>", ""); //剔出<html>的标签
        content = content.replaceAll("<a>\\s*|\t|\r|\n</a>", "");//去除制表符和回车符
        return content;
    }

    public long getAnnouncementId() {
        return AnnouncementId;
    }

    public String getContent() {
        return Content;
    }

    public int getIsNotEdit() {
        return IsNotEdit;
    }

    public int getPublishStatus() {
        return PublishStatus;
    }

    /**
     * The result is computed from Content on every call and is never stored, so a later setContent
     * is reflected immediately.
     */
    public String getRawContent() {
        return stripHT(Content);
    }

    public long getSendTime() {
        return SendTime;
    }

    public String getTitle() {
        return LanguageManager.getLanguageString(Title);
    }

    /**
     * The text comes from the "watch_detail" i18n key of the current language, not from the
     * watchStr field.
     */
    public String getWatchStr() {
        return LanguageManager.getInstance().getI18nString("watch_detail");
    }

    /**
     * Raises change events for the watch and title properties, which makes bound views fetch the
     * strings again in the new language.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int type, Properties properties) {
        updateWatchStr();
        notifyPropertyChanged(BR.title);
    }

    public void setAnnouncementId(long AnnouncementId) {
        this.AnnouncementId = AnnouncementId;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setIsNotEdit(int IsNotEdit) {
        this.IsNotEdit = IsNotEdit;
    }

    public void setPublishStatus(int PublishStatus) {
        this.PublishStatus = PublishStatus;
    }

    public void setSendTime(long SendTime) {
        this.SendTime = SendTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void updateWatchStr() {
        notifyPropertyChanged(BR.watchStr);
    }
}
