package com.bytedance.live.sdk.player.logic.GiftReward;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the gift panel (tvu_gift_reward_layout) that the gift cards' animations play in.
 */
public class GiftImageFloatingContainer extends FrameLayout {
    public GiftImageFloatingContainer(Context context) {
        super(context);
    }

    public GiftImageFloatingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
