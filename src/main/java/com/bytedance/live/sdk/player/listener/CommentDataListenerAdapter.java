/*
 * Empty bodies for all nine CommentDataListener methods, because that interface has no defaults;
 * extending this lets a listener override, for example, only onNewComments. A method added to
 * CommentDataListener must get an empty body here too, or this class stops compiling.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;

import java.util.List;
import java.util.Set;

/**
 * Ignores every change; override the ones wanted.
 */
public class CommentDataListenerAdapter implements CommentDataListener {
    @Override
    public void onNewComments(List<SingleCommentModel> comments) {
    }

    @Override
    public void onCommentsDeleted(Set<Long> commentIds) {
    }

    @Override
    public void onCommentClear() {
    }

    @Override
    public void onDeleteBeyondCountLimitMessage(int totalAddCount) {
    }

    @Override
    public void onTopCommentChanged(SingleCommentModel topCommentModel) {
    }

    @Override
    public void onHotCommentChanged(List<SingleHotCommentModel> hotComments) {
    }

    @Override
    public void onCommentThumbChanged(long msgId, boolean isThumb) {
    }

    /**
     * Any uploadStatus, including the 1 to 4 values, is dropped here.
     */
    @Override
    public void onImageUploadStatusChanged(String localId, int uploadStatus, long msgId) {
    }

    @Override
    public void onNewGiftReward(GiftPollingResponse response) {
    }
}
