package com.bytedance.live.sdk.player.model.vo;

/**
 * A page to open; enableFloating tells whether the room may keep playing in the floating window.
 */
public class UrlRedirectInfo {
    private String url;
    private boolean enableFloating;

    public UrlRedirectInfo(String url, boolean enableFloating) {
        this.url = url;
        this.enableFloating = enableFloating;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnableFloating() {
        return enableFloating;
    }
}
