/*
 * Callbacks for items added to or removed from the interact-tool data, and for a new red-dot
 * count.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.ImageTextItemModel;

import java.util.List;

public interface InteractToolDataListener {
    void onInteractToolDataAdd(List<ImageTextItemModel> itemModels);

    void onInteractToolDataDelete(List<ImageTextItemModel> itemModels);

    void onRedDotCountChanged(int count);
}
