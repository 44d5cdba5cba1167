/*
 * A menu page that lists hot comments in a RecyclerView and shows an empty layout when there are
 * none. An anonymous CommentDataListenerAdapter is subscribed to the comment data observer, and
 * each onHotCommentChanged pushes the new list into HotCommentListAdapter via updateAdapter. The
 * listener is registered in init and again on each attach, and removed on detach. Language changes
 * refresh the empty-state text.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuCommentHotCommentBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.HotCommentListAdapter;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.view.menu.BaseMenuPageView;

import java.util.List;
import java.util.Properties;

public class HotCommentListView extends BaseMenuPageView {

    /**
     * 热门评论适配器
     */
    HotCommentListAdapter hotCommentListAdapter;

    /**
     * 评论管理类
     */
    CommentDataManager commentDataManager;

    /**
     * 数据观察者
     */
    CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
        @Override
        public void onHotCommentChanged(List<SingleHotCommentModel> list) {
            super.onHotCommentChanged(list);
            updateAdapter(list);
        }
    };

    /**
     * 热门评论布局绑定
     */
    TvuCommentHotCommentBinding hotCommentBinding;

    public HotCommentListView(Context context) {
        this(context, null);
    }

    public HotCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化数据
        commentDataManager = server.getCommentDataManager();
        // Registering here, at construction, means updates can arrive before the view is ever
        // attached.
        commentDataManager.getCommentDataObserver().addListener(commentDataListener);
        hotCommentListAdapter = new HotCommentListAdapter(server);
        // 加载布局
        hotCommentBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.tvu_comment_hot_comment, this, true);
        hotCommentBinding.setCustomSettings(CustomSettings.Holder.mSettings);
        hotCommentBinding.commentList.setLayoutManager(new RecyclerViewLayoutManager(this.context));
        hotCommentBinding.commentList.setAdapter(hotCommentListAdapter);
        // Gives every item, the first included, a 6 dp top gap.
        hotCommentBinding.commentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildAdapterPosition(view);
                outRect.top = SizeUtils.dp2px(6);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        commentDataManager.getCommentDataObserver().addListener(commentDataListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed before super runs, so no list update reaches this view once
        // detaching begins.
        commentDataManager.getCommentDataObserver().removeListener(commentDataListener);
        super.onDetachedFromWindow();
    }

    private void updateAdapter(List<SingleHotCommentModel> list) {
        // An empty list shows the empty layout and clears the adapter's backing list in place
        // before notifying. A non-empty list hides the empty layout and goes through updateModels.
        if (list.isEmpty()) {
            hotCommentBinding.emptyLayout.setVisibility(View.VISIBLE);
            hotCommentListAdapter.getModels().clear();
            hotCommentListAdapter.notifyDataSetChanged();
        } else {
            hotCommentBinding.emptyLayout.setVisibility(View.GONE);
            hotCommentListAdapter.updateModels(list);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE newLanguage, int index, Properties props) {
        super.onLanguageChanged(newLanguage, index, props);
        // 热门评论
        hotCommentBinding.noComments.setText(languageManager.getCurProperties().getProperty("no_comments"));
    }
}
