/*
 * Holds an id plus mobile and PC URLs for one piece of embedded web content.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class EmbeddedWebUrls {

    private String Id;
    private String MobileUrl;
    private String PCUrl;

    /**
     * The no-argument constructor sets every field to "", so the getters return "" rather than
     * null until a setter runs. The three-argument constructor stores its arguments as given, null
     * included.
     */
    public EmbeddedWebUrls() {
        this.Id = "";
        this.MobileUrl = "";
        this.PCUrl = "";
    }

    public EmbeddedWebUrls(String id, String MobileUrl, String PCUrl) {
        this.Id = id;
        this.MobileUrl = MobileUrl;
        this.PCUrl = PCUrl;
    }

    public String getId() {
        return Id;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }

    public String getPCUrl() {
        return PCUrl;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setMobileUrl(String MobileUrl) {
        this.MobileUrl = MobileUrl;
    }

    public void setPCUrl(String PCUrl) {
        this.PCUrl = PCUrl;
    }

}
