package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.databinding.TvuTaskAwardFillInfoPageBinding;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;

/**
 * The page of the task award dialog where a winner gives the contact details for a won award
 * (layout tvu_task_award_fill_info_page, which holds no fields yet); TaskAwardDialog.returnMainPage
 * hides it again.
 */
public class TaskAwardFillInfoPageView extends FrameLayout {
    public TaskAwardFillInfoPageView(Context context) {
        this(context, null);
    }

    public TaskAwardFillInfoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TvuTaskAwardFillInfoPageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void showPage(TaskAwardDialog taskAwardDialog, TaskAwardItemResult result) {
        setVisibility(VISIBLE);
    }
}
