package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import android.content.Context

/**
 * The bottom gradient of a card from the dominant colour of its image, as colour strings: from
 * clear at the top to the colour itself at the bottom.
 */
fun generateColorGradient(context: Context, dominantColor: Int): List<String> {
    val rgb = 0xFFFFFF and dominantColor
    return listOf(String.format("#00%06X", rgb), String.format("#FF%06X", rgb))
}
