package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A text that shows at most a number of lines; when it is longer it ends with a tail ("… more").
 * A tap on the view shows the whole text (unless turned off) and tells the tail listener.
 */
open class ZTruncatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZTextView(context, attrs, defStyleAttr) {

    private var fullText: CharSequence = ""
    private var truncated = false
    private var showFullTextOnClick = true
    private var tailClickListener: View.OnClickListener? = null
    /** The tail that ends a cut text, and its colour (the text's own when unset). */
    var tailText: String = context.getString(R.string.read_more)
    var tailColor: Int? = null
    private var lineLimit = DEFAULT_MAX_LINES
    private var extraWidth = 0
    var delimiter = "… "

    /** What ends a text cut by hand: the delimiter, then the tail ([truncationText]). */
    val truncationSuffix: String get() = delimiter
    val truncationText: String get() = tailText

    /** Characters beyond the delimiter and tail that a text cut by hand leaves room for. */
    var extraTailLength: Int = 0

    init {
        super.setOnClickListener {
            val wasTruncated = truncated
            if (truncated && showFullTextOnClick) {
                truncated = false
                text = fullText
                maxLines = Int.MAX_VALUE
            }
            if (wasTruncated || showFullTextOnClick.not()) tailClickListener?.onClick(it)
        }
    }

    fun setShowFullTextOnClick(show: Boolean) {
        showFullTextOnClick = show
    }

    fun setTailClickListener(listener: View.OnClickListener?) {
        tailClickListener = listener
    }

    /** Shows the text in at most [maxLines] lines, [extraWidth] px narrower than the view. */
    @JvmOverloads
    fun setTruncatedText(text: String, maxLines: Int = DEFAULT_MAX_LINES, extraWidth: Number = 0) {
        fullText = text
        lineLimit = maxLines
        this.extraWidth = extraWidth.toInt()
        visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        AtomicViewUtils.runWhenLaidOut(this) { truncate() }
        setText(text)
    }

    /** As setTruncatedText(String), for a server text with its own tail, delimiter and font. */
    @JvmOverloads
    fun setTruncatedText(
        data: TextData?,
        maxLines: Int = DEFAULT_MAX_LINES,
        delimiter: String? = null,
        tailText: String? = null,
        fontRes: Int = 0,
    ) {
        delimiter?.let { this.delimiter = it }
        tailText?.let { this.tailText = it }
        if (fontRes != 0) ResourcesCompat.getFont(context, fontRes)?.let { typeface = it }
        data?.let { AtomicViewUtils.applyTextData(this, ZTextData.create(textViewType.takeIf { t -> t > 0 } ?: 23, it)) }
        setTruncatedText(data?.text.orEmpty(), maxLines)
    }

    /**
     * Shows the text in [truncateAt] lines; when longer, [breakText] is cut to
     * [moreOrLessMaxLength] characters and ends with [ellipsis], in [colorToApplyTo].
     */
    fun setTextWithTruncation(
        data: ZTextData,
        truncateAt: Int,
        ellipsis: String,
        breakText: String,
        moreOrLessMaxLength: Int,
        colorToApplyTo: Int,
    ) {
        AtomicViewUtils.applyTextData(this, data)
        maxLines = truncateAt
        val full = data.text.toString()
        if (full.length > breakText.length + moreOrLessMaxLength && breakText.length > moreOrLessMaxLength) {
            val shortened = breakText.take(moreOrLessMaxLength) + ellipsis + full.removePrefix(breakText)
            text = SpannableStringBuilder(shortened).apply {
                val start = moreOrLessMaxLength
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, colorToApplyTo)),
                    start, start + ellipsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /** Whether [text] takes more than maxLines lines at the view's width (false before it is laid out). */
    fun isTruncated(text: String?): Boolean {
        val width = width - paddingLeft - paddingRight
        if (text.isNullOrEmpty() || width <= 0) return false
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount > maxLines
    }

    private fun truncate() {
        val width = width - paddingLeft - paddingRight - extraWidth
        if (width <= 0 || fullText.isEmpty()) return
        val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        if (layout.lineCount <= lineLimit) {
            truncated = false
            text = fullText
            return
        }
        val suffix = delimiter + tailText
        var end = layout.getLineEnd(lineLimit - 1)
        val suffixWidth = paint.measureText(suffix)
        while (end > 0 && paint.measureText(fullText, layout.getLineStart(lineLimit - 1), end) + suffixWidth > width) end--
        truncated = true
        text = SpannableStringBuilder(fullText.subSequence(0, end).trimEnd()).append(delimiter).append(tailText).apply {
            setSpan(android.text.style.StyleSpan(Typeface.BOLD), length - tailText.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tailColor?.let { setSpan(ForegroundColorSpan(it), length - tailText.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    companion object {
        const val DEFAULT_MAX_LINES = 3
    }
}
