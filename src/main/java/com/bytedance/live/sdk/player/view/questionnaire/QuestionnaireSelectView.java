/*
 * Shows a single- or multiple-choice question as a list of tappable option rows and records taps
 * into the question's selection. bind stores the question and its index, draws the title, and
 * rebuilds one row per option, tagged with that option's id. It then checks whether the required
 * tip should show. A tap either starts login when the questionnaire needs it, or selects the
 * tagged option, redraws the selected state of every row and turns on checking. So the required
 * tip appears only after the user has interacted with the question.
 */
package com.bytedance.live.sdk.player.view.questionnaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireOption;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestionType;

import java.util.Properties;

public class QuestionnaireSelectView extends BaseQuestionnaireView implements LanguageManager.LanguageManagerListener {
    private TextView tvQuestion;
    private LinearLayout selectionLL;
    private TextView requireFillTipTV;

    public QuestionnaireSelectView(Context context, QuestionnaireContext questionnaireContext) {
        super(context, questionnaireContext);
        LayoutInflater.from(context).inflate(R.layout.tvu_questionnaire_select_view, this, true);
        tvQuestion = findViewById(R.id.title_tv);
        selectionLL = findViewById(R.id.selection_ll);
        requireFillTipTV = findViewById(R.id.require_fill_tip_tv);
        requireFillTipTV.setText(languageManager.getI18nString("questionnaire_answer_required"));
    }

    /**
     * Expects the question to be set by bind. The tip shows only when checking is on, the question
     * is required and no local answer is filled.
     */
    private void checkFilledStatus() {
        if (question.isLocalCheckFill() && isRequiredFill() && !isQuestionAnswered()) {
            requireFillTipTV.setVisibility(View.VISIBLE);
        } else {
            requireFillTipTV.setVisibility(View.GONE);
        }
    }

    /**
     * One listener is shared by every option row. The row's tag holds its option id, which is
     * unboxed here from the Long that updateSelectionLL stored.
     */
    private OnClickListener onClickListener = v -> {
        if (questionnaireManager.checkLoginNeeded(questionnaireContext)) {
            userManager.doJobAfterLogin(b -> {

            });
        } else {
            long optionId = (long) v.getTag();
            // Whatever selectOption does to the other options, every row is redrawn from the
            // question right afterwards.
            question.selectOption(optionId);

            updateSelections();
            question.setLocalCheckFill(true); //选择后标记为需要校验
            checkFilledStatus();
        }

    };

    private void updateSelectionLL() {
        // Rows are rebuilt on each bind, so a reused view keeps no options from a question bound
        // earlier.
        selectionLL.removeAllViews();

        for (QuestionnaireOption option : question.getOptions()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.tvu_question_selection_item, selectionLL, false);
            TextView questionTV = v.findViewById(R.id.selection_title_tv);
            ImageView selectionIV = v.findViewById(R.id.selection_status_iv);

            v.setTag(option.getOptionId());
            questionTV.setText(LanguageManager.getLanguageString(option.getOptionName()));
            // Checkbox questions get the multi-choice icon; every other type gets the
            // single-choice icon.
            selectionIV.setImageResource(question.getQuestionType() == QuestionnaireQuestionType.SELECT_CHECKBOX ? R.drawable.tvu_selection_multi_icon : R.drawable.tvu_selection_single_icon);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows are full width, with a 2dp gap above each.
            lp.topMargin = SizeUtils.dp2px(2);
            v.setOnClickListener(onClickListener);

            selectionLL.addView(v, lp);
        }

        // New rows have no selected state yet, so it is applied from the question right after they
        // are built.
        updateSelections();
    }

    private void updateSelections() {
        for (int i = 0; i < selectionLL.getChildCount(); i++) {
            View child = selectionLL.getChildAt(i);

            // Both the row and its status icon get the selected flag, so their state-based
            // drawables stay in step.
            boolean isSelected = question.generateIsOptionChecked((Long) child.getTag());
            child.setSelected(isSelected);
            View selectionIV = child.findViewById(R.id.selection_status_iv);
            selectionIV.setSelected(isSelected);
        }
    }

    public void bind(QuestionnaireQuestion question, int position) {
        this.question = question;
        this.position = position;
        updateQuestionTitleTV(tvQuestion);
        updateSelectionLL();
        // Runs after the rows are built; it shows the tip only if checking was already switched on
        // for this question.
        checkFilledStatus();
    }


    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageCode, Properties properties) {
        // Redraws the title so its text follows the new language.
        updateQuestionTitleTV(tvQuestion);
    }
}
