/*
 * Builds "ann joined" from two appended pieces and colours each piece right after it is appended.
 * create also puts the text into the TextView given to with. The result is checked for exactly two
 * colour spans that meet at the piece boundary.
 */
package com.bytedance.live.common.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notice line "nickname joined" built piece by piece: each colour covers its own piece only. */
@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {
    @Test
    public void eachSetCallStylesThePieceAppendedLast() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        Spanned text = SpanUtils.with(textView)
                .append("ann").setForegroundColor(0xFFFF0000)
                .append(" joined").setForegroundColor(0xFF00FF00)
                .create();

        assertEquals("ann joined", textView.getText().toString());
        // The test relies on getSpans listing the spans in the order they were set, so spans[0] is
        // the red one.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        // The red span ends at 3, the length of "ann". The green span runs from 3 to 10, which
        // covers the 7 characters of " joined".
        assertEquals(3, text.getSpanEnd(spans[0]));
        assertEquals(0xFF00FF00, spans[1].getForegroundColor());
        assertEquals(3, text.getSpanStart(spans[1]));
        assertEquals(10, text.getSpanEnd(spans[1]));
    }
}
