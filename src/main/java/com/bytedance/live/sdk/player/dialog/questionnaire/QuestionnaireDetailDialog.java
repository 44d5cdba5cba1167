/*
 * Picks one of two layouts when it is built. If real-name mode is on (value 1) and the viewer has
 * already filled the questionnaire, only the answered page is built. Otherwise the form lists the
 * questions through QuestionnaireItemListAdapter. On confirm, the dialog first sends the viewer to
 * login when the questionnaire manager says login is needed. Otherwise it validates and collects
 * every answer, redraws the list, and sends the answers with submitQuestionnaire only if all of
 * them pass. On success it marks the shared QuestionnaireContext as filled and replaces its own
 * content with the answered page.
 */
package com.bytedance.live.sdk.player.dialog.questionnaire;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireAnsweredBinding;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireDetailBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.adapter.QuestionnaireItemListAdapter;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireOption;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestionType;
import com.bytedance.live.sdk.player.model.vo.response.StatusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire to fill in; one the viewer already filled in (real-name mode) shows the
 * "answered" page instead. Confirm checks every answer, sends them and shows the answered page.
 */
public class QuestionnaireDetailDialog extends BaseDialog {
    private final QuestionnaireContext questionnaireContext;

    public QuestionnaireDetailDialog(Context context, QuestionnaireContext questionnaireContext) {
        super(context);
        this.questionnaireContext = questionnaireContext;
        // Both conditions must hold. For example, isRealNameEnable 0 with isUserFilled true still
        // opens the form.
        if (questionnaireContext.getIsRealNameEnable() == 1 && questionnaireContext.getIsUserFilled()) {
            showAnswered();
            // Returning here skips the form, so no adapter or confirm button exists for this
            // instance.
            return;
        }
        TvuDialogQuestionnaireDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_questionnaire_detail, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        binding.closeBtn.setOnClickListener(v -> dismiss());
        binding.title.setText(LanguageManager.getLanguageString(questionnaireContext.getTitle()));
        binding.description.setText(LanguageManager.getLanguageString(questionnaireContext.getDescription()));
        QuestionnaireItemListAdapter adapter = new QuestionnaireItemListAdapter(questionnaireContext);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.confirmBtn.setText(languageManager.getI18nString("confirm_submit"));
        binding.confirmBtn.setOnClickListener(v -> submit(adapter));
    }

    private void submit(QuestionnaireItemListAdapter adapter) {
        if (roomServer.getQuestionnaireManager().checkLoginNeeded(questionnaireContext)) {
            // The callback given to doJobAfterLogin does nothing. After logging in, the viewer
            // must press confirm again, and nothing is validated or sent on this pass.
            roomServer.getUserManager().doJobAfterLogin(b -> {
            });
            return;
        }
        boolean valid = true;
        List<Object> answers = new ArrayList<>();
        for (QuestionnaireQuestion question : adapter.getQuestions()) {
            // Every question is flagged and verified, with no early exit, so one failing answer
            // does not stop the others being checked. valid stays true only if each
            // localAnswerVerify returns 0.
            question.setLocalCheckFill(true);
            valid &= question.localAnswerVerify() == 0;
            // Choice questions add a list of their checked option ids, in option order. For
            // example, options 11, 12 and 13 with 11 and 13 checked give [11, 13], and a choice
            // with nothing checked gives an empty list. Any other type adds its local answer value
            // as it is.
            if (question.getQuestionType() == QuestionnaireQuestionType.SELECT_RADIO
                    || question.getQuestionType() == QuestionnaireQuestionType.SELECT_CHECKBOX) {
                List<Long> chosen = new ArrayList<>();
                for (QuestionnaireOption option : question.getOptions()) {
                    if (question.generateIsOptionChecked(option.getOptionId())) {
                        chosen.add(option.getOptionId());
                    }
                }
                answers.add(chosen);
            } else {
                answers.add(question.getLocalAnswer().Answer);
            }
        }
        // This refresh runs even when validation fails, so the list is redrawn with the flags set
        // above before the early return.
        adapter.notifyDataSetChanged();
        if (!valid) {
            return;
        }
        // answers has one entry per question, in the order adapter.getQuestions returned them.
        roomServer.getServiceApi().submitQuestionnaire(questionnaireContext.getQuestionnaireId(), answers,
                new ServiceApi.ResultCallback<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse response) {
                        // The shared context is updated before the page swap, so anything else
                        // reading this context sees the questionnaire as filled.
                        questionnaireContext.setIsUserFilled(true);
                        showAnswered();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure a toast shows the code and message, such as "500 error", and
                        // the form stays as it was so it can be submitted again.
                        ToastUtil.displayToast(code + " " + msg);
                    }
                });
    }

    /**
     * Replaces the whole content view, so after a submit the form and its adapter are discarded.
     * The description area shows the post-commit text, not the questionnaire's description.
     */
    private void showAnswered() {
        TvuDialogQuestionnaireAnsweredBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_questionnaire_answered, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        binding.closeBtn.setOnClickListener(v -> dismiss());
        binding.title.setText(LanguageManager.getLanguageString(questionnaireContext.getTitle()));
        binding.description.setText(LanguageManager.getLanguageString(questionnaireContext.getPostCommitShowText()));
        binding.questionnaireAnsweredTipTv.setText(languageManager.getI18nString("submitted"));
    }
}
