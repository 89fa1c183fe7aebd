/*
 * Tests how text is cut and wrapped with a Paint's measured widths when a single word is wider
 * than the allowed line.
 */
package com.telrafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text fitting the map popup rests on: a word too wide for the line is cut, not thrown at. */
@RunWith(RobolectricTestRunner.class)
public class CommonTextTest {

    private final Paint paint = new Paint();
    private final String word = "www.wrenfieldbooknook.example";
    /**
     * Half the word's measured width guarantees that the word cannot fit on one line.
     */
    private final int width = (int) paint.measureText(word) / 2;

    @Test
    public void aWordWiderThanTheLineIsCutWithDots() {
        String title = Common.getTruncatedText(word, paint, width);

        assertTrue(title, title.startsWith("www.") && title.endsWith("..."));
        // The dots are counted inside the width, so the cut text plus "..." still measures no
        // wider than the limit.
        assertTrue(paint.measureText(title) <= width);
    }

    @Test
    public void wrappingCutsTheWideWordAndGoesOnWithTheNext() {
        // Each short word fits on its own line, and only the middle word is cut. That gives three
        // lines: "12", the dotted word, and "Rd".
        List<String> lines = Common.getWrappedText("12 " + word + " Rd", paint, width);

        assertEquals(3, lines.size());
        assertEquals("12", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).endsWith("..."));
        assertEquals("Rd", lines.get(2));
    }
}
