/*
 * Shows a free-text answer field for one questionnaire question and writes what the user types
 * back into the question's local answer. bind stores the question and its index, draws the title,
 * sets up the edit box for the question type, then runs validation. Each text change trims the
 * input into the local answer and validates again. Validation tips appear only once the question's
 * local check flag is on. When login is needed, focusing or clicking the field starts the user
 * manager's login flow instead of answering.
 */
package com.bytedance.live.sdk.player.view.questionnaire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;

import java.util.Properties;

public class QuestionnaireInputView extends BaseQuestionnaireView implements LanguageManager.LanguageManagerListener {

    private TextView tvQuestion;
    private EditText answerEdit;
    private TextView requireFillTipTV;

    public QuestionnaireInputView(Context context, QuestionnaireContext questionnaireContext) {
        super(context, questionnaireContext);

        LayoutInflater.from(context).inflate(R.layout.tvu_questionnaire_input_view, this, true);
        tvQuestion = findViewById(R.id.title_tv);
        answerEdit = findViewById(R.id.answer_edit);
        answerEdit.setHint(languageManager.getI18nString("please_input_question_answer"));
        requireFillTipTV = findViewById(R.id.require_fill_tip_tv);
    }



    /**
     * Expects the question to be set by bind. A nonzero code from localAnswerVerify shows the tip
     * and marks the edit box selected. Code 2 shows the phone message, code 3 the email message,
     * and code 1 or any other nonzero code the required-answer message.
     */
    private void checkFilledStatus() {
        if (question.isLocalCheckFill()) {
            int code = question.localAnswerVerify();
            if (code != 0) {
                requireFillTipTV.setVisibility(View.VISIBLE);
                answerEdit.setSelected(true);
                switch (code) {
                    case 2: //手机格式错误
                        requireFillTipTV.setText(languageManager.getI18nString("please_enter_the_correct_phone_number"));
                        break;
                    case 3: //邮箱格式错误
                        requireFillTipTV.setText(languageManager.getI18nString("please_enter_the_correct_email"));
                        break;
                    case 1:
                    default:
                        requireFillTipTV.setText(languageManager.getI18nString("questionnaire_answer_required"));
                        break;
                }
                return;
            }
        }
        // Reached when checking is not yet switched on or the answer passed; this clears any
        // earlier error state.
        requireFillTipTV.setVisibility(View.GONE);
        answerEdit.setSelected(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateAnswerEditText() {
        if (question == null) {
            return;
        }


        // The input type follows the question type; any other type keeps the input type and
        // enabled state the field already had.
        switch (question.getQuestionType()) {
            case PERSONAL_INFO_PHONE_NUMBER: //手机号码
                answerEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                answerEdit.setEnabled(true);
                break;
            case PERSONAL_INFO_EMAIL: //邮箱
                answerEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                answerEdit.setEnabled(true);
                break;
            case PERSONAL_INFO_NICKNAME: //获取当前用户昵称
                answerEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                LiveUser user = userManager.getLiveUser();
                // The logged-in user's nickname overwrites the local answer. The field is locked
                // when that nickname is non-empty and stays editable when it is empty.
                question.getLocalAnswer().Answer = user.getNickname();
                if (StringUtils.isEmpty(question.getLocalAnswer().Answer)) {
                    answerEdit.setEnabled(true);
                } else {
                    answerEdit.setEnabled(false);
                }
                break;
            case BLANK_FILLING: //填空
                answerEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                answerEdit.setEnabled(true);
                break;
        }
        // The watcher added below is attached after this, so it does not see this initial text.
        answerEdit.setText(question.getLocalAnswer().Answer);

        answerEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Gaining focus either starts the login flow or turns on checking, so that later
                // edits show validation tips.
                if (questionnaireManager.checkLoginNeeded(questionnaireContext)) {
                    userManager.doJobAfterLogin(b -> {

                    });
                } else {
                    question.setLocalCheckFill(true);
                }
            }
        });
        // A click on a field that already has focus raises no new focus event, so the login check
        // is repeated here.
        answerEdit.setOnClickListener(v -> {
            if (answerEdit.hasFocus()) {
                if (questionnaireManager.checkLoginNeeded(questionnaireContext)) {
                    userManager.doJobAfterLogin(b -> {

                    });
                }
            }
        });
        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The answer is stored trimmed, so " abc " is kept as "abc" and input of only
                // spaces becomes an empty answer.
                question.getLocalAnswer().Answer = s.toString().trim();
                checkFilledStatus();
            }
        });
    }


    public void bind(QuestionnaireQuestion question, int position) {
        this.question = question;
        this.position = position;

        updateQuestionTitleTV(tvQuestion);
        updateAnswerEditText();

        // A tip shows here only if the question's check flag was already on, for example from
        // earlier focus on this question.
        checkFilledStatus();
    }


    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageCode, Properties properties) {
        // Redraws the title so its text follows the new language.
        updateQuestionTitleTV(tvQuestion);
    }

}
