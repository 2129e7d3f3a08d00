package com.zomato.ui.atomiclib.data.overflowindicator

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** Run once the indicator is laid out: a pill background in its stroke colour, rounded by half its height. */
class IndicatorStrokeBackground(val target: OverflowPagerIndicatorV2) : Runnable {
    override fun run() {
        val strokeWidth = target.resources.getDimension(R.dimen.sushi_corner_radius_large)
        // Half of the height is computed with integer division.
        val radiusToUse = if ((target.height / 2).toFloat() > 0) (target.height / 2).toFloat() else strokeWidth
        AtomicViewUtils.setCornerBackground(radiusToUse, target.strokeColor, target)
    }
}
