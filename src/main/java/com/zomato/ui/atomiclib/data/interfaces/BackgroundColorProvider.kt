package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData

/** An item that gives the colour of the page behind it. */
interface BackgroundColorProvider {
    val bgColor: ColorData?
}
