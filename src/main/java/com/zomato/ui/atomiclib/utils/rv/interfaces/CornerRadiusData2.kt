package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.ColorData

/** An item drawn on a background of its colour with rounded top and bottom corners (radius in dp). */
interface CornerRadiusData2 {
    var topRadius: Float?
    var bottomRadius: Float?
    var bgColor: ColorData?
}
