package com.zomato.ui.lib.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import java.io.Serializable

/**
 * How a rounded background is drawn: its colour, border and corner radius (px), or a circle, and
 * the paddings and margins of the view it is drawn on. A border left unset is a half-dp line
 * around a pill.
 */
data class RoundedBackgroundData(
    val shouldSetRoundedBorder: Boolean = false,
    val strokeWidth: Int = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five),
    val strokeColor: ColorData? = null,
    val bgColor: ColorData? = null,
    val cornerRadius: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.size_52),
    val applyCircularBackground: Boolean = false,
    val layoutConfigData: LayoutConfigData? = null
) : Serializable
