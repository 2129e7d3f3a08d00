/*
 * Shortens counts above 999 to a K or M suffix with at most one decimal.
 */
package com.zomato.commons.helpers

import java.text.DecimalFormat

object NumberUtils {
    private val decimalFormat =
        lazy {
            DecimalFormat("#.#")
        }

    private fun formatWithSuffix(
        suffix: String,
        count: Float,
    ): String {
        val floorCount = count.toInt()
        // A decimal shows only when the fraction exceeds 0.1: 1500 gives 1.5K, 1050 gives 1K,
        // 2,345,678 gives 2.3M, and 1999 rounds to 2K.
        return if (count - floorCount > .1) {
            decimalFormat.value.format(count) + suffix
        } else {
            floorCount.toString() + suffix
        }
    }

    fun abbreviate(count: Int): String {
        return if (count > 999999) {
            // Handle millions
            formatWithSuffix("M", count / 1000000f)
        } else if (count > 999) {
            // Handle thousands
            formatWithSuffix("K", count / 1000f)
        } else {
            // Just display the count
            "$count"
        }
    }
}
