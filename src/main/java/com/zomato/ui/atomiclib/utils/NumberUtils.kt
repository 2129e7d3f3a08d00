package com.zomato.ui.atomiclib.utils

/** Checks on amounts that the user types or the server sends as text. */
object NumberUtils {

    /** True when the text reads as a number ("12", "12.5", "-3"). */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = text?.trim()?.toDoubleOrNull() != null

    /** True for a finite number (neither NaN nor infinite). */
    @JvmStatic
    fun isValidNumber(number: Double): Boolean = !number.isNaN() && !number.isInfinite()
}
