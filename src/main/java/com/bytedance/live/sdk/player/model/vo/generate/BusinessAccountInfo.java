/*
 * Groups a business account's head image, head redirect URL and name as strings read through
 * getters only.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class BusinessAccountInfo {
    private String AccountHeadImage;
    private String AccountHeadRedirectUrl;
    private String AccountName;

    public String getAccountHeadImage() {
        return AccountHeadImage;
    }

    public String getAccountHeadRedirectUrl() {
        return AccountHeadRedirectUrl;
    }

    public String getAccountName() {
        return AccountName;
    }
}
