package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/** An item that may ask for spacing around it and a border. */
interface SpacingProvider {
    var shouldAddOffset: Boolean?
    var border: Border?
}
