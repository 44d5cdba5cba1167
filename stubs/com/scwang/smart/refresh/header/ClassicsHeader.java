// Stand-in for the classic header of SmartRefreshLayout 2 (io.github.scwang90:refresh-header-classics
// 2.1.0, built against the old support library, which is not served): a centred title that names the
// state of the pull, from the texts in the protected fields.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class ClassicsHeader extends FrameLayout {
    protected String mTextPulling = "Pull Down To Refresh";
    protected String mTextRefreshing = "Refreshing...";
    protected String mTextRelease = "Release To Refresh";
    protected String mTextFinish = "Refresh Success";
    protected final TextView mTitleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitleText = new TextView(context);
        mTitleText.setText(mTextPulling);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Tints only the title. In the library the accent colour also tints the arrow, progress and
     * last-update views, which this stub does not have.
     */
    public ClassicsHeader setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                break;
            case RefreshFinish:
                mTitleText.setText(mTextFinish);
                break;
            default:
                break;
        }
    }
}
