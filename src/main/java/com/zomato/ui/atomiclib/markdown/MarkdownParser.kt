package com.zomato.ui.atomiclib.markdown

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AlignmentSpan

/**
 * Reads the tag markdown of the server's texts: "<b>bold</b> and <u>underlined</u>", and "_emphasis_". Tags nest;
 * a tag that no processor knows is kept as plain text, and the tags themselves are dropped.
 */
object MarkdownParser {

    /** The processors of plain parsing, by their opening tag. */
    @JvmStatic
    val processors: HashMap<String, MarkdownProcessor> = hashMapOf(
        "<b>" to BoldProcessor(),
        "<i>" to ItalicProcessor(),
        "<s>" to StrikeProcessor(),
        "<u>" to DashedUnderLineProcessor()
    )

    /** The processor of text between underscores. */
    private val emphasis: MarkdownProcessor = ItalicProcessor()

    /** Marks where a tag's spans go, until applySpans turns it into them. */
    private class PendingSpan(val processor: MarkdownProcessor)

    /**
     * Copies the text into [out] without its known tags, and marks the range of each tag with the
     * processor that handles it. [stack] holds the tags still open.
     */
    @JvmStatic
    fun collectTags(
        text: String,
        stack: java.util.ArrayDeque<Pair<MarkdownProcessor, Int>>,
        out: SpannableStringBuilder,
        processors: Map<String, MarkdownProcessor>
    ) {
        var i = 0
        while (i < text.length) {
            if (text[i] == '<') {
                val end = text.indexOf('>', i)
                if (end > i) {
                    val token = text.substring(i, end + 1)
                    val opening = processors[token]
                    if (opening != null) {
                        stack.addLast(opening to out.length)
                        i = end + 1
                        continue
                    }
                    val open = stack.peekLast()
                    if (open != null && open.first.closeTag == token) {
                        stack.removeLast()
                        out.setSpan(PendingSpan(open.first), open.second, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        i = end + 1
                        continue
                    }
                }
            }
            // A pair of underscores around words marks emphasis, as markdown does: "_fine print_"
            // is italic; one inside a word ("res_id") stays.
            if (text[i] == '_') {
                val open = stack.peekLast()
                if (open != null && open.first === emphasis && text.getOrNull(i + 1)?.isLetterOrDigit() != true) {
                    stack.removeLast()
                    out.setSpan(PendingSpan(emphasis), open.second, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    i++
                    continue
                }
                if (text.getOrNull(i - 1)?.isLetterOrDigit() != true && text.indexOf('_', i + 1) > i + 1 &&
                    hasClosingUnderscore(text, i + 1)
                ) {
                    stack.addLast(emphasis to out.length)
                    i++
                    continue
                }
            }
            out.append(text[i])
            i++
        }
    }

    /** Whether an underscore at or after [from] is not followed by a letter or digit. */
    private fun hasClosingUnderscore(text: String, from: Int): Boolean {
        var j = text.indexOf('_', from)
        while (j >= 0) {
            if (text.getOrNull(j + 1)?.isLetterOrDigit() != true) return true
            j = text.indexOf('_', j + 1)
        }
        return false
    }

    /** Replaces the marks of collectTags with their spans; centres the text when asked. */
    @JvmStatic
    fun applySpans(text: SpannableStringBuilder, isCenter: Boolean, context: Context?, highlightColor: Int = 0): CharSequence {
        text.getSpans(0, text.length, PendingSpan::class.java).forEach { pending ->
            val start = text.getSpanStart(pending)
            val end = text.getSpanEnd(pending)
            text.removeSpan(pending)
            if (start < end) {
                pending.processor.createSpans(context).forEach {
                    text.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        if (isCenter && text.isNotEmpty()) {
            text.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return text
    }

    @JvmStatic
    fun parseWithContext(text: String, isCenter: Boolean, context: Context?): CharSequence {
        val out = SpannableStringBuilder()
        collectTags(text, java.util.ArrayDeque(), out, processors)
        return applySpans(out, isCenter, context)
    }

    @JvmStatic
    @JvmOverloads
    fun parse(text: String, context: Context? = null): CharSequence = parseWithContext(text, false, context)
}
