package com.zomato.ui.atomiclib.data.overflowindicator

import java.io.Serializable

/** Which indicator a pager shows (0 dots, 1 dashes, 2 long dashes) and, for long dashes, the page time in ms. */
data class IndicatorConfig(
    val type: Int = 0,
    val autoScrollTime: Long? = null
) : Serializable
