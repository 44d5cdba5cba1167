package com.bytedance.live.sdk.player.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid of spanCount columns (px): rowSpacing between rows, columnSpacing between
 * columns (shared out so every cell keeps the same width), topSpacing above the first row and
 * bottomSpacing below the last.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;
    private final int topSpacing;
    private final int bottomSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing, int topSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        outRect.top = position < spanCount ? topSpacing : rowSpacing;
        outRect.bottom = position / spanCount == (state.getItemCount() - 1) / spanCount ? bottomSpacing : 0;
    }
}
