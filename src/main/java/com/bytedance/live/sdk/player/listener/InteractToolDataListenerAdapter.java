/*
 * InteractToolDataListener declares no defaults, so extending this lets a listener override only,
 * say, onRedDotCountChanged. A method added to the interface needs an empty body here too.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.ImageTextItemModel;

import java.util.List;

/**
 * Ignores every change; override the ones wanted.
 */
public class InteractToolDataListenerAdapter implements InteractToolDataListener {
    @Override
    public void onInteractToolDataAdd(List<ImageTextItemModel> itemModels) {
    }

    @Override
    public void onInteractToolDataDelete(List<ImageTextItemModel> itemModels) {
    }

    @Override
    public void onRedDotCountChanged(int count) {
    }
}
