/*
 * Plain holder for one gift reward: its count, image, name and show mode. Each is read and written
 * through a getter and setter with no checks or derived values, and until set the count defaults
 * to 0 and the strings to null.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftRewardInfo {
    private int GiftCount;
    private String GiftImage;
    private String GiftName;
    private String GiftShowMode;

    public int getGiftCount() {
        return this.GiftCount;
    }

    public String getGiftImage() {
        return this.GiftImage;
    }

    public String getGiftName() {
        return this.GiftName;
    }

    public String getGiftShowMode() {
        return this.GiftShowMode;
    }

    public void setGiftCount(int giftCount) {
        this.GiftCount = giftCount;
    }

    public void setGiftImage(String giftImage) {
        this.GiftImage = giftImage;
    }

    public void setGiftName(String giftName) {
        this.GiftName = giftName;
    }

    public void setGiftShowMode(String giftShowMode) {
        this.GiftShowMode = giftShowMode;
    }
}
