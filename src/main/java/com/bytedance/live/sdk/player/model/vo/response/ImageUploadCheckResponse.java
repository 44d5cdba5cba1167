/*
 * Wraps the UriResult of an image upload check, reached through getResult.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.UriResult;

public class ImageUploadCheckResponse {
    private UriResult Result;

    public UriResult getResult() {
        return Result;
    }
}
