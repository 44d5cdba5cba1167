package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One menu tab. Type: 1 rich text, 2 shopping cards, 7 embedded web page. Name holds the tab's title,
 * one variant per language separated by '|'.
 */
public class Menu {
    private int Index;
    private String Name;
    private int Type;

    public int getIndex() {
        return Index;
    }

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }
}
