/*
 * Limits amount-field input to one decimal separator, at most two fraction digits and, when
 * maxValue is set, no value above it. Each call resets its fields and rescans the existing text.
 * It then returns the insertion, the locale separator in place of a leading dot, or an empty
 * string to reject it.
 */
package com.zomato.dining.zomatoPayV3

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat

internal class DecimalInputFilter(
    private val decimalFormat: DecimalFormat,
    private val normalizeDotToComma: Boolean,
    private val maxValue: Long?
) : InputFilter {

    private var inIntegerPart = true
    private var decimalSeen = false
    private var decimalDigitCount = 0
    private var groupingSeparator = ','
    private var decimalSeparator = '.'
    private var currentText: CharSequence = ""

    override fun filter(
        source: CharSequence?,
        sourceStart: Int,
        sourceEnd: Int,
        dest: Spanned?,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        inIntegerPart = true
        decimalSeen = false
        decimalDigitCount = 0
        groupingSeparator = decimalFormat.decimalFormatSymbols?.groupingSeparator ?: '.'
        decimalSeparator = decimalFormat.decimalFormatSymbols?.decimalSeparator ?: ','
        currentText = (source ?: "")
        // A separator typed into an empty field is accepted at once, skipping every later check.
        if (currentText.firstOrNull() == decimalSeparator && dest?.isEmpty() == true) {
            return currentText
        }
        if (normalizeDotToComma && currentText.firstOrNull() == '.') {
            currentText = (decimalSeparator).toString()
        }
        if (dest != null) {
            for (i in (0 until dest.length)) {
                if (dest[i] == decimalSeparator || dest[i] == groupingSeparator) {
                    if (dest[i] == decimalSeparator) {
                        decimalSeen = true
                        inIntegerPart = false
                    }
                } else if (!inIntegerPart) {
                    decimalDigitCount++
                }
            }
        }
        if (maxValue != null) {
            try {
                // Builds the text as it would read after the edit. With ',' grouping and maxValue
                // 5000, typing 1 after "4,999" gives 49991, which is rejected.
                val noSeparatorString = dest?.replaceRange(destStart, destEnd, currentText) ?: currentText
                if (noSeparatorString.toString().replace(groupingSeparator.toString(), "")
                        .replace(decimalSeparator, '.').toDouble() > maxValue
                ) {
                    return ""
                }
            } catch (e: NumberFormatException) {
                // Text that is not a whole number is not checked against the maximum
            }
        }
        if (currentText.firstOrNull() == decimalSeparator && decimalSeen) {
            return ""
        }
        // Accepts when no separator comes before the cursor or the fraction would hold at most two
        // digits. After "12.3", typing 4 gives 1+1=2 and passes, while a further 5 gives 3 and is
        // rejected.
        if ((dest?.indexOf(decimalSeparator) ?: -1) !in 0 until destStart ||
            decimalDigitCount + currentText.length <= 2
        ) {
            return currentText
        }
        return ""
    }
}
