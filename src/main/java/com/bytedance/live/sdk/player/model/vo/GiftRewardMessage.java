/*
 * Wraps one gift message as a GiftCommonInfo Common and a GiftExtraInfo Extra. Only Extra can be
 * read back; Common can only be set.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftRewardMessage {
    private GiftCommonInfo Common;
    private GiftExtraInfo Extra;

    public GiftExtraInfo getExtra() {
        return Extra;
    }

    public void setCommon(GiftCommonInfo Common) {
        this.Common = Common;
    }

    public void setExtra(GiftExtraInfo Extra) {
        this.Extra = Extra;
    }
}
