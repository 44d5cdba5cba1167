/*
 * Holds five icon URL strings and defines value equality over them. equals and hashCode both cover
 * exactly these five fields, so two instances with the same URLs count as the same key in
 * hash-based collections. Any new field must be added to both methods to keep them consistent.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

import java.util.Objects;

public class VerticalIconUrl {
    private String BandIconUrl;
    private String EmbeddedUrlIconUrl;
    private String ImageTextIconUrl;
    private String PrivateChatIconUrl;
    private String ProductCardIconUrl;

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * VerticalIconUrl. Otherwise the result is true only when all five URL pairs match under
     * StringUtils.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VerticalIconUrl that = (VerticalIconUrl) o;
        return StringUtils.equals(this.BandIconUrl,that.BandIconUrl)
                && StringUtils.equals(this.EmbeddedUrlIconUrl,that.EmbeddedUrlIconUrl)
                && StringUtils.equals(this.PrivateChatIconUrl,that.PrivateChatIconUrl)
                && StringUtils.equals(this.ProductCardIconUrl,that.ProductCardIconUrl)
                && StringUtils.equals(this.ImageTextIconUrl,that.ImageTextIconUrl);
    }

    public String getBandIconUrl() {
        return BandIconUrl;
    }


    public String getEmbeddedUrlIconUrl() {
        return EmbeddedUrlIconUrl;
    }

    public String getImageTextIconUrl() {
        return ImageTextIconUrl;
    }

    public String getPrivateChatIconUrl() {
        return PrivateChatIconUrl;
    }

    public String getProductCardIconUrl() {
        return ProductCardIconUrl;
    }

    /**
     * Uses the same five fields as equals, so equal objects get equal hashes. Objects.hash accepts
     * null elements, so unset URLs are allowed here.
     */
    @Override
    public int hashCode() {
        return Objects.hash(BandIconUrl, EmbeddedUrlIconUrl,
                PrivateChatIconUrl, ProductCardIconUrl,
                ImageTextIconUrl);
    }

    public void setBandIconUrl(String bandIconUrl) {
        BandIconUrl = bandIconUrl;
    }

    public void setEmbeddedUrlIconUrl(String embeddedUrlIconUrl) {
        EmbeddedUrlIconUrl = embeddedUrlIconUrl;
    }

    public void setImageTextIconUrl(String imageTextIconUrl) {
        ImageTextIconUrl = imageTextIconUrl;
    }

    public void setPrivateChatIconUrl(String privateChatIconUrl) {
        PrivateChatIconUrl = privateChatIconUrl;
    }

    public void setProductCardIconUrl(String productCardIconUrl) {
        ProductCardIconUrl = productCardIconUrl;
    }
}
