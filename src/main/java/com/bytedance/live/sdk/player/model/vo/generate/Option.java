package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * One option of a vote or a quiz. OptionSite is its letter ("A", "B" ...); OptionPercent is the
 * share of answers as decimal text, e.g. "33.33".
 */
public class Option {
    private int OptionCount;
    private String OptionName;
    private String OptionPercent;
    private String OptionSite;

    public int getOptionCount() {
        return OptionCount;
    }

    public String getOptionName() {
        return OptionName;
    }

    public String getOptionSite() {
        return OptionSite;
    }

    /**
     * The share as a number, 0 when the server sent none or not a number.
     */
    public float resolveOptionPercent() {
        try {
            return OptionPercent == null ? 0 : Float.parseFloat(OptionPercent);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
