package com.zomato.ui.lib.data

import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData

/**
 * Shows the tooltip that a snippet asks for, anchored at view.
 */
interface TooltipInteraction {
    fun showTooltip(tooltipData: TooltipActionData, pos: Int, view: View?)
}
