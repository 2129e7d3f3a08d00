/*
 * Checks MarkdownParser on server text. Known tags become spans and are removed from the text,
 * nested tags each cover their own range, and tags that are unknown or never closed do not become
 * spans. It also checks that underscores inside a word are left in the text.
 */
package com.zomato.ui.atomiclib

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarkdownParserTest {

    @Test
    fun serverTextWithTagsShowsStyledWithoutTheTags() {
        // "Pay " is four characters, so the bold span covers indices 4 to 8, which is "₹120".
        val text = MarkdownParser.parse("Pay <b>₹120</b> now") as Spanned

        assertEquals("Pay ₹120 now", text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(4, text.getSpanStart(bold))
        assertEquals(8, text.getSpanEnd(bold))
    }

    @Test
    fun nestedTagsEachCoverTheirOwnText() {
        // The text is "a b c". The underline covers "a b" (0 to 3), and the strike covers only "b"
        // (2 to 3) inside it.
        val text = MarkdownParser.parse("<u>a <s>b</s></u> c") as Spanned

        assertEquals("a b c", text.toString())
        val underline = text.getSpans(0, text.length, UnderlineSpan::class.java).single()
        val strike = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        assertEquals(0 to 3, text.getSpanStart(underline) to text.getSpanEnd(underline))
        assertEquals(2 to 3, text.getSpanStart(strike) to text.getSpanEnd(strike))
    }

    @Test
    fun unknownOrUnclosedTagsStayPlainText() {
        // The unknown x tags stay in the text as written. The unclosed b tag is removed but makes
        // no bold span.
        val text = MarkdownParser.parse("1 <x>2</x> <b>3") as Spanned

        assertEquals("1 <x>2</x> 3", text.toString())
        assertTrue(text.getSpans(0, text.length, StyleSpan::class.java).isEmpty())
    }

    @Test
    fun anUnderscoreWithoutItsPairStaysInTheText() {
        // The underscores around DINE stay in the text, and nothing becomes italic.
        assertEquals("Use code _DINE_50 today", MarkdownParser.parse("Use code _DINE_50 today").toString())
    }
}
