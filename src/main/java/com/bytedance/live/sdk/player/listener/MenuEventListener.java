package com.bytedance.live.sdk.player.listener;

import androidx.annotation.Nullable;

import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;

public interface MenuEventListener {
    /**
     * The host began explaining a product; both are null when nothing is explained any more.
     */
    void onProductCardInToExplaining(@Nullable ProductV2 product, @Nullable ShoppingCardItemModel model);
}
