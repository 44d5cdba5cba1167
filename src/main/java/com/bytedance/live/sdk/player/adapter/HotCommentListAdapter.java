/*
 * Shows hot comments in a RecyclerView, with one HotCommentItemView per model. The constructor
 * registers a listener with the room's comment data observer. Thumb-change events from it flip the
 * matching model's like state and count in place. New lists arrive either through updateModels,
 * which diffs against the old list by position and sends item-level notifications, or through
 * setModels, which only swaps the list.
 */
package com.bytedance.live.sdk.player.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.view.comment.HotCommentItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热评列表
 */
public class HotCommentListAdapter extends RecyclerView.Adapter<HotCommentListAdapter.CommentViewHolder> {

    /**
     * Starts empty but can become null through setModels; getItemCount and the thumb listener both
     * handle that.
     */
    private List<SingleHotCommentModel> mModels = new ArrayList<>();

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        HotCommentItemView hotCommentItemView;

        public CommentViewHolder(@NonNull HotCommentItemView itemView) {
            super(itemView);
            hotCommentItemView = itemView;
        }
    }

    public HotCommentListAdapter(TVULiveRoomServer roomServer) {
        // Registration happens at construction, so thumb events reach this adapter from then on.
        roomServer.getCommentDataManager().getCommentDataObserver().addListener(commentDataListener);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HotCommentItemView itemView = new HotCommentItemView(parent.getContext());
        // Items fill the list width and take their content height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new CommentViewHolder(itemView);
    }

    // 不需要调用 super，这个方法已经是抽象方法了
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        SingleHotCommentModel model = mModels.get(position);
        holder.hotCommentItemView.setHotCommentModel(model);
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public List<SingleHotCommentModel> getModels() {
        return mModels;
    }

    public void setModels(List<SingleHotCommentModel> models) {
        // Swaps the list without any notification, so the caller must notify the adapter itself.
        this.mModels = models;
    }

    public void updateModels(List<SingleHotCommentModel> newModels) {
        List<SingleHotCommentModel> oldModels = this.mModels;
        this.mModels = newModels;

        // Compares only the positions both lists share, using equals, and marks each differing row
        // as changed.
        for (int i = 0; i < oldModels.size() && i < mModels.size(); i++) {
            if (!oldModels.get(i).equals(mModels.get(i))) {
                notifyItemChanged(i);
            }
        }


        // 通知尾部新增或删除的项
        if (oldModels.size() < mModels.size()) {
            // Only the tail length difference is reported. Old size 3 and new size 5 inserts 2
            // rows starting at index 3. Old size 5 and new size 3 removes 2 rows starting at index
            // 3.
            notifyItemRangeInserted(oldModels.size(), mModels.size() - oldModels.size());
        } else if (oldModels.size() > mModels.size()) {
            notifyItemRangeRemoved(mModels.size(), oldModels.size() - mModels.size());
        }

    }

    protected CommentDataListener commentDataListener = new CommentDataListenerAdapter() {

        @Override
        public void onCommentThumbChanged(long targetMsgId, boolean isLiked) {
            // Updates the first model with the target message id whose thumb state differs, then
            // stops; a matching model already in the requested state is skipped unchanged.
            // Example: like count 5, not thumbed, isLiked true gives thumbed with 6.
            for (int i = 0; mModels != null && i < mModels.size(); i++) {
                SingleCommentModel model = mModels.get(i);
                if (model != null && model.getMsgId() == targetMsgId) {
                    if (model.isThumbed() != isLiked) {
                        model.setThumbed(isLiked);
                        model.setLikeNum(model.getLikeNum() + (isLiked ? 1 : -1));
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };
}
