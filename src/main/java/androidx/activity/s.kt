package androidx.activity

import android.content.Context
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

/**
 * The shrinker's merge of the snippet lists' measuring helpers into androidx.activity: the width
 * of one card in a row, and the most lines that any of a row's texts takes at that width.
 */
object s {

    /**
     * The width of one of itemsPerScreen cards across screenWidth, less marginCount margins of
     * margin px (the two may come in either order: only their product counts).
     */
    @JvmStatic
    fun a(marginCount: Number, margin: Number, screenWidth: Number, itemsPerScreen: Float): Float =
        (screenWidth.toFloat() - marginCount.toFloat() * margin.toFloat()) / itemsPerScreen

    /**
     * The most lines that one of texts takes in width px less padding px, in typeface at textSize
     * px; ifNone when no text has any.
     */
    @JvmStatic
    fun b(width: Number, context: Context, texts: List<String?>, padding: Number, typeface: Typeface, textSize: Number, ifNone: Int): Int {
        val paint = TextPaint().apply {
            this.typeface = typeface
            this.textSize = textSize.toFloat()
        }
        val textWidth = (width.toFloat() - padding.toFloat()).toInt().coerceAtLeast(1)
        return texts.filterNot { it.isNullOrEmpty() }
            .maxOfOrNull { StaticLayout.Builder.obtain(it!!, 0, it.length, paint, textWidth).build().lineCount }
            ?: ifNone
    }

    /** The dimension [dimen] in whole pixels, for the context of [view] ([check] names the call). */
    @JvmStatic
    fun c(view: View, check: String, dimen: Int): Int = view.context.resources.getDimensionPixelOffset(dimen)
}
