package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * Uri is the stored image with the same MD5, empty when there is none.
 */
public class UriResult {
    private String Uri;

    public String getUri() {
        return Uri;
    }
}
