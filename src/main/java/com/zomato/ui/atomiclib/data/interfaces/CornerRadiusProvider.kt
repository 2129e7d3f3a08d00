package com.zomato.ui.atomiclib.data.interfaces

/** An item with rounded top and bottom corners (radius in dp). */
interface CornerRadiusProvider {
    var topRadius: Float?
    var bottomRadius: Float?
}
