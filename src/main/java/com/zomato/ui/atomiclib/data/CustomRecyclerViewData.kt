package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** Base of the list items that the older recycler views show; its type picks the row. */
abstract class CustomRecyclerViewData() : UniversalRvData, Serializable {
    @JvmField
    protected var type = 0

    constructor(type: Int) : this() {
        this.type = type
    }

    open fun getType(): Int = type

    open fun setType(type: Int) {
        this.type = type
    }
}
