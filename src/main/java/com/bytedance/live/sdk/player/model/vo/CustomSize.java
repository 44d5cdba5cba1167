/*
 * Holds a width and height in dp, set once by the constructor and never changed afterwards, since
 * there are no setters.
 */
package com.bytedance.live.sdk.player.model.vo;

public class CustomSize {
    private int widthDp;
    private int heightDp;

    public CustomSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getWidthDp() {
        return widthDp;
    }
}
