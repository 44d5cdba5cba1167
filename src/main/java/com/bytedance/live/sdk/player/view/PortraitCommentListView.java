package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.CommentItemListAdapter;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.util.UIUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Properties;
import java.util.Set;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Comment list for the portrait room. It follows new comments while the list is at the bottom.
 * Once the user scrolls away, it stops following and counts unread comments in a tip instead.
 */
public class PortraitCommentListView extends LinearLayout implements LanguageManager.LanguageManagerListener {
    private final String TAG = PortraitCommentListView.class.getSimpleName();

    protected TVULiveRoomServer server;

    private CommentDataManager commentDataManager;
    protected CommentItemListAdapter commentItemListAdapter;

    private final CustomClassicsHeader mCustomClassicsHeader;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLinearLayoutManager;
    private final LinearLayout mNewMessageTip;
    private final RefreshLayout mRefreshLayout;
    private final TextView mNewMessageCount;

    private String mNoMoreCommentContentText;
    private String mGetCommentSuccessfulText;
    private String mMessageCountText;

    private boolean mIsUserScrollMid;
    private int mNewMessageCountNum;

    public PortraitCommentListView(Context context) {
        this(context, null);
    }

    public PortraitCommentListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.tvu_portrait_comment_list, this);

        server = TVULiveRoomServer.Holder.getServer();
        LanguageManager languageManager = server.getLanguageManager();
        // Without a language manager or properties the texts stay null until onLanguageChanged.
        // showNewMessageTip needs mMessageCountText to be a format string by then.
        if (languageManager != null) {
            Properties curProperties = languageManager.getCurProperties();
            if (curProperties != null) {
                mNoMoreCommentContentText = curProperties.getProperty("no_more_historical_comments");
                mGetCommentSuccessfulText = curProperties.getProperty("get_comment_successful");
                mMessageCountText = curProperties.getProperty("message_count");
            }

            languageManager.addListener(this);
        }

        // 数据处理
        commentDataManager = server.getCommentDataManager();
        // These three run before the views below are looked up, so overrides must not use
        // mRecyclerView or the other view fields yet. prepareAdapter must set
        // commentItemListAdapter before it is attached.
        prepareData();
        prepareAdapter();
        childCustomWork();

        mCustomClassicsHeader = findViewById(R.id.refresh_header);
        mRecyclerView = findViewById(R.id.comment_recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mNewMessageTip = findViewById(R.id.new_message_tip);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        mNewMessageCount = findViewById(R.id.new_message_count);
        mNewMessageCountNum = 0;

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(commentItemListAdapter);
        // 设置 ItemDecoration
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets a 6dp bottom gap and only the first one gets a top gap, so there
                // is 6dp above the list and between items. Positions other than 0, including -1
                // for detached views, get the bottom gap only.
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = SizeUtils.dp2px(6);
                if (pos == 0) {
                    outRect.top = SizeUtils.dp2px(6);
                }
            }
        });

        // 关闭 ItemAnimation
        mRecyclerView.setItemAnimator(null);

        // 当不滚动时
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override //屏幕稳定时回调
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-checked on every scroll state change. At the bottom, the unread count is
                // cleared and new comments auto-scroll again. Anywhere else, they only raise the
                // tip.
                if (isSlideToBottom(recyclerView)) {
                    mIsUserScrollMid = false;
                    hideNewMessageTip();
                } else {
                    mIsUserScrollMid = true;
                }
            }
        });

        // Pulling the refresh header down loads older comments.
        mRefreshLayout.setOnRefreshListener((listener) -> requestOldComment());

        mNewMessageCount.setOnClickListener((listener) -> {
            scrollToBottom();
        });
    }

    private void hideNewMessageTip() {
        hideNewMessageTipAni(mNewMessageTip);
        // The next tip counts from zero again.
        mNewMessageCountNum = 0;
    }


    public static void hideNewMessageTipAni(View tipView) {
        // Only a visible tip fades out. It becomes GONE when the fade ends, so it stays on screen
        // during the 180ms.
        if (tipView.getVisibility() != View.VISIBLE) return;
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(180);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tipView.setAnimation(alphaAnimation);
        tipView.startAnimation(alphaAnimation);
    }

    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // At the bottom when the visible part reaches the end, e.g. extent 800 + offset 1200 >=
        // range 2000. Content shorter than the view also counts as the bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    private void showNewMessageTip(int newComments) {
        // The count adds up across batches until the tip is hidden, e.g. 3 then 2 shows 5. It is
        // formatted with the system locale.
        mNewMessageCountNum += newComments;
        mNewMessageCount.setText(String.format(Resources.getSystem().getConfiguration().locale, mMessageCountText, mNewMessageCountNum));
        showNewMessageTipAni(getContext(), mNewMessageTip);
    }

    public static void showNewMessageTipAni(Context context, View tipView) {
        // Starts only from GONE, so further batches while the tip is shown just update its text.
        if (tipView.getVisibility() != View.GONE) return;
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        SpringAnimation translationAnimation = new SpringAnimation(tipView, DynamicAnimation.TRANSLATION_Y, 0.0F);
        translationAnimation.getSpring().setStiffness(257.137F);//弹力
        translationAnimation.getSpring().setDampingRatio(0.592F);//阻尼
        translationAnimation.setStartVelocity(0.0F);
        translationAnimation.setStartValue(UIUtil.dip2px(context, 28.0F));
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tipView.setVisibility(VISIBLE);
                translationAnimation.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tipView.setAnimation(alphaAnimation);
        tipView.startAnimation(alphaAnimation);
    }

    public void prepareData() {
        CommentDataListenerAdapter adapter = new CommentDataListenerAdapter() {

            @Override
            public void onCommentClear() {
                PortraitCommentListView.this.onCommentClear();
            }

            @Override
            public void onCommentsDeleted(Set<Long> deletedMessageIds) {
                PortraitCommentListView.this.onCommentsDeleted(deletedMessageIds);
            }

            @Override
            public void onDeleteBeyondCountLimitMessage(int totalAddCount) {
                PortraitCommentListView.this.onDeleteBeyondCountLimitMessage(totalAddCount);
            }

            @Override
            public void onNewComments(List<SingleCommentModel> newComments) {
                PortraitCommentListView.this.onNewComments(newComments);
            }
        };
        commentDataManager.getCommentDataObserver().addListener(adapter);
    }

    public void prepareAdapter() {
        commentItemListAdapter = new CommentItemListAdapter(server);
    }

    public void childCustomWork() {

    }

    public void onCommentClear() {
        scrollToBottom();
        List<SingleCommentModel> commentList = getCommentList();
        // Removes from the end so the remaining indices stay valid and each notifyItemRemoved(i)
        // matches the item just removed. scrollToBottom runs first to hide the tip and reset the
        // scroll flag.
        for (int i = commentList.size() - 1; i >= 0; i--) {
            commentList.remove(i);
            commentItemListAdapter.notifyItemRemoved(i);
        }
    }

    /**
     * 某些图文信息已删除，界面上曾经添加过，现要移除
     */
    public void onCommentsDeleted(Set<Long> deletedMessageIds) {
        List<SingleCommentModel> commentList = getCommentList();
        // Walks backwards for the same index reason. Ids not in the list are ignored.
        // deletedMessageIds must not be null.
        for (int i = commentList.size() - 1; i >= 0; i--) {
            if (deletedMessageIds.contains(commentList.get(i).getMsgId())) {
                commentList.remove(i);
                commentItemListAdapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * 删除了超过上限的图文信息后，若第一个可见项位置不大于 totalAddCount，则滚动到底端
     */
    public void onDeleteBeyondCountLimitMessage(int totalAddCount) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // findFirstVisibleItemPosition gives -1 when nothing is visible, which also passes this
        // check.
        if (manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).findFirstVisibleItemPosition() <= totalAddCount) {
            scrollToBottom();
        }
    }

    /**
     * 收到新的图文信息，在ui上显示新图文
     *
     * @param newComments 新收到的图文信息列表
     */
    public void onNewComments(List<SingleCommentModel> newComments) {
        List<SingleCommentModel> commentList = getCommentList();
        commentList.addAll(newComments);
        // The start is computed after addAll, e.g. 10 items plus 3 new gives size 13 and an insert
        // at 10..12. An empty batch inserts nothing, but while scrolled away it still shows the
        // tip with an unchanged count.
        commentItemListAdapter.notifyItemRangeInserted(commentList.size() - newComments.size(), newComments.size());
        if (mIsUserScrollMid) {
            // 展示新消息提示
            showNewMessageTip(newComments.size());
        } else {
            // 滚动到底端
            scrollToBottom();
        }
    }

    public List<SingleCommentModel> getCommentList() {
        return commentItemListAdapter.getDataList();
    }

    /**
     * 获取历史评论成功之后调用
     */
    public void finishWithOldComment() {
        mCustomClassicsHeader.setTextFinish(mGetCommentSuccessfulText);
        finishLoadingAnimation();
    }


    public void finishWithNoOldComment() {
        mCustomClassicsHeader.setTextFinish(mNoMoreCommentContentText);
        finishLoadingAnimation();
    }


    public void finishLoadingAnimation() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * 请求更老的信息
     */
    public void requestOldComment() {
        // Both paths end the header animation. A null or empty result shows the no-more-comments
        // text.
        commentDataManager.requestOldComments((result) -> {
            if (ServerUtil.isCollectionEmpty(result)) {
                //没有更多历史评论了
                finishWithNoOldComment();
            } else {
                //获取评论成功
                commentItemListAdapter.addOldDataList(result);
                finishWithOldComment();
            }
        });
    }

    public void scrollToBottom() {
        hideNewMessageTip();
        // The tip is hidden first so its count restarts at zero.
        mRecyclerView.scrollToPosition(getCommentList().size() - 1);
        //滚动到底端，就是已经处于不在手动中间位置，即用户连续滚动时修改为true
        mIsUserScrollMid = false;
    }

    public CustomClassicsHeader getCustomClassicsHeader() {
        return mCustomClassicsHeader;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        server.getLanguageManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        server.getLanguageManager().removeListener(this);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int isSwitchDefaultLanguage, Properties properties) {
        mNoMoreCommentContentText = properties.getProperty("no_more_historical_comments");
        mGetCommentSuccessfulText = properties.getProperty("get_comment_successful");
        mMessageCountText = properties.getProperty("message_count");
        // Re-formats the tip with the current count so a language switch shows up even while the
        // tip is visible. properties must not be null.
        mNewMessageCount.setText(String.format(Resources.getSystem().getConfiguration().locale, mMessageCountText, mNewMessageCountNum));
        mCustomClassicsHeader.setTextRefreshing(properties.getProperty("getting_comments"));
        mCustomClassicsHeader.setTextRelease(properties.getProperty("release_to_load_more_comments"));
        mCustomClassicsHeader.setTextPulling(properties.getProperty("pull_to_load_more_comments"));
    }
}
