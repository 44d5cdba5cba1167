// Stand-in for SmartRefreshLayout 2 (see api/RefreshLayout): a header (first child) over a content
// view (second child). Dragging the content down from its top moves both by half the drag; let go
// past the header's height, the header stays open and the listener is told to refresh;
// finishRefresh shows the header's finish text, then closes it after FINISH_DURATION ms.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int FINISH_DURATION = 500;
    private final int touchSlop;
    private OnRefreshListener listener;
    private RefreshState state = RefreshState.None;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            moveState(RefreshState.RefreshFinish);
            postDelayed(() -> {
                setOffset(0);
                moveState(RefreshState.None);
            }, FINISH_DURATION);
        }
        return this;
    }

    private void moveState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        // Only a ClassicsHeader as the first child hears of state changes, while the library
        // notifies whatever header it holds.
        if (getChildAt(0) instanceof ClassicsHeader) {
            ((ClassicsHeader) getChildAt(0)).onStateChanged(this, oldState, newState);
        }
    }

    /**
     * The offset changes at once through a relayout, unlike the library, which animates the header
     * open and shut.
     */
    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        View content = getChildAt(1);
        measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(content.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = getChildAt(0);
        header.layout(0, offset - header.getMeasuredHeight(), r - l, offset);
        getChildAt(1).layout(0, offset, r - l, offset + b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Pulls are caught here only by intercepting touches, while the library also takes them
        // through nested scrolling.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None
                && ev.getY() - downY > touchSlop && !getChildAt(1).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int headerHeight = getChildAt(0).getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None || state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                    setOffset(Math.max(0, (int) ((ev.getY() - downY) / 2)));
                    moveState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    setOffset(headerHeight);
                    moveState(RefreshState.Refreshing);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RefreshState.PullDownToRefresh) {
                    setOffset(0);
                    moveState(RefreshState.None);
                }
                break;
        }
        return true;
    }
}
