package com.bytedance.live.sdk.player.model.vo;

import java.util.List;

/**
 * Gifts sent in the room. self marks gifts the viewer just sent on this device.
 */
public class GiftPollingResponse {
    private List<GiftRewardMessage> GiftRewardData;
    private boolean self;

    public List<GiftRewardMessage> getGiftRewardData() {
        return GiftRewardData;
    }

    public boolean isSelf() {
        return self;
    }

    public void setGiftRewardData(List<GiftRewardMessage> GiftRewardData) {
        this.GiftRewardData = GiftRewardData;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
