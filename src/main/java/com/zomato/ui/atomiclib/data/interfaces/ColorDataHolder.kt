package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.ColorData

/** An item with a background colour. */
interface ColorDataHolder {
    var bgColor: ColorData?
}
