package com.bytedance.live.sdk.player.listener;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

/**
 * The host's hook on a comment's text once it is shown: it may restyle the text and set it on the
 * view again.
 */
public interface CommentCustomizeListener {
    void onCustomizeCommentContent(long activityId, SingleCommentModel commentModel, SpannableStringBuilder content,
                                   TextView textView);

    static void invokeOnCustomizeCommentContent(TVULiveRoomServer server, SingleCommentModel commentModel,
                                                SpannableStringBuilder content, TextView textView) {
        CommentCustomizeListener listener = CustomSettings.Holder.mSettings.getCommentCustomizeListener();
        if (listener != null && server != null) {
            listener.onCustomizeCommentContent(server.getActivityId(), commentModel, content, textView);
        }
    }
}
