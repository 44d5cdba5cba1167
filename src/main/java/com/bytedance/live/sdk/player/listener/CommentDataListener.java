/*
 * Callbacks of the room's comment stream, all abstract, so an implementer must override each one
 * or extend CommentDataListenerAdapter.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;

import java.util.List;
import java.util.Set;

/**
 * Changes of the room's comments. uploadStatus of an image comment: 1 uploading, 2 failed, 3
 * rejected, 4 sent.
 */
public interface CommentDataListener {
    /**
     * Comments arrive as a batch in one List, not one call per comment.
     */
    void onNewComments(List<SingleCommentModel> comments);

    /**
     * Deletions come as a Set of ids, so each id appears at most once per call.
     */
    void onCommentsDeleted(Set<Long> commentIds);

    void onCommentClear();

    void onDeleteBeyondCountLimitMessage(int totalAddCount);

    void onTopCommentChanged(SingleCommentModel topCommentModel);

    void onHotCommentChanged(List<SingleHotCommentModel> hotComments);

    void onCommentThumbChanged(long msgId, boolean isThumb);

    void onImageUploadStatusChanged(String localId, int uploadStatus, long msgId);

    void onNewGiftReward(GiftPollingResponse response);
}
