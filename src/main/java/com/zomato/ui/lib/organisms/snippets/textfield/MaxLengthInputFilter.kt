package com.zomato.ui.lib.organisms.snippets.textfield

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(
    val maxLength: Int,
    val listener: OverLimitListener?
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Length the field keeps once the replaced range dstart..dend is removed. For example,
        // "abcd" with dstart 1 and dend 3 keeps 2, so a maxLength of 5 leaves 3.
        val destLength = dest.length - (dend - dstart)
        val remaining = maxLength - destLength

        return when {
            // Returning "" rejects the whole insert. An edit at position 0 is rejected without
            // notifying the listener.
            remaining <= 0 -> {
                // Already at or beyond max length
                if (dend > 0 && dstart > 0) { //dstart - cursor position from which edit started
                    listener?.onLimitExceeded()
                }
                ""
            }
            remaining >= (end - start) -> null // Allow all input
            else -> {
                var trimmingPos = start + remaining

                // Handle surrogate pairs (emojis, some Unicode characters)
                if (Character.isHighSurrogate(source[trimmingPos - 1])) {
                    trimmingPos--
                    if (trimmingPos == start) {
                        // Don't split a surrogate pair
                        return ""
                    }
                }
                listener?.onLimitExceeded()
                // Return only what fits
                source.subSequence(start, trimmingPos)
            }
        }

    }
}
