/*
 * Holds a lottery's winner count and a list of winner entries. Total is stored apart from the
 * list, not derived from its size, and either field stays at its default (0 or null) when never
 * set.
 */
package com.bytedance.live.sdk.player.model.vo;

import java.util.List;

/**
 * The winners of a lottery: Total and the names.
 */
public class AwardWinners {
    private int Total;
    private List<WinnerList> WinnerList;

    /**
     * Each entry wraps only a name, set once through the constructor.
     */
    public static class WinnerList {
        private String Name;

        public WinnerList(String name) {
            this.Name = name;
        }

        public String getName() {
            return Name;
        }
    }

    public int getTotal() {
        return Total;
    }

    public List<WinnerList> getWinnerList() {
        return WinnerList;
    }
}
