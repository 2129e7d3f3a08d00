/*
 * EventType whose key is the class's canonical name, so every instance reports the same key. The
 * companion also holds four prebuilt instances, one process-wide mutable imageVector, and a hex
 * digit table with its parser.
 */
package com.zomato.android.zcommons.utils

import androidx.compose.ui.graphics.vector.ImageVector
import com.zomato.commons.events.EventType

class ComponentEventKeyProvider : EventType {
    companion object {

        /**
         * Kept in the companion, so one value is shared by every caller.
         */
        var imageVector: ImageVector? = null

        /**
         * The four instances differ only by identity, since getKey ignores the instance.
         */
        val firstInstance = ComponentEventKeyProvider()

        val secondInstance = ComponentEventKeyProvider()

        val thirdInstance = ComponentEventKeyProvider()

        val fourthInstance = ComponentEventKeyProvider()

        /** Lowercase hexadecimal digits. */
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        /** Returns the value of a single hexadecimal digit in either case. */
        fun hexDigitToInt(c: Char): Int {
            if (c in '0'..'9') return c - '0'
            val base = when (c) {
                in 'a'..'f' -> 'a'
                in 'A'..'F' -> 'A'
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
            // Offset from the range start plus ten, e.g. 'c' gives 2 + 10 = 12 and 'F' gives 5 +
            // 10 = 15.
            return c - base + 10
        }
    }

    override fun getKey(): String = ComponentEventKeyProvider::class.java.canonicalName
}
