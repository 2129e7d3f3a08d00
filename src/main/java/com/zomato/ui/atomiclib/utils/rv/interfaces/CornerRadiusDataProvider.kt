package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.CornerRadiusData

/** A list item that gives the corner radii of its decoration. */
interface CornerRadiusDataProvider {
    val cornerRadiusData: CornerRadiusData?
}
