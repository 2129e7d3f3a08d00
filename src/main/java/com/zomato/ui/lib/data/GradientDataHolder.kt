package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.GradientColorData

/**
 * Data whose view is drawn over a gradient.
 */
interface GradientDataHolder {
    var gradientColorData: GradientColorData?
}
