/*
 * Shows a list of image URLs and opens a full image viewer at the tapped index. Each holder gets
 * the adapter's URL list and event bus when it is created, and its position each time it is bound.
 * The click handler then opens the viewer on that list, starting at the tapped image.
 */
package com.bytedance.live.sdk.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.ImageViewerDialog;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 里面的图片统一展示处理
 */
public class ImageTextImageAdapter extends RecyclerView.Adapter<ImageTextImageAdapter.ImageTextImageHolder> {

    private List<String> mImageUrls;
    private EventBus mEventBus;


    public static class ImageTextImageHolder extends RecyclerView.ViewHolder {

        public List<String> imageUrls;
        public int position;
        public EventBus eventBus;

        public ImageView imageView;

        public ImageTextImageHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.tvu_image_text_item_image);
            // The listener reads imageUrls and position at tap time, not when it is set, so it
            // uses whatever the latest bind assigned.
            imageView.setOnClickListener(v -> new ImageViewerDialog(v.getContext(), imageUrls, position).show());

        }
    }


    public ImageTextImageAdapter(List<String> imageUrls) {
        this.mImageUrls = imageUrls;
    }

    @NonNull
    @Override
    public ImageTextImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_image_text_image_item, parent, false);
        ImageTextImageHolder holder = new ImageTextImageHolder(v);
        // Copied only when a holder is created, so setEventBus must be called before holders are
        // created for them to receive it.
        holder.eventBus = this.mEventBus;
        holder.imageUrls = this.mImageUrls;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageTextImageHolder holder, int position) {
        UIUtil.loadImage(holder.imageView, mImageUrls.get(position));
        // Stored so a tap opens the viewer at this image's index in the same list.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    public void setEventBus(EventBus mEventBus) {
        this.mEventBus = mEventBus;
    }
}
