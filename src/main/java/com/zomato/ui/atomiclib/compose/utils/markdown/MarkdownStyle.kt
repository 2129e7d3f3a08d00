package com.zomato.ui.atomiclib.compose.utils.markdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * A markdown style of Compose text: the delimiter that opens and closes it (by the markdown
 * version: version 1 "**", "_", "~~"; later versions the single "*", "_", "~") and the span it
 * puts on the text between.
 */
abstract class MarkdownStyle(val delimiter: String) {

    abstract val spanStyle: SpanStyle

    /** Styles the builder's text from [start] to [end] (exclusive). */
    fun applyStyle(builder: AnnotatedString.Builder, start: Int, end: Int) {
        if (start < end) builder.addStyle(spanStyle, start, end)
    }
}

class BoldMarkdownStyle(version: Int) : MarkdownStyle(if (version <= 1) "**" else "*") {
    override val spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
}

class ItalicMarkdownStyle(version: Int) : MarkdownStyle("_") {
    override val spanStyle = SpanStyle(fontStyle = FontStyle.Italic)
}

class StrikethroughMarkdownStyle(version: Int) : MarkdownStyle(if (version <= 1) "~~" else "~") {
    override val spanStyle = SpanStyle(textDecoration = TextDecoration.LineThrough)
}
