package com.zomato.ui.atomiclib.data.text

/**
 * Turns a font weight and size into the text view type of a ZTextView: the weight's index (1 light
 * … 6 extrabold) in the tens and the size's hundreds in the units, e.g. semibold 300 gives 43.
 */
class TextSizeBuilder {
    var weight: String = "regular"
    var fontSize: Int = 200

    fun build(): Int = weightIndex(weight) * 10 + (fontSize / 100).coerceIn(0, 9)

    fun create(): Int = build()

    companion object {
        @JvmStatic
        fun weightIndex(weight: String?): Int = when (weight?.lowercase()) {
            "light" -> 1
            "medium" -> 3
            "semibold" -> 4
            "bold" -> 5
            "extrabold" -> 6
            else -> 2
        }
    }
}
