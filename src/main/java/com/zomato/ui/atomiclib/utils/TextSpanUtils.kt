package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.zomato.ui.atomiclib.data.text.ZTextData

/** A text data's text as styled characters, for views that take text rather than data (an input's hint). */
object TextSpanUtils {

    /**
     * The text in its colour; [allCaps] upper-cases it and a positive [textSizeSp] sets its size.
     * Null when there is no data.
     */
    @JvmStatic
    fun buildText(context: Context, data: ZTextData?, allCaps: Boolean, textSizeSp: Int): CharSequence? {
        data ?: return null
        val text = if (allCaps) data.text.toString().uppercase() else data.text
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(data.getTextColor(context)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (textSizeSp > 0) {
                setSpan(AbsoluteSizeSpan(textSizeSp, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
