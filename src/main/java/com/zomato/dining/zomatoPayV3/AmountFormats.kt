/*
 * Holds shared amount formatters built from the default locale's symbols, showing at most two
 * fraction digits.
 */
package com.zomato.dining.zomatoPayV3

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

internal object AmountFormats {
    val amountFormat: DecimalFormat =
        DecimalFormat("##,##,##0.##", DecimalFormatSymbols.getInstance()).apply {
            // FLOOR rounds toward negative infinity, so 12.349 formats as 12.34 and never as
            // 12.35.
            roundingMode = RoundingMode.FLOOR
        }

    private val internationalAmountFormat: DecimalFormat =
        DecimalFormat("###,###,##0.##", DecimalFormatSymbols.getInstance()).apply {
            roundingMode = RoundingMode.FLOOR
        }

}
