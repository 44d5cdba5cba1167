/*
 * Holds CreateTime for a gift message; it has a setter and no getter.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftCommonInfo {
    private long CreateTime;

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }
}
