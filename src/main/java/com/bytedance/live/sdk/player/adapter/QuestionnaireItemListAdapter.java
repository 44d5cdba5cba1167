/*
 * Feeds a RecyclerView one header row showing the question count, then one row per questionnaire
 * question, picking a select, input or empty view by question type. Adapter positions are offset
 * by headerCount, so position 0 is the header and position n maps to question n - 1. The
 * constructor resets every question's status and registers on the live-room server's event bus. A
 * USER_REGISTERED message refreshes all rows, and detaching from the RecyclerView unregisters the
 * adapter.
 */
package com.bytedance.live.sdk.player.adapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.view.questionnaire.QuestionnaireEmptyView;
import com.bytedance.live.sdk.player.view.questionnaire.QuestionnaireInputView;
import com.bytedance.live.sdk.player.view.questionnaire.QuestionnaireSelectView;

import java.util.List;

public class QuestionnaireItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so each
     * must stay distinct.
     */
    private final int EMPTY_VIEW = 1;
    private final int INPUT_VIEW = 2;
    private final int SELECT_VIEW = 3;
    private final int QUESTION_NUM_VIEW = 4;

    /**
     * Held as returned by the questionnaire, with no copy made here; getQuestions hands out this
     * same list.
     */
    private final List<QuestionnaireQuestion> questions;
    private QuestionnaireContext questionnaireContext;
    private TVULiveRoomServer server;

    /**
     * Number of rows before the first question; every conversion from adapter position to question
     * index subtracts it.
     */
    final int headerCount = 1;
    private EventBus eventBus;

    public QuestionnaireItemListAdapter(QuestionnaireContext questionnaire) {
        questions = questionnaire.getQuestions();
        questionnaireContext = questionnaire;
        // The reset runs before any row is bound, so views built later start from each question's
        // reset state.
        for (QuestionnaireQuestion question : questions) {
            question.resetStatus();
        }
        // The same bus is used to register here and to unregister in onDetachedFromRecyclerView.
        server = TVULiveRoomServer.Holder.getServer();
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 3 questions give 4 rows, and an empty question list still
        // shows the header row.
        return questions.size() + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount) {
            return QUESTION_NUM_VIEW;
        }
        // With one header row, position 2 maps to questions.get(1).
        QuestionnaireQuestion item = questions.get(position - headerCount);
        switch (item.getQuestionType()) {
            case SELECT_CHECKBOX:
            case SELECT_RADIO:
                return SELECT_VIEW;
            case PERSONAL_INFO_EMAIL:
            case PERSONAL_INFO_NICKNAME:
            case PERSONAL_INFO_PHONE_NUMBER:
            case BLANK_FILLING:
                return INPUT_VIEW;
            // Any other question type still gets a row, rendered by the empty view.
            default:
                return EMPTY_VIEW;
        }
    }

    public List<QuestionnaireQuestion> getQuestions() {
        return questions;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text is set when the view is created, so there is nothing to bind.
        if (position < headerCount) {
            return;
        }
        int relativePosition = position - headerCount;
        QuestionnaireQuestion question = questions.get(relativePosition);
        // Views receive the zero-based question index, not the adapter position.
        if (holder instanceof InputViewHolder) {
            ((InputViewHolder) holder).bind(question, relativePosition);
        } else if (holder instanceof SelectViewHolder) {
            ((SelectViewHolder) holder).bind(question, relativePosition);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind(question, relativePosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case QUESTION_NUM_VIEW: {
                TextView textView = new TextView(parent.getContext());
                textView.setTextColor(Color.parseColor("#282F38"));
                textView.setTextSize(12);
                // The count is formatted only once, at creation. The header is never rebound, so
                // its text keeps the value of questions.size() at that moment, even after
                // notifyDataSetChanged.
                textView.setText(String.format(LanguageManager.getInstance().getI18nString("questionnaire_question_count"), questions.size()));
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 20 dp on each side, converted to pixels for the screen density.
                layoutParams.leftMargin = layoutParams.rightMargin = SizeUtils.dp2px(20);
                textView.setLayoutParams(layoutParams);
                return new HeaderViewHolder(textView);
            }
            case INPUT_VIEW: {
                QuestionnaireInputView inputView = new QuestionnaireInputView(parent.getContext(), questionnaireContext);
                inputView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new InputViewHolder(inputView);
            }
            case SELECT_VIEW: {
                QuestionnaireSelectView selectView = new QuestionnaireSelectView(parent.getContext(), questionnaireContext);
                selectView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SelectViewHolder(selectView);
            }
            default:
                // Unlike the other views, the empty view also takes the parent ViewGroup and gets
                // no layout params here.
                QuestionnaireEmptyView view = new QuestionnaireEmptyView(parent.getContext(), parent);
                return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pairs with the registration in the constructor, so the bus stops delivering events to
        // this adapter.
        BusHelper.unRegister(eventBus, this);
    }

    @Subscribe
    public void onEvent(MessageWrapper event) {
        // Other message codes are ignored; USER_REGISTERED rebinds every question row through
        // onBindViewHolder.
        if (event.mCode == MessageWrapper.Code.USER_REGISTERED) {
            notifyDataSetChanged();
        }
    }

    /**
     * Each holder only keeps its questionnaire view and forwards bind to it with the question and
     * its index.
     */
    static class InputViewHolder extends RecyclerView.ViewHolder {
        private final QuestionnaireInputView inputView;

        public InputViewHolder(QuestionnaireInputView inputView) {
            super(inputView);
            this.inputView = inputView;
        }

        public void bind(QuestionnaireQuestion question, int position) {
            this.inputView.bind(question, position);
        }
    }

    static class SelectViewHolder extends RecyclerView.ViewHolder {
        private final QuestionnaireSelectView selectView;

        public SelectViewHolder(QuestionnaireSelectView selectView) {
            super(selectView);
            this.selectView = selectView;
        }

        public void bind(QuestionnaireQuestion question, int position) {
            this.selectView.bind(question, position);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final QuestionnaireEmptyView emptyView;

        public EmptyViewHolder(QuestionnaireEmptyView emptyView) {
            super(emptyView);
            this.emptyView = emptyView;
        }

        public void bind(QuestionnaireQuestion question, int position) {
            this.emptyView.bind(question, position);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public HeaderViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        /**
         * Left empty: onBindViewHolder returns early for the header and never calls this.
         */
        public void bind() {
        }
    }

}
