/*
 * Formats a Double with at most two decimals using English symbols, so the decimal separator is a
 * dot whatever the device locale.
 */
package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatUtils {
    private val compactFormat = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    private val fixedFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    @JvmStatic
    fun formatNumber(value: Double): String =
        try {
            // Whole values use 0.## (5.0 gives "5"); any other value uses 0.00, so 2.5 gives
            // "2.50" and 1.234 gives "1.23".
            val isCompact = value % 1 == 0.0
            val formatter = if (isCompact) compactFormat else fixedFormat
            formatter.format(value)
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
            // The fallback keeps the same whole/fractional split without DecimalFormat, but here
            // 2.5 gives "2.5".
            if (value % 1 == 0.0) {
                value.toInt().toString()
            } else {
                (Math.round(value * 100) / 100.0).toString()
            }
        }
}
