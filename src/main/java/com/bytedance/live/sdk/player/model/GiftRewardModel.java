package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;

/**
 * Whether the room offers gifts now; the gift entries bind it.
 */
public class GiftRewardModel extends BaseObservable {
    private boolean enableGiftReward;

    @Bindable
    public boolean isEnableGiftReward() {
        return enableGiftReward;
    }

    public void setEnableGiftReward(boolean enableGiftReward) {
        this.enableGiftReward = enableGiftReward;
        notifyPropertyChanged(BR.enableGiftReward);
    }
}
