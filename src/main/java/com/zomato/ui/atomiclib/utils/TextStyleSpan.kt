package com.zomato.ui.atomiclib.utils

import android.graphics.Paint
import androidx.annotation.ColorInt

/**
 * How a dashed underline is drawn: its colour, the length of each dash, how far below the text
 * baseline it sits, its stroke width, the gap between dashes (0 draws a solid line) and the paint
 * that measures the underlined text.
 */
open class TextStyleSpan(
    @ColorInt val color: Int,
    val dashLength: Float = 0f,
    val yOffset: Float = 0f,
    val strokeWidth: Float = 1f,
    val dashGap: Float = 0f,
    val paint: Paint? = null
)

/** The style that the markdown underline tag and UnderlineSpan draw with. */
typealias UnderlineStyle = TextStyleSpan
