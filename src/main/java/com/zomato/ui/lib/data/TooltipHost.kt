package com.zomato.ui.lib.data

import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData

/**
 * A view that can show a tooltip anchored at one of its children.
 */
interface TooltipHost {
    fun showTooltip(data: TooltipActionData?, position: Int, param: View?)
}
