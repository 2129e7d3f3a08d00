package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/** An item with a border. */
interface BorderHolder {
    var border: Border?
}
