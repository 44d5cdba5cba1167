/*
 * Collects bit flags with OR, starting from zero; flags can be added but never cleared.
 */
package com.bytedance.live.sdk.player.model.vo;

/**
 * A set of bit flags.
 */
public class FlagSwitch {
    private int flags;

    public void addFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        // True only if every bit of flag is set, so flag 0 is always true.
        return (flags & flag) == flag;
    }
}
