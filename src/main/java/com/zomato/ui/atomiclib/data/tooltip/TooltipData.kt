package com.zomato.ui.atomiclib.data.tooltip

/** Something that can show a tooltip. */
interface TooltipData {
    val toolTipDataContainer: ZTooltipDataContainer?
}
