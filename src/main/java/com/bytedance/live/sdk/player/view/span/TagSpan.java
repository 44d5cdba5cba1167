/*
 * A ReplacementSpan that measures and paints its range itself. getSize reserves the width and draw
 * paints the box and then the text. Both work on a copy of the line's paint made by sized, resized
 * to textSize, so the paint handed in for the rest of the line is never altered.
 */
package com.bytedance.live.sdk.player.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its range as a tag: the text at textSize in textColor inside a rounded box of bgColor
 * (filled, or only outlined with setStroke(true)), with paddingH/paddingV around the text,
 * marginLeft/marginRight beside the box, and the box centred on a line of text of baseTextSize.
 */
public class TagSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final int paddingH;
    private final int paddingV;
    private final int marginLeft;
    private final int marginRight;
    private final int radius;
    private final float textSize;
    private final float baseTextSize;
    /**
     * Not final: setStroke can switch it after construction, and the next draw reads it; the box
     * size and getSize are the same for both styles.
     */
    private boolean stroke;

    public TagSpan(int bgColor, int textColor, int paddingH, int paddingV, int marginLeft, int marginRight,
                   int radius, float textSize, float baseTextSize) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.paddingH = paddingH;
        this.paddingV = paddingV;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.radius = radius;
        this.textSize = textSize;
        this.baseTextSize = baseTextSize;
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }

    /**
     * Copies the paint, so the setTextSize, setColor and setStyle calls in draw stay on the copy.
     */
    private Paint sized(Paint paint, float size) {
        Paint p = new Paint(paint);
        p.setTextSize(size);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 40.4px at textSize, with paddingH 6, marginLeft 4 and
        // marginRight 2, gives 40 + 12 + 6 = 58. fm is left unchanged, so the line's height comes
        // from the text around the tag.
        return Math.round(sized(paint, textSize).measureText(text, start, end)) + paddingH * 2 + marginLeft + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics base = sized(paint, baseTextSize).getFontMetrics();
        // ascent is negative, so centerY is above baseline y by half the base text's height.
        // Example: y = 100, ascent −20, descent 5 gives 100 + (−15)/2 = 92.5.
        float centerY = y + (base.ascent + base.descent) / 2;
        Paint p = sized(paint, textSize);
        Paint.FontMetrics fm = p.getFontMetrics();
        float halfHeight = (fm.descent - fm.ascent) / 2 + paddingV;
        float left = x + marginLeft;
        RectF box = new RectF(left, centerY - halfHeight, left + p.measureText(text, start, end) + paddingH * 2, centerY + halfHeight);
        p.setColor(bgColor);
        p.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawRoundRect(box, radius, radius, p);
        p.setColor(textColor);
        p.setStyle(Paint.Style.FILL);
        // Moves the baseline so the middle of the tag text's own ascent and descent lands on
        // centerY, which is also the box's middle.
        canvas.drawText(text, start, end, left + paddingH, centerY - (fm.ascent + fm.descent) / 2, p);
    }
}
