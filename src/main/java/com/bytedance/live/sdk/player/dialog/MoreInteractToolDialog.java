/*
 * Builds a full-width dialog anchored to the bottom of the screen. Its grid has four columns and
 * holds one TextView per InteractFloatViewListener, with that listener's icon drawn above its
 * text. The constructor inflates the binding, localises the title and the cancel button, sets the
 * column count and fills the grid once. updateGrid can be called again later to rebuild the cells
 * from a changed list.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogMoreInteractToolBinding;
import com.bytedance.live.sdk.player.listener.InteractFloatViewListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.List;

/**
 * The interact tools that don't fit in the floating column, as a grid of icon-over-text cells in a
 * bottom sheet; tapping a cell closes the sheet and opens that tool.
 */
public class MoreInteractToolDialog extends Dialog {
    private static final int COLUMNS = 4;
    private final TvuDialogMoreInteractToolBinding binding;

    public MoreInteractToolDialog(Context context, List<InteractFloatViewListener> floatViews) {
        super(context, R.style.TvuLiveBottomDialog);
        binding = TvuDialogMoreInteractToolBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.titleTv.setText(LanguageManager.getInstance().getI18nString("more"));
        binding.cancelBtn.setText(LanguageManager.getInstance().getI18nString("cancel"));
        binding.cancelBtn.setOnClickListener(v -> dismiss());
        binding.interactToolGrid.setColumnCount(COLUMNS);
        updateGrid(floatViews);
    }

    public void updateGrid(List<InteractFloatViewListener> floatViews) {
        // Clearing first makes each call a full rebuild, so passing the same list twice does not
        // duplicate cells. An empty list leaves the grid empty.
        binding.interactToolGrid.removeAllViews();
        for (InteractFloatViewListener floatView : floatViews) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(floatView.getTextStr());
            cell.setCompoundDrawablesWithIntrinsicBounds(null, floatView.getIconDrawable(), null, null);
            cell.setCompoundDrawablePadding(SizeUtils.dp2px(4));
            cell.setOnClickListener(v -> {
                // The sheet is dismissed before the tool's own click handler runs, so it is
                // already closing when the tool opens whatever it shows.
                dismiss();
                floatView.onClickFloatView();
            });
            binding.interactToolGrid.addView(cell);
        }
    }
}
