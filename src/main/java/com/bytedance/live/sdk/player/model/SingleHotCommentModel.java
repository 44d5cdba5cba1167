package com.bytedance.live.sdk.player.model;

/**
 * A comment of the hot list, with its place on the list (1 is the most liked).
 */
public class SingleHotCommentModel extends SingleCommentModel {
    private int rank;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
