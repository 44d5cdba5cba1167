package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One product card. ExplainTime is when the host began explaining it, in seconds; FloatingStatus is
 * true while it is the floating card. localIndex is its position in the card list, set on this device.
 */
public class Product {
    private String DirectUrl;
    private int ExplainStatus;
    private long ExplainTime;
    private boolean FloatingStatus;
    private String Highlight;
    private long Id;
    private String IntroduceImage;
    private int PageAdvertisementType;
    private String RedirectImage;
    private String RedirectUrl;
    private String Remark;
    private String Strikethrough;
    private String Title;
    private int localIndex;

    public String getDirectUrl() {
        return DirectUrl;
    }

    public int getExplainStatus() {
        return ExplainStatus;
    }

    public long getExplainTime() {
        return ExplainTime;
    }

    public String getHighlight() {
        return Highlight;
    }

    public long getId() {
        return Id;
    }

    public String getIntroduceImage() {
        return IntroduceImage;
    }

    public int getLocalIndex() {
        return localIndex;
    }

    public int getPageAdvertisementType() {
        return PageAdvertisementType;
    }

    public String getRedirectImage() {
        return RedirectImage;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public String getStrikethrough() {
        return Strikethrough;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isFloatingStatus() {
        return FloatingStatus;
    }

    public void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }
}
