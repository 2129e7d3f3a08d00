/*
 * Bundles what a tooltip needs to show: the anchor view, the title text, optional primary and
 * secondary buttons, the listeners, and the layout and behaviour flags. Because it is a data
 * class, copy() builds variants with some fields changed, and equality compares every property.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.TooltipListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * popupGravity and animStyleRes default to Int.MIN_VALUE when a caller leaves them out. The sizes
 * and paddings default to 0f, the width ratio to 1f, and the background to ColorData("grey",
 * "900").
 */
data class NitroTooltipV2Config(
    val anchorView: View,
    val titleData: ZTextData,
    val primaryAction: ButtonData? = null,
    val secondaryAction: ButtonData? = null,
    val actionListener: NitroTooltip.TooltipActionListener? = null,
    val tooltipListener: TooltipListener? = null,
    val showCloseIcon: Boolean = true,
    val tooltipDelay: Long = 0L,
    val showArrow: Boolean = true,
    val animateTooltip: Boolean = false,
    val isFocusable: Boolean = true,
    val shouldLock: Boolean = false,
    val useTransparentOverlay: Boolean = false,
    val bgColorData: ColorData = ColorData("grey", "900"),
    val marginFromAnchorView: Float = 0f,
    val tooltipScreenWidthRatio: Float = 1f,
    val cornerRadius: Float = 0f,
    val tooltipSidePadding: Float = 0f,
    val dismissOnInsideTouch: Boolean = false,
    val dismissOnOutsideTouch: Boolean = false,
    val popupGravity: Int = Int.MIN_VALUE,
    val animStyleRes: Int = Int.MIN_VALUE
) : Serializable
