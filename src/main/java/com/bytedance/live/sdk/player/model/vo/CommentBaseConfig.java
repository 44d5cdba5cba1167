/*
 * Mutable style for a comment: background color, font color, font size and typeface. The
 * constructors and the update overloads each set a growing subset of these, and any field an
 * overload does not take keeps its current value, so bgColor stays 0 after the three-argument
 * constructor unless it is set later. The fields are public, so callers can also change them
 * without going through the setters.
 */
package com.bytedance.live.sdk.player.model.vo;

import android.graphics.Typeface;

public class CommentBaseConfig {
    public  int bgColor;
    public  float fontSize;
    public Typeface fontStyle;
    public int fontColor;

    public CommentBaseConfig() {
    }

    public CommentBaseConfig(int fontColor, float fontSize, Typeface typeface) {
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = typeface;
    }

    public CommentBaseConfig(int bgColor, int fontColor, float fontSize, Typeface typeface) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = typeface;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getFontColor() {
        return this.fontColor;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public Typeface getFontStyle() {
        return this.fontStyle;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(Typeface typeface) {
        this.fontStyle = typeface;
    }

    /**
     * Leaves both colors as they were and changes only the size and typeface.
     */
    public void update(float fontSize, Typeface typeface) {
        this.fontSize = fontSize;
        this.fontStyle = typeface;
    }
    /**
     * Keeps the current background color.
     */
    public void update(int fontColor, float fontSize, Typeface typeface) {
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = typeface;
    }
    public void update(int bgColor, int fontColor, float fontSize, Typeface typeface) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.fontStyle = typeface;
    }
}
