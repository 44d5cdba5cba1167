/*
 * Holds the display state of one gift card for data binding: identity and content fields plus four
 * visibility flags that decide which parts of the card appear. The flags start the way an
 * unselected card looks, with name and price showing and the highlighted price and send button
 * hidden. Only some getters are marked @Bindable; the others are still read by bindings, but only
 * when every property is refreshed at once.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * One card of the gift panel. An unselected card shows the gift's name and price; the selected
 * one shows its price highlighted and the send button. The setters only store: the panel calls
 * notifyChange once it has switched the selection.
 */
public class GiftCardItemModel extends BaseObservable {
    private long giftId;
    private String giftImage;
    private String giftName;
    /**
     * Defaults to true, like giftScoreVisible, so a newly built card shows the unselected layout
     * without any setter call.
     */
    private boolean giftNameVisible = true;
    private String giftPrice;
    private boolean giftScoreVisible = true;
    /**
     * False by default, like sendButtonVisible; turning a card into the selected one means
     * flipping all four visibility flags.
     */
    private boolean giftSelectedScoreVisible;
    private String giftShowMode;
    private int giftShowStatus;
    private int index;
    private String propUnit;
    private String sendButtonText;
    private boolean sendButtonVisible;

    public long getGiftId() {
        return giftId;
    }

    @Bindable
    public String getGiftImage() {
        return giftImage;
    }

    @Bindable
    public String getGiftName() {
        return giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getGiftShowMode() {
        return giftShowMode;
    }

    public String getPropUnit() {
        return propUnit;
    }

    @Bindable
    public String getSendButtonText() {
        return sendButtonText;
    }

    @Bindable
    public boolean isGiftNameVisible() {
        return giftNameVisible;
    }

    @Bindable
    public boolean isGiftScoreVisible() {
        return giftScoreVisible;
    }

    @Bindable
    public boolean isGiftSelectedScoreVisible() {
        return giftSelectedScoreVisible;
    }

    @Bindable
    public boolean isSendButtonVisible() {
        return sendButtonVisible;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNameVisible(boolean giftNameVisible) {
        this.giftNameVisible = giftNameVisible;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftScoreVisible(boolean giftScoreVisible) {
        this.giftScoreVisible = giftScoreVisible;
    }

    public void setGiftSelectedScoreVisible(boolean giftSelectedScoreVisible) {
        this.giftSelectedScoreVisible = giftSelectedScoreVisible;
    }

    public void setGiftShowMode(String giftShowMode) {
        this.giftShowMode = giftShowMode;
    }

    public void setGiftShowStatus(int giftShowStatus) {
        this.giftShowStatus = giftShowStatus;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPropUnit(String propUnit) {
        this.propUnit = propUnit;
    }

    public void setSendButtonText(String sendButtonText) {
        this.sendButtonText = sendButtonText;
    }

    public void setSendButtonVisible(boolean sendButtonVisible) {
        this.sendButtonVisible = sendButtonVisible;
    }
}
