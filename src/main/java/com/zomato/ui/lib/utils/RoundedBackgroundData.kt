package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * How a rounded background is drawn: its colour, border and corner radius (px), or a circle.
 */
data class RoundedBackgroundData(
    val shouldSetRoundedBorder: Boolean = false,
    val strokeWidth: Int? = null,
    val strokeColor: ColorData? = null,
    val bgColor: ColorData? = null,
    val cornerRadius: Int? = null,
    val applyCircularBackground: Boolean = false
) : Serializable
