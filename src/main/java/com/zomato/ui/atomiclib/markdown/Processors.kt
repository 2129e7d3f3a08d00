package com.zomato.ui.atomiclib.markdown

import android.content.Context
import android.graphics.Typeface
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.zomato.ui.atomiclib.utils.UnderlineSpan
import com.zomato.ui.atomiclib.utils.UnderlineStyle

/** <b>: bold. */
class BoldProcessor : MarkdownProcessor("<b>") {
    override fun createSpans(context: Context?): List<Any> = listOf(StyleSpan(Typeface.BOLD))
}

/** <i>: italic. */
class ItalicProcessor : MarkdownProcessor("<i>") {
    override fun createSpans(context: Context?): List<Any> = listOf(StyleSpan(Typeface.ITALIC))
}

/** <s>: struck through. */
class StrikeProcessor : MarkdownProcessor("<s>") {
    override fun createSpans(context: Context?): List<Any> = listOf(StrikethroughSpan())
}

/** <u>: underlined, in the dashed style when one is set. */
class DashedUnderLineProcessor(var underlineStyle: UnderlineStyle? = null) : MarkdownProcessor("<u>") {
    override fun createSpans(context: Context?): List<Any> =
        listOf(underlineStyle?.let { UnderlineSpan("", it) } ?: android.text.style.UnderlineSpan())
}

/** <b> in the typed form: bold, in the given colour. */
class TypedStyleProcessor(private val color: Int) : MarkdownProcessor("<b>") {
    override fun createSpans(context: Context?): List<Any> = listOf(StyleSpan(Typeface.BOLD), ForegroundColorSpan(color))
}

/** <c>: text in the given colour. */
class TypedTagProcessor(private val color: Int) : MarkdownProcessor("<c>") {
    override fun createSpans(context: Context?): List<Any> = listOf(ForegroundColorSpan(color))
}

/** <h>: text highlighted with the given colour behind it. */
class TypedSpanProcessor(private val color: Int) : MarkdownProcessor("<h>") {
    override fun createSpans(context: Context?): List<Any> = listOf(BackgroundColorSpan(color))
}
