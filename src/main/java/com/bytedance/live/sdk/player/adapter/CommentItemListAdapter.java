/*
 * Keeps an in-memory list of comment models and shows each one in a programmatically built
 * CommentItemView inside a RecyclerView. When registration is enabled, the constructor hooks a
 * listener into the server's comment data observer. That listener patches thumb state and
 * image-upload status on matching models in place and refreshes only the changed row. Older
 * history is prepended through addOldDataList, and getDataList hands out the live backing list, so
 * any outside change to it needs its own notify call.
 */
package com.bytedance.live.sdk.player.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.comment.CommentItemView;

import java.util.ArrayList;
import java.util.List;

public class CommentItemListAdapter extends RecyclerView.Adapter<CommentItemListAdapter.ViewHolder> {

    private final List<SingleCommentModel> commentModelList;

    protected CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
        @Override
        public void onCommentThumbChanged(long msgId, boolean isThumb) {
            // Linear scan that stops at the first matching msgId; entries already in the requested
            // thumb state are skipped, so repeated events cause no redraw.
            for (int i = 0; i < commentModelList.size(); i++) {
                SingleCommentModel model = commentModelList.get(i);
                if (model != null && model.getMsgId() == msgId && model.isThumbed() != isThumb) {
                    model.setThumbed(isThumb);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onImageUploadStatusChanged(String localId, int uploadStatus, long msgId) {
            super.onImageUploadStatusChanged(localId, uploadStatus, msgId);
            for(int i =0;i<commentModelList.size();i++){
                SingleCommentModel model = commentModelList.get(i);
                // Matched by client-side local id, because a pending upload may not have a server
                // message id yet.
                if (StringUtils.equals(localId, model.getLocalId())) {
                    model.setLocalUploadStatus(uploadStatus);
                    // The server msgId is stored only on success; after that the row can be found
                    // by onCommentThumbChanged, which matches on msgId.
                    if (uploadStatus == SingleCommentModel.UPLOAD_STATUS_SUCCESS) {
                        model.setMsgId(msgId);
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    };

    public CommentItemListAdapter(TVULiveRoomServer server) {
        this(server, true);
    }

    /**
     * Field initializers run before this body, so commentDataListener already exists when it is
     * registered; with register false the adapter never receives observer updates.
     */
    public CommentItemListAdapter(TVULiveRoomServer server, boolean register) {
        if (register) {
            server.getCommentDataManager().getCommentDataObserver().addListener(commentDataListener);
        }

        commentModelList = new ArrayList<>();

    }

    public void addOldDataList(List<SingleCommentModel> modelList) {
        // Prepending shifts every existing row: with 3 rows and 2 older models added, the new ones
        // take positions 0 to 1 and the old ones move to 2 to 4, which the range-insert
        // notification reports.
        commentModelList.addAll(0, modelList);
        this.notifyItemRangeInserted(0, modelList.size());
    }

    public List<SingleCommentModel> getDataList() {
        return commentModelList;
    }

    @Override
    public int getItemCount() {
        return commentModelList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SingleCommentModel model = commentModelList.get(position);
        holder.commentItemView.updateCommentModel(model);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored and every holder wraps a new
        // CommentItemView.
        CommentItemView commentItemView = new CommentItemView(parent.getContext());
        return new ViewHolder(commentItemView);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        CommentItemView commentItemView;

        ViewHolder(CommentItemView itemView) {
            super(itemView);
            commentItemView = itemView;
        }
    }
}
