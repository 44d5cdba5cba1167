/*
 * Shows the open chat layout, inflated through data binding, and toggles its empty-state layout.
 * The empty layout shows whenever the comment data manager holds no comments. It is checked once
 * at start and again after each clear, delete or new-comments event. A language change resets the
 * no-comments text from the language manager's current properties.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewOpenChatBinding;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

import java.util.List;
import java.util.Properties;
import java.util.Set;

public class OpenChatView extends BaseMenuPageView {
    TvuViewOpenChatBinding binding;
    CommentDataManager commentDataManager;

    public OpenChatView(Context context) {
        this(context, null);
    }

    public OpenChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        commentDataManager = server.getCommentDataManager();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_view_open_chat, this, true);
        // Sets the initial state, because the listener only fires on later changes.
        updateEmptyView();
        // These are the three events that can change whether the list is empty. Each first calls
        // the adapter's own handling and then re-checks.
        commentDataManager.getCommentDataObserver().addListener(new CommentDataListenerAdapter() {
            @Override
            public void onCommentClear() {
                super.onCommentClear();
                updateEmptyView();
            }

            @Override
            public void onCommentsDeleted(Set<Long> commentIdSet) {
                super.onCommentsDeleted(commentIdSet);
                updateEmptyView();
            }

            @Override
            public void onNewComments(List<SingleCommentModel> comments) {
                super.onNewComments(comments);
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        List<SingleCommentModel> commentModels = commentDataManager.getCommentModels();
        binding.emptyLayout.setVisibility(ServerUtil.isCollectionEmpty(commentModels) ? VISIBLE : GONE);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int translationVersion, Properties curProperties) {
        super.onLanguageChanged(curLanguage, translationVersion, curProperties);
        // The text is only set here, so until a language change it keeps whatever the layout
        // provides.
        binding.noComments.setText(languageManager.getCurProperties().getProperty("no_comments"));
    }
}
