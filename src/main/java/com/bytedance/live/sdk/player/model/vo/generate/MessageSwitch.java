/*
 * Holds one int switch, IsEntryMessageEnable, which has a getter only.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class MessageSwitch {
    private int IsEntryMessageEnable;

    public int getIsEntryMessageEnable() {
        return IsEntryMessageEnable;
    }
}
