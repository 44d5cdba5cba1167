package com.bytedance.live.sdk.player.model.vo;

/**
 * Where a floating view sits in its container. A width or height of 0 wraps the content, a negative
 * one is a layout constant (MATCH_PARENT ...), a positive one is dp.
 */
public class SimpleLayoutParams {
    private int gravity;
    private int marginLeftDp;
    private int marginTopDp;
    private int marginRightDp;
    private int marginBottomDp;
    private int width;
    private int height;

    public SimpleLayoutParams(int gravity, int marginLeftDp, int marginTopDp, int marginRightDp, int marginBottomDp) {
        this.gravity = gravity;
        this.marginLeftDp = marginLeftDp;
        this.marginTopDp = marginTopDp;
        this.marginRightDp = marginRightDp;
        this.marginBottomDp = marginBottomDp;
    }

    public int getGravity() {
        return gravity;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginBottomDp() {
        return marginBottomDp;
    }

    public int getMarginLeftDp() {
        return marginLeftDp;
    }

    public int getMarginRightDp() {
        return marginRightDp;
    }

    public int getMarginTopDp() {
        return marginTopDp;
    }

    public int getWidth() {
        return width;
    }
}
