/*
 * Bundles a GiftRewardInfo with a GiftUserInfo under the field User. Both are stored and returned
 * as given, so either may be null.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftExtraInfo {
    private GiftRewardInfo GiftRewardInfo;
    private GiftUserInfo User;

    public GiftRewardInfo getGiftRewardInfo() {
        return GiftRewardInfo;
    }

    public GiftUserInfo getUser() {
        return User;
    }

    public void setGiftRewardInfo(GiftRewardInfo GiftRewardInfo) {
        this.GiftRewardInfo = GiftRewardInfo;
    }

    public void setUser(GiftUserInfo User) {
        this.User = User;
    }
}
