/*
 * Observable view model for a questionnaire entry, filled from a QuestionnaireContext by fillInfo,
 * which stores the context and copies its id, title, description and status string. The title and
 * description pass through LanguageManager.getLanguageString before binding is notified. A
 * language change stores the new Properties and repeats the whole copy from the stored context.
 * Nothing is copied while no context is set.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireTriggerTimeType;

import java.util.Properties;

public class Questionnaire extends InteractToolVO implements LanguageManager.LanguageManagerListener {
    private String description;
    private long id;
    private QuestionnaireContext questionnaireContext;
    private String statusStr;
    private String title;
    /**
     * This snapshots the language Properties at construction. onLanguageChanged replaces it, and
     * the language index that method receives is not stored.
     */
    private Properties curProperties = LanguageManager.curProperties;

    private void updateAll() {
        if (this.questionnaireContext == null) {
            return;
        }
        setId(this.questionnaireContext.getQuestionnaireId());
        setTitle(this.questionnaireContext.getTitle());
        setDescription(this.questionnaireContext.getDescription());
        updateStatusStr();
    }

    public void fillInfo(QuestionnaireContext questionnaireContext) {
        this.questionnaireContext = questionnaireContext;
        updateAll();
    }

    public String getDescription() {
        return this.description;
    }

    public long getId() {
        return this.id;
    }

    public QuestionnaireContext getQuestionnaireContext() {
        return this.questionnaireContext;
    }

    public String getStatusStr() {
        return this.statusStr;
    }

    public String getTitle() {
        return this.title;
    }

    public QuestionnaireTriggerTimeType getTriggerTimeType() {
        // Before fillInfo there is no context, so UNKNOWN is returned rather than null.
        if (this.questionnaireContext == null) {
            return QuestionnaireTriggerTimeType.UNKNOWN;
        }
        return this.questionnaireContext.getTriggerTimeType();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIdx, Properties properties) {
        this.curProperties = properties;
        updateAll();
    }

    public void setDescription(String description) {
        this.description = LanguageManager.getLanguageString(description);
        notifyPropertyChanged(BR.description);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = LanguageManager.getLanguageString(title);
        notifyPropertyChanged(BR.title);
    }

    public void updateStatusStr() {
        String statusKey;
        if (this.questionnaireContext == null) {
            return;
        }
        if (this.curProperties == null) {
            return;
        }
        // "participated" requires both real-name mode equal to 1 and a filled form; any other
        // combination shows "participation". Without a context or Properties, statusStr keeps its
        // old value.
        if (this.questionnaireContext.getIsRealNameEnable() != 1 || !this.questionnaireContext.getIsUserFilled()) {
            statusKey = "participation";
        } else {
            statusKey = "participated";
        }
        this.statusStr = this.curProperties.getProperty(statusKey);
        notifyPropertyChanged(BR.statusStr);
    }
}
