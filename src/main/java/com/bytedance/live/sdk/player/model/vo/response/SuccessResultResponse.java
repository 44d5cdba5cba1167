package com.bytedance.live.sdk.player.model.vo.response;

/**
 * An answer whose content nobody reads.
 */
public class SuccessResultResponse {
}
