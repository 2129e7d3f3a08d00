package com.zomato.ui.atomiclib.compose.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData

/**
 * A Compose button: its text, type ("SOLID", "TEXT", "OUTLINE"), size ("SMALL", "MEDIUM",
 * "LARGE"), text, background and border colours, a line of sub text and the icons beside the text.
 */
data class ZCButtonData(
    val text: String? = null,
    val type: String? = null,
    val size: String? = null,
    val color: ColorData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val subText: String? = null,
    val prefixIcon: IconData? = null,
    val suffixIcon: IconData? = null,
)
