/*
 * Request body naming a gift by id and how many to send.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class SendGiftRequest {
    public long giftId;
    public int giftCount;
}
