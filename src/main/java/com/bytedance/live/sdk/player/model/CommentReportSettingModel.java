/*
 * Supplies the localized texts of the comment report dialog, namely the title, seven reason
 * buttons, input hint and post button, as bindable properties. All ten are read once from the
 * current language's Properties when the model is built; each setter replaces one text and
 * notifies binding through its BR id.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

public class CommentReportSettingModel extends BaseObservable implements LanguageManager.LanguageManagerListener {
    /**
     * Fields are public as well as exposed through getters; assigning them directly skips the
     * change notification that the setters send.
     */
    public String mCommentReportTitleText;
    public String mVulgarBtnText;
    public String mUnlawfulBtnText;
    public String mAdvertiseBtnText;
    public String mCheatBtnText;
    public String mCurseBtnText;
    public String mAbetBtnText;
    public String mOtherBtn;
    public String mEditTextHint;
    public String mPostBtnText;


    public String getAbetBtnText() {
        return mAbetBtnText;
    }

    public String getAdvertiseBtnText() {
        return mAdvertiseBtnText;
    }

    public String getCheatBtnText() {
        return mCheatBtnText;
    }

    public String getCommentReportTitleText() {
        return mCommentReportTitleText;
    }

    public String getEditTextHint() {
        return mEditTextHint;
    }

    public String getOtherBtn() {
        return mOtherBtn;
    }

    public String getPostBtnText() {
        return mPostBtnText;
    }

    public String getUnlawfulBtnText() {
        return mUnlawfulBtnText;
    }

    public String getVulgarBtnText() {
        return mVulgarBtnText;
    }

    /**
     * Unlike the other texts, this getter and setter pair keeps the m prefix in its name, and the
     * setter notifies BR.mCurseBtnText.
     */
    public String getmCurseBtnText() {
        return mCurseBtnText;
    }


    public void setAbetBtnText(String abetBtnText) {
        mAbetBtnText = abetBtnText;
        notifyPropertyChanged(BR.abetBtnText);
    }

    public void setAdvertiseBtnText(String advertiseBtnText) {
        mAdvertiseBtnText = advertiseBtnText;
        notifyPropertyChanged(BR.advertiseBtnText);
    }

    public void setCheatBtnText(String cheatBtnText) {
        mCheatBtnText = cheatBtnText;
        notifyPropertyChanged(BR.cheatBtnText);
    }

    public void setCommentReportTitleText(String commentReportTitleText) {
        mCommentReportTitleText = commentReportTitleText;
        notifyPropertyChanged(BR.commentReportTitleText);
    }

    public void setEditTextHint(String editTextHint) {
        mEditTextHint = editTextHint;
        notifyPropertyChanged(BR.editTextHint);
    }

    public void setOtherBtn(String otherBtn) {
        mOtherBtn = otherBtn;
        notifyPropertyChanged(BR.otherBtn);
    }

    public void setPostBtnText(String postBtnText) {
        mPostBtnText = postBtnText;
        notifyPropertyChanged(BR.postBtnText);
    }

    public void setUnlawfulBtnText(String unlawfulBtnText) {
        mUnlawfulBtnText = unlawfulBtnText;
        notifyPropertyChanged(BR.unlawfulBtnText);
    }

    public void setVulgarBtnText(String vulgarBtnText) {
        mVulgarBtnText = vulgarBtnText;
        notifyPropertyChanged(BR.vulgarBtnText);
    }

    public void setmCurseBtnText(String mCurseBtnText) {
        this.mCurseBtnText = mCurseBtnText;
        notifyPropertyChanged(BR.mCurseBtnText);
    }

    /**
     * Reads the language manager from the server holder, so the server is needed before
     * construction. A key absent from the Properties yields null for that text.
     */
    public CommentReportSettingModel() {
        TVULiveRoomServer mServer = TVULiveRoomServer.Holder.getServer();
        Properties languageProperties = mServer.getLanguageManager().getCurProperties();

        mCommentReportTitleText = languageProperties.getProperty("comment_report_title_text");
        mVulgarBtnText = languageProperties.getProperty("comment_report_vulgar_btn_text");
        mUnlawfulBtnText = languageProperties.getProperty("comment_report_unlawful_btn_text");
        mAdvertiseBtnText = languageProperties.getProperty("comment_report_advertise_btn_text");
        mCheatBtnText = languageProperties.getProperty("comment_report_cheat_btn_text");
        mCurseBtnText = languageProperties.getProperty("comment_report_curse_btn_text");
        mAbetBtnText = languageProperties.getProperty("comment_report_abet_btn_text");
        mOtherBtn = languageProperties.getProperty("comment_report_other_btn_text");
        mEditTextHint = languageProperties.getProperty("comment_report_edittext_hint");
        mPostBtnText = languageProperties.getProperty("comment_report_post_btn_text");
    }

    /**
     * Left empty, so the texts keep the language in force at construction; a later switch reaches
     * them only through the setters.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int curLanguageIdx, Properties strings) {

    }
}
