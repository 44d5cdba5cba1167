/*
 * Describes one advertisement: its content, the URL it leads to, its type, its id and its
 * placement. Content, redirect URL and placement have setters, while AdvertisementType and Id have
 * only getters.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One advertisement. PageAdvertisementType: 1 header, 2 center, 3 floating.
 */
public class AdvertisementInfo {
    private String AdvertisementContent;
    private String AdvertisementRedirectUrl;
    private int AdvertisementType;
    private long Id;
    /**
     * The setter stores any int here without checking it against the placement codes 1 to 3.
     */
    private int PageAdvertisementType;

    public String getAdvertisementContent() {
        return AdvertisementContent;
    }

    public String getAdvertisementRedirectUrl() {
        return AdvertisementRedirectUrl;
    }

    public int getAdvertisementType() {
        return AdvertisementType;
    }

    public long getId() {
        return Id;
    }

    public int getPageAdvertisementType() {
        return PageAdvertisementType;
    }

    public void setAdvertisementContent(String AdvertisementContent) {
        this.AdvertisementContent = AdvertisementContent;
    }

    public void setAdvertisementRedirectUrl(String AdvertisementRedirectUrl) {
        this.AdvertisementRedirectUrl = AdvertisementRedirectUrl;
    }

    public void setPageAdvertisementType(int PageAdvertisementType) {
        this.PageAdvertisementType = PageAdvertisementType;
    }
}
