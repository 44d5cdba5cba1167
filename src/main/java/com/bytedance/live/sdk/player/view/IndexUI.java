/*
 * Shows a "position/total" counter label, centred horizontally 50dp from the top of a given
 * parent. handleIndexUI stores the total, writes the label and moves the inner TextView into that
 * parent. updateIndex rewrites the label later, and reset clears it and detaches it. The label is
 * a separate TextView, and this view itself only carries the visibility flag.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.util.UIUtil;

/**
 * 序号
 */
public class IndexUI extends View {
    private int count;

    private TextView indexView;

    public IndexUI(Context context) {
        super(context);
        createView();
    }

    public IndexUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public void createView() {
        indexView = new TextView(getContext());

    }

    /**
     * The parent must return FrameLayout.LayoutParams from addView, because they are cast below.
     * Index 2 with count 5 reads "3/5".
     */
    public void handleIndexUI(ViewGroup parent, int index, int count) {
        this.count = count;

        updateIndex(index);

        UIUtil.removeViewFromParent(indexView);
        parent.addView(indexView);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indexView.getLayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.topMargin = (int) UIUtil.dip2px(getContext(), 50);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        indexView.setLayoutParams(params);
    }

    public void reset() {
        indexView.setText("");
        UIUtil.removeViewFromParent(indexView);
        setVisibility(GONE);
    }

    public void updateIndex(int index) {
        indexView.setText((index + 1) + "/" + count);
        setVisibility(VISIBLE);
    }
}
