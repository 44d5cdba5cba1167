/*
 * Hosts the comment list layout, whose content exists only after attachRoomServer inflates it with
 * data binding and hands it the global custom settings and the server's comment config model. The
 * showCommentBottomBar flag controls the send button and may be set before or after attaching,
 * since updateView reapplies it once the binding exists. Inside an Activity, a touch down outside
 * the currently focused EditText clears its focus and hides the soft keyboard.
 */
package com.bytedance.live.sdk.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewCommentListViewBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

public class TVUCommentListView extends FrameLayout {

    TVULiveRoomServer server;
    TvuViewCommentListViewBinding binding;
    private boolean showCommentBottomBar = true;

    public TVUCommentListView(@NonNull Context context) {
        this(context, null);
    }

    public TVUCommentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing before attachRoomServer; the stored flag is applied when the binding is
     * created.
     */
    private void updateView() {
        if (binding == null) {
            return;
        }
        binding.commentSendBtnView.setVisibility(showCommentBottomBar ? VISIBLE : GONE);
    }

    public void attachRoomServer(TVULiveRoomServer server) {
        this.server = server;
        // Clears views from an earlier attach, so calling this again replaces the layout rather
        // than stacking a second copy.
        removeAllViews();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_comment_list_view, this, true);
        // While the editor has focus the send button is hidden but keeps its space; on losing
        // focus the button returns and the editor is removed from layout, independent of
        // showCommentBottomBar.
        binding.commentEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.commentSendBtnView.setVisibility(View.INVISIBLE);
            } else {
                binding.commentSendBtnView.setVisibility(View.VISIBLE);
                binding.commentEditText.setVisibility(View.GONE);
            }
        });

        binding.setCustomSettings(CustomSettings.Holder.mSettings);
        binding.setCommentConfigModel(server.getCommentDataManager().getCommentConfigModel());
        updateView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return super.dispatchTouchEvent(ev);
        }
        Activity activity = (Activity) context;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The focused view can be any EditText in the Activity, not only one inside this
                // layout.
                View v = activity.getCurrentFocus();
                if (v instanceof EditText) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int left = location[0], top = location[1], right = left
                            + v.getMeasuredWidth(), bottom = top + v.getMeasuredHeight();
                    // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏软键盘
                    if (!new Rect(left, top, right, bottom).contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        v.clearFocus();
                        KeyboardUtils.hideSoftInput(v);
                        // Returning false on ACTION_DOWN means the tap that dismisses the keyboard
                        // is not delivered to the children, and the rest of that gesture is not
                        // sent to this view.
                        return false;
                    }
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isShowCommentBottomBar() {
        return showCommentBottomBar;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setShowCommentBottomBar(boolean showCommentBottomBar) {
        this.showCommentBottomBar = showCommentBottomBar;
        updateView();
    }
}
