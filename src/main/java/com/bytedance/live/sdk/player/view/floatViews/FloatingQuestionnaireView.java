/*
 * Shows a floating entry for a questionnaire pushed by the room server's questionnaire manager.
 * The view starts hidden. Each push through questionManagerListener stores the questionnaire, sets
 * the localized label and shows the view. A click asks the manager to open the questionnaire
 * dialog, and the close button hides the view. The language listener added in the constructor is
 * removed in onParentDetachedFromWindow, and that is when the label is refreshed on a language
 * change.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.QuestionManagerListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;

import java.util.Properties;

public class FloatingQuestionnaireView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    QuestionnaireManager questionnaireManager;
    /**
     * Runs on every push, even for the same questionnaire, so a view closed by the user appears
     * again on the next push.
     */
    QuestionManagerListener questionManagerListener = questionnaire -> {
        FloatingQuestionnaireView.this.questionnaire = questionnaire;
        updateByQuestionnaire();
        setVisibility(View.VISIBLE);
        updateLogicVisible(true);
    };
    Questionnaire questionnaire;
    TextView textView;
    /**
     * Does nothing until a questionnaire has been pushed.
     */
    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (questionnaire == null) {
                return;
            }
            questionnaireManager.manualShowQuestionnaireDialog(questionnaire);
        }
    };

    public FloatingQuestionnaireView(Context context) {
        this(context, null);
    }

    public FloatingQuestionnaireView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.tvu_floating_questionnaire, this);

        ImageView iconView = findViewById(R.id.icon_iv);
        Drawable iconDrawable = iconView.getDrawable();
        // Hands the layout's icon to the base class, which uses it together with the text passed
        // to updateTextStr.
        updateDrawable(iconDrawable);

        setVisibility(GONE);
        // Hides the view but keeps the questionnaire, so getServerCreateTime and a later click
        // still refer to it.
        findViewById(R.id.close_btn).setOnClickListener(v -> {
            setVisibility(GONE);
            updateLogicVisible(false);
        });
        textView = findViewById(R.id.text_tv);

        questionnaireManager = TVULiveRoomServer.Holder.getServer().getQuestionnaireManager();
        questionnaireManager.setQuestionManagerListener(questionManagerListener);

        setOnClickListener(clickListener);
        // Paired with the removal in onParentDetachedFromWindow; onDetachedFromWindow does not
        // remove it.
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        return 3;
    }

    @Override
    public long getServerCreateTime() {
        // Derived from the current questionnaire through the base helper, which receives null
        // before the first push.
        return resolveInteractToolVOCreateTime(questionnaire);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClickFloatView() {
        // Reuses the view's own click handling, so it keeps the same check for a missing
        // questionnaire.
        clickListener.onClick(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int resultCode, Properties message) {
        updateByQuestionnaire();
    }

    @Override
    public void onParentDetachedFromWindow() {
        super.onParentDetachedFromWindow();
        LanguageManager.getInstance().removeListener(this);
    }

    /**
     * The questionnaire only gates the update; the label is the same i18n string for every
     * questionnaire, and it is also passed to the base class.
     */
    private void updateByQuestionnaire() {
        if (questionnaire == null) {
            return;
        }
        String text = LanguageManager.getInstance().getI18nString("questionnaire_string");
        textView.setText(text);

        updateTextStr(text);
    }
}
