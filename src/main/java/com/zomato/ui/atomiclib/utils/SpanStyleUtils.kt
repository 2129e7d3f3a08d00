package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData

/** Styles the whole of a built text: its size and weight from a font, its colour from a colour. */
object SpanStyleUtils {
    /** The font's size and typeface over the whole text; no font leaves it as it is. */
    fun applyFontSpan(text: SpannableStringBuilder, context: Context, fontSize: TextSizeData?) {
        fontSize ?: return
        val size = context.resources.getDimensionPixelSize(ZTextView.getTextSizeDimen(AtomicViewUtils.buildTextSize(fontSize)))
        text.setSpan(AbsoluteSizeSpan(size), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        AtomicViewUtils.getTypefaceForWeight(fontSize, context)?.let {
            text.setSpan(TextIconSupportUtils.IconTypefaceSpan(it), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** The colour over the whole text; a colour that does not resolve leaves it as it is. */
    fun applyColorSpan(text: SpannableStringBuilder, context: Context, color: ColorData?) {
        val resolved = context.resolveColorWithAlpha(color) ?: return
        text.setSpan(ForegroundColorSpan(resolved), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
