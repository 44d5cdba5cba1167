/*
 * A LinearLayoutManager whose layout pass places items in flowing rows, left to right, and wraps
 * to a new row when the next item would overflow the width. Each pass scraps every attached view
 * and lays out all items from the start, using the tallest item in a row as that row's height. No
 * scroll offset is applied, so every item is placed at a fixed position from the top.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoLineFeedRecyclerLayoutManager extends LinearLayoutManager {
    public AutoLineFeedRecyclerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // New item params default to wrap_content in both directions, so each item is measured at
        // its natural size before it is placed in a row.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 将所有已附着的 View 回收到 scrap 缓冲区
        detachAndScrapAttachedViews(recycler);

        //获取布局的宽度
        int width = getWidth();
        int currentWidth = 0;
        int currentHeight = 0;
        int left = 0;
        int top = 0;
        // Every adapter item is laid out in every pass, not only the visible ones.
        for (int i = 0; i < getItemCount(); i++) {

            // 从 Recycler 中获取指定位置的 View
            View child = recycler.getViewForPosition(i);

            //将View添加到RecyclerView中
            addView(child);

            //测量子 View（包含 margin）
            measureChildWithMargins(child, 0, 0);

            //获取View的宽高
            int widthSpace = getDecoratedMeasuredWidth(child);
            int heightSpace = getDecoratedMeasuredHeight(child);

            //记录当前行的总宽度
            currentWidth += widthSpace;

            // For example, with a width of 300 and item widths 120, 120 and 100: the first two fit
            // (running total 240), the third pushes the total to 340, and it starts a new row at x
            // 0..100.
            if (currentWidth <= width) {
                //将View在RecyclerView中布局出来
                layoutDecorated(child, currentWidth - widthSpace, top, currentWidth, top + heightSpace);
                //保持currentHeight最大值
                currentHeight = Math.max(currentHeight, heightSpace);
            } else { // 换到下一行
                if (currentHeight == 0)  // 第一个大于一行
                    currentHeight = heightSpace; // 至少一行的高度

                // The new row's running width starts with this item, so the next item goes
                // immediately to its right.
                currentWidth = widthSpace;
                // The next row starts below the tallest item of the row that just ended.
                top += currentHeight;
                left = 0;
                // 将View在RecyclerView中布局出来
                layoutDecorated(child, left, top, currentWidth, top + heightSpace);
                // Row height restarts at this item's height and grows through the max in the
                // branch above as more items join the row.
                currentHeight = heightSpace; // 新的一行
            }
        }
    }
}
