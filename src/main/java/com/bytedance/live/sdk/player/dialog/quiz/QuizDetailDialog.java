/*
 * Shows a quiz question in a full-size dialog anchored to the bottom, lets the user pick options
 * and submit them, and shows the right answer, the user's answer and per-option counts once
 * answers are published. The dialog holds a QuizContext and a QuizAnswerResult that may be null.
 * updateByQuiz pushes both into the title, the options adapter, the countdown and the confirm
 * button, and it runs again after each server reply, each quiz-status change and each
 * onAnswerPublished call. The nested adapter keeps the user's unsent picks in localOptions, which
 * submitQuiz sends. A property callback on the QuizContext is registered in the constructor and
 * removed when the dialog leaves the window.
 */
package com.bytedance.live.sdk.player.dialog.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogQuizDetailBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.generate.Option;
import com.bytedance.live.sdk.player.model.vo.generate.QuizAnswerResult;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.response.QuizAnswerResponse;

import java.util.ArrayList;
import java.util.List;

public class QuizDetailDialog extends BaseDialog {

    private QuizContext quizContext;
    /**
     * The user's answer state; null until it is passed in or fetched, and every branch of the
     * button logic first checks this for null.
     */
    private QuizAnswerResult quizAnswerResult;
    private TvuDialogQuizDetailBinding binding;
    private QuizOptionsAdapter adapter;
    private UserManager userManager;
    private ServiceApi serviceApi;

    public QuizDetailDialog(Context context, QuizContext quizContext, QuizAnswerResult quizAnswerResult) {
        super(context);
        // The constructor reads managers from this server without a null check, so showDialog
        // returns early when no server exists.
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        userManager = server.getUserManager();
        serviceApi = server.getServiceApi();
        this.quizContext = quizContext;
        this.quizAnswerResult = quizAnswerResult;
        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root view
        // its layout params without attaching it anywhere.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_quiz_detail, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        binding.closeBtn.setOnClickListener(it -> {
            dismiss();
        });
        // Clicks that reach the root layout itself also close the dialog.
        binding.rootLayout.setOnClickListener(it -> {
            dismiss();
        });
        binding.confirmBtn.setOnClickListener(it -> onClickConfirmBtn());
        binding.quizRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // This decoration reads the adapter field, which is assigned only later in this
        // constructor; that works because offsets are asked for at layout time, after the adapter
        // is set.
        binding.quizRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (adapter.showAnswerHeader()) {
                    // the answer header gets no top offset
                    if (position <= 0) {
                        return;
                    }
                    outRect.top = SizeUtils.dp2px(8);
                } else if (position == 0) {
                    outRect.top = SizeUtils.dp2px(24);
                } else {
                    outRect.top = SizeUtils.dp2px(8);
                }
            }
        });
        // The adapter needs only the context at creation; the answer result reaches it through
        // updateByQuiz just below.
        adapter = new QuizOptionsAdapter(quizContext);
        binding.quizRecyclerview.setAdapter(adapter);
        binding.setCountDownTipStr(languageManager.getI18nString("until_quiz_end"));
        // The callback stays registered until onDetachedFromWindow, so status and countdown
        // changes keep refreshing the dialog while it is shown.
        quizContext.addOnPropertyChangedCallback(propertyChangedCallback);
        updateByQuiz();
    }

    /**
     * Picks an action from the answer state. With no result yet, it logs in first and then fetches
     * the user's answer. With answers published, it closes the dialog. With an answer already
     * sent, it does nothing. Otherwise it submits, but only under quiz status 1, the same status
     * canOperateQuiz requires before any option can be picked.
     */
    private void onClickConfirmBtn() {
        if (this.quizAnswerResult == null) {
            userManager.doJobAfterLogin(s -> {
                if (s) {
                    getSelfAnswerInfo();
                }
            });
        } else {
            if (this.quizAnswerResult.resolveIsAnswerPublished()) {
                dismiss();
            } else if (this.quizAnswerResult.resolveIsSelfAnswered()) {
                //已提交,不可操作
            } else {
                // 还未参加测验
                if (quizContext.getQuizStatus() == 1) {
                    submitQuiz();
                }
            }
        }
    }

    /**
     * Lists the options, with an optional header row at position 0 once answers are published, and
     * tracks the user's local picks.
     */
    static class QuizOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final int ViewTypeHeader = 1;
        final int ViewTypeOption = 2;
        List<Option> optionList = new ArrayList<>();
        /**
         * Option sites the user has tapped but not yet sent; submitQuiz sends this same list
         * object.
         */
        List<String> localOptions = new ArrayList<>();
        QuizAnswerResult quizAnswerResult;
        QuizContext quizContext;
        LanguageManager languageManager = LanguageManager.getInstance();

        public QuizOptionsAdapter(QuizContext quizContext) {
            this.quizContext = quizContext;
        }

        /**
         * Takes options from the result when there is one and from the quiz context otherwise.
         * Local picks are dropped once the user has answered, so checkOptionSelected falls back to
         * the submitted options.
         */
        public void updateQuizAnswer(QuizAnswerResult quizAnswerResult) {
            optionList.clear();
            if (quizAnswerResult == null) {
                optionList.addAll(quizContext.getQuizOptions());
            } else {
                optionList.addAll(quizAnswerResult.getQuizOptions());
                if (quizAnswerResult.resolveIsSelfAnswered()) {
                    localOptions.clear();
                }
            }
            this.quizAnswerResult = quizAnswerResult;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ViewTypeOption) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_quiz_option_item, parent, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new QuizViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_quiz_option_header, parent, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new HeaderViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (showAnswerHeader() && position == 0) {
                HeaderViewHolder headerViewHolder = ((HeaderViewHolder) holder);
                // Lists the right option sites joined by "、" and colours that span green.
                SpanUtils.with(headerViewHolder.rightAnswerTV).append(languageManager.getI18nString("right_answer")).append(StringUtils.join(quizAnswerResult.getRightOptions(), "、")).setForegroundColor(Color.parseColor("#1EBF6F")).create();
                StringBuilder sb = new StringBuilder();
                // The answer line reads "no_answered" when nothing was submitted, "answer_right"
                // when correct, and otherwise the submitted sites followed by "(answer_wrong)".
                // Its colour is green only when isRight, so the unanswered case is coloured red as
                // well.
                if (ServerUtil.isCollectionEmpty(quizAnswerResult.getSubmitOptions())) {
                    sb.append(languageManager.getI18nString("no_answered"));
                } else {
                    if (quizAnswerResult.isRight()) {
                        sb.append(languageManager.getI18nString("answer_right"));
                    } else {
                        sb.append(StringUtils.join(quizAnswerResult.getSubmitOptions(), "、"));
                        sb.append(" (");
                        sb.append(languageManager.getI18nString("answer_wrong"));
                        sb.append(")");
                    }
                }
                SpanUtils.with(headerViewHolder.yourAnswerTV).append(languageManager.getI18nString("your_answer")).append(sb.toString()).setForegroundColor(Color.parseColor(quizAnswerResult.isRight() ? "#1EBF6F" : "#F65159")).create();
                // The analysis row is hidden when there is no analysis text, so an empty analysis
                // leaves no blank label.
                if (StringUtils.isEmpty(quizAnswerResult.getQuizAnalysis())) {
                    headerViewHolder.answerAnalysisTV.setVisibility(View.GONE);
                } else {
                    headerViewHolder.answerAnalysisTV.setVisibility(View.VISIBLE);
                    headerViewHolder.answerAnalysisTV.setText(languageManager.getI18nString("answer_analysis") + quizAnswerResult.getQuizAnalysis());
                }
            } else {
                // Shifts the adapter position past the header row. For example, adapter position 3
                // maps to optionList index 2.
                if (showAnswerHeader()) {
                    position--;
                }
                QuizViewHolder viewHolder = (QuizViewHolder) holder;
                Option option = optionList.get(position);
                viewHolder.titleTV.setText(option.getOptionSite() + "." + option.getOptionName());
                // The site is the key for selection, and both the row and its status icon take the
                // same selected state.
                boolean optionSelected = checkOptionSelected(option.getOptionSite());
                viewHolder.itemView.setSelected(optionSelected);
                // Title type 0 uses the single-choice icon; any other value uses the multi-choice
                // icon, matching selectOption's rules.
                if (quizContext.getQuizTitleType() == 0) {//单选
                    viewHolder.statusIV.setImageResource(R.drawable.tvu_selection_single_icon);
                } else {//多选
                    viewHolder.statusIV.setImageResource(R.drawable.tvu_selection_multi_icon);
                }
                viewHolder.statusIV.setSelected(optionSelected);
                // Vote counts, percent and progress bar appear only after publication; the bar
                // gets the same rounded percent as the text.
                if (showAnswerHeader()) {
                    viewHolder.quizAnswerCountLL.setVisibility(View.VISIBLE);
                    viewHolder.quizSelectCountTV.setText(String.format(languageManager.getI18nString("people_count"), option.getOptionCount()));
                    // The percent is rounded to a whole number, e.g. 33.5 becomes 34.
                    int percent = Math.round(option.resolveOptionPercent());
                    viewHolder.quizPercentTV.setText(String.format("%d%%", percent));
                    viewHolder.progressBar.setProgress(percent);
                } else {
                    viewHolder.quizAnswerCountLL.setVisibility(View.GONE);
                }
                // The option is stored as the view tag so the shared click listener can tell which
                // row was tapped.
                viewHolder.itemView.setTag(option);
                viewHolder.itemView.setOnClickListener(optionClickListener);
            }
        }

        /**
         * One listener serves all rows. Taps are ignored unless canOperateQuiz allows them. A full
         * rebind follows each pick because, in single choice, picking one option clears the mark
         * on another row.
         */
        View.OnClickListener optionClickListener = view -> {
            if (!canOperateQuiz()) {
                return;
            }
            Option option = (Option) view.getTag();
            selectOption(option.getOptionSite());
            notifyDataSetChanged();
        };

        @Override
        public int getItemViewType(int position) {
            if (showAnswerHeader() && position == 0) {
                return ViewTypeHeader;
            }
            return ViewTypeOption;
        }

        /**
         * Counts the header as one extra row; for example, 4 options with answers published give 5
         * rows.
         */
        @Override
        public int getItemCount() {
            int length = optionList.size();
            if (showAnswerHeader()) {
                length += 1;
            }
            return length;
        }

        /**
         * The header shows only when a result exists and reports its answers as published;
         * getItemViewType, getItemCount and the item decoration all depend on this.
         */
        public boolean showAnswerHeader() {
            return quizAnswerResult != null && quizAnswerResult.resolveIsAnswerPublished();
        }

        /**
         * Local picks take priority. Failing that, a site counts as selected only if the user has
         * answered and the server's submitted options contain it. The argument passed in is the
         * option site.
         */
        private boolean checkOptionSelected(String optionName) {
            if (localOptions.contains(optionName)) {
                return true;
            }
            if (quizAnswerResult != null && quizAnswerResult.resolveIsSelfAnswered()) {
                return quizAnswerResult.getSubmitOptions().contains(optionName);
            }
            return false;
        }

        /**
         * In single choice (title type 0) the list is cleared and the new site is added, so it
         * always ends with one entry. In multiple choice a tap toggles: with [A], tapping A gives
         * [] and tapping B gives [A, B].
         */
        private void selectOption(String optionName) {
            if (quizContext.getQuizTitleType() == 0) { //单选
                localOptions.clear();
            } else {//多选
                if (localOptions.contains(optionName)) {
                    localOptions.remove(optionName);
                    return;
                }
            }
            localOptions.add(optionName);
        }

        /**
         * Picks are allowed only while quiz status is 1 and the user has no answer on record,
         * whether because no result is loaded yet or because the result says they have not
         * answered.
         */
        private boolean canOperateQuiz() {
            if (quizContext.getQuizStatus() == 1) {
                if (quizAnswerResult == null || !quizAnswerResult.resolveIsSelfAnswered()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the live list, not a copy, so later taps change what the caller holds.
         */
        public List<String> getLocalOptions() {
            return localOptions;
        }
    }

    static class QuizViewHolder extends RecyclerView.ViewHolder {
        ImageView statusIV;
        TextView titleTV;
        LinearLayout quizAnswerCountLL;
        TextView quizSelectCountTV;
        TextView quizPercentTV;
        ProgressBar progressBar;

        public QuizViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIV = itemView.findViewById(R.id.option_status_iv);
            titleTV = itemView.findViewById(R.id.option_title_tv);
            quizAnswerCountLL = itemView.findViewById(R.id.quiz_answer_count_ll);
            quizSelectCountTV = itemView.findViewById(R.id.option_select_count_tv);
            quizPercentTV = itemView.findViewById(R.id.option_percent_tv);
            progressBar = itemView.findViewById(R.id.option_progressbar);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView yourAnswerTV;
        TextView rightAnswerTV;
        TextView answerAnalysisTV;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            yourAnswerTV = itemView.findViewById(R.id.your_answer_tv);
            rightAnswerTV = itemView.findViewById(R.id.right_answer_tv);
            answerAnalysisTV = itemView.findViewById(R.id.answer_analysis_tv);
        }
    }

    /**
     * 开启答题界面
     */
    public static QuizDetailDialog showDialog(Context context, QuizContext quizContext, QuizAnswerResult quizAnswerResult) {
        // With no server the constructor could not get its managers, so this returns null instead
        // of a dialog; callers must allow for that.
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return null;
        }
        QuizDetailDialog dialog = new QuizDetailDialog(context, quizContext, quizAnswerResult);
        dialog.show();
        return dialog;
    }

    /**
     * Replaces the whole result with the server's copy and refreshes everything. On failure
     * nothing changes, so the button stays as it was.
     */
    private void getSelfAnswerInfo() {
        serviceApi.getQuizAnswerDetail(quizContext.getQuizID(), new ServiceApi.ResultCallback<QuizAnswerResponse>() {
            @Override
            public void onSuccess(QuizAnswerResponse response) {
                quizAnswerResult = response.getResult();
                updateByQuiz();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Blocks sending with no picks and shows a tip instead.
     */
    private void submitQuiz() {
        List<String> localOptions = adapter.getLocalOptions();
        if (ServerUtil.isCollectionEmpty(localOptions)) {
            ToastUtil.displayToast(languageManager.getI18nString("select_option_tip"));
            return;
        }
        serviceApi.submitQuiz(quizContext.getQuizID(), localOptions, new ServiceApi.ResultCallback<QuizAnswerResponse>() {
            @Override
            public void onSuccess(QuizAnswerResponse response) {
                QuizAnswerResult quizAnswerResult = response.getResult();
                // If answers are not yet published, the user gets a success toast and the dialog
                // closes. In both cases the new result is stored and pushed to the views, so when
                // answers are already published the dialog stays open and shows the header.
                if (!quizAnswerResult.resolveIsAnswerPublished()) {
                    ToastUtil.displayToast(languageManager.getI18nString("quiz_submit_success_tip"));
                    dismiss();
                }
                QuizDetailDialog.this.quizAnswerResult = quizAnswerResult;
                updateByQuiz();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Rebuilds the title, options, countdown and confirm button from the current quiz and result.
     * It is safe to call repeatedly because every step overwrites its view.
     */
    private void updateByQuiz() {
        binding.quizOptionTypeTv.setText(String.format("[%s]", quizContext.getChoiceTypeStr()));
        binding.quizTitleTv.setText(quizContext.getQuizTitle());
        adapter.updateQuizAnswer(quizAnswerResult);
        updateLeftTime();
        // The default blue is set first so only the disabled cases, submitted and quiz ended, need
        // to switch to the paler colour.
        binding.confirmBtn.setBackGroundColor(Color.parseColor("#3469FF"));
        // With no result, the label is "join_quiz" under status 1 and "see_result" otherwise; both
        // lead to a login and a fetch in onClickConfirmBtn.
        if (this.quizAnswerResult == null) {//未答
            if (quizContext.getQuizStatus() == 1) {
                binding.confirmBtn.setText(languageManager.getI18nString("join_quiz"));
            } else {
                binding.confirmBtn.setText(languageManager.getI18nString("see_result"));
            }
        } else {//已答
            if (this.quizAnswerResult.resolveIsAnswerPublished()) {//已公布结果
                binding.confirmBtn.setText(languageManager.getI18nString("keep_watch_live"));
            } else {
                if (this.quizAnswerResult.resolveIsSelfAnswered()) {
                    binding.confirmBtn.setBackGroundColor(Color.parseColor("#8BAEFF"));
                    binding.confirmBtn.setText(languageManager.getI18nString("submitted"));
                } else {
                    if (quizContext.getQuizStatus() == 1) {
                        binding.confirmBtn.setText(languageManager.getI18nString("confirm_submit"));
                    } else {
                        binding.confirmBtn.setBackGroundColor(Color.parseColor("#8BAEFF"));
                        binding.confirmBtn.setText(languageManager.getI18nString("quiz_ended"));
                    }
                }
            }
        }
    }

    private void updateLeftTime() {
        // The countdown is hidden once answers are published or the result type is 2; otherwise it
        // is shown, including while the result is still null.
        if (quizAnswerResult != null && (quizAnswerResult.resolveIsAnswerPublished() || quizAnswerResult.getQuizResultType() == 2)) {
            binding.quizCountdownLl.setVisibility(View.GONE);
        } else {
            binding.quizCountdownLl.setVisibility(View.VISIBLE);
            long leftTimeToDeadLine = quizContext.getLeftTimeToDeadLine();
            // Under 10,000 ms, that is under ten seconds left, the countdown switches to red
            // colours; otherwise it uses blue.
            if (leftTimeToDeadLine < 10000) {
                binding.quizCountdownIcon.setImageResource(R.mipmap.tvu_icon_alarm_red);
                binding.setCountDownTextColor(Color.parseColor("#E63F3F"));
                binding.quizCountdownMinTv.setBackGroundColor(Color.parseColor("#FFECE8"));
                binding.quizCountdownSecTv.setBackGroundColor(Color.parseColor("#FFECE8"));
            } else {
                binding.quizCountdownIcon.setImageResource(R.mipmap.tvu_icon_alarm_blue);
                binding.setCountDownTextColor(Color.parseColor("#3370FF"));
                binding.quizCountdownMinTv.setBackGroundColor(Color.parseColor("#E8F3FF"));
                binding.quizCountdownSecTv.setBackGroundColor(Color.parseColor("#E8F3FF"));
            }
            // Milliseconds become whole seconds and are formatted as minutes and seconds, then
            // split. For example, 95,000 ms gives 95 s, which formats as "01:35" and fills the two
            // boxes with "01" and "35".
            String formatDuration = DateUtils.formatElapsedTime(leftTimeToDeadLine / 1000);
            String[] parts = formatDuration.split(":");
            binding.quizCountdownMinTv.setText(parts[0]);
            binding.quizCountdownSecTv.setText(parts[1]);
        }
    }

    public QuizContext getQuizContext() {
        return quizContext;
    }

    /**
     * Merges the published fields into the held result while keeping its submitted options, so the
     * header can show both the right answer and the user's own answer. With no result held, it
     * only refreshes from the quiz context, and the published data passed in is not used.
     */
    public void onAnswerPublished(QuizAnswerResult quizAnswerResult) {
        if (this.quizAnswerResult != null) {
            this.quizAnswerResult.setQuizResultType(quizAnswerResult.getQuizResultType());
            this.quizAnswerResult.setQuizAnalysis(quizAnswerResult.getQuizAnalysis());
            this.quizAnswerResult.setRightOptions(quizAnswerResult.getRightOptions());
            this.quizAnswerResult.setQuizID(quizAnswerResult.getQuizID());
            this.quizAnswerResult.setQuizOptions(quizAnswerResult.getQuizOptions());
        }
        updateByQuiz();
    }

    /**
     * A quiz status change needs a full refresh of the button and the options; a countdown tick
     * updates only the timer views.
     */
    private Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            if (propertyId == BR.quizStatus) {
                updateByQuiz();
            } else if (propertyId == BR.leftTimeToDeadLine) {
                updateLeftTime();
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the callback added in the constructor so the quiz context stops pushing
        // updates into views that are no longer in the window.
        quizContext.removeOnPropertyChangedCallback(propertyChangedCallback);
    }
}
