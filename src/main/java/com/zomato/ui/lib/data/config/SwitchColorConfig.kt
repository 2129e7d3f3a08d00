package com.zomato.ui.lib.data.config

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of a switch's tabs and of their end texts, selected and not.
 */
data class SwitchColorConfig(
    val bgColorTabSelected: ColorData? = null,
    val bgColorTabUnSelected: ColorData? = null,
    val textColorTabSelected: ColorData? = null,
    val textColorTabUnSelected: ColorData? = null,
    val endTextBgColorSelected: ColorData? = null,
    val endTextBgColorUnSelected: ColorData? = null,
    val endTextTextColorSelected: ColorData? = null,
    val endTextTextColorUnSelected: ColorData? = null
) : Serializable
