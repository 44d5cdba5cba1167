package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One menu tab. Type: 1 rich text, 2 shopping cards, 7 embedded web page.
 */
public class Menu {
    private int Index;
    private int Type;

    public int getIndex() {
        return Index;
    }

    public int getType() {
        return Type;
    }
}
