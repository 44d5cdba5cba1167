/*
 * Describes one catalogue gift with its id, image, name, price, show mode, show status and
 * position Index, all read through getters.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One gift of the catalogue; GiftShowStatus 0 hides it.
 */
public class GiftInfo {
    private long GiftId;
    private String GiftImage;
    private String GiftName;
    /**
     * The price is text, not a number, so it must be parsed before any arithmetic, and parsing can
     * fail on bad input.
     */
    private String GiftPrice;
    private String GiftShowMode;
    private int GiftShowStatus;
    private int Index;

    public long getGiftId() {
        return GiftId;
    }

    public String getGiftImage() {
        return GiftImage;
    }

    public String getGiftName() {
        return GiftName;
    }

    public String getGiftPrice() {
        return GiftPrice;
    }

    public String getGiftShowMode() {
        return GiftShowMode;
    }

    public int getGiftShowStatus() {
        return GiftShowStatus;
    }

    public int getIndex() {
        return Index;
    }
}
