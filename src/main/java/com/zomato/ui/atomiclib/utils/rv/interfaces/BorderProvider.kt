package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/** Snippet data whose border its page's snippet config may set. */
interface BorderProvider {
    var border: Border?
}
