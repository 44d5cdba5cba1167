package com.bytedance.live.sdk.player.view.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;

/**
 * The row of a question whose type the questionnaire can't show: it spans the list (parent) and
 * takes no height.
 */
public class QuestionnaireEmptyView extends View {
    public QuestionnaireEmptyView(Context context, ViewGroup parent) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void bind(QuestionnaireQuestion question, int position) {
        // nothing of the question is shown
    }
}
