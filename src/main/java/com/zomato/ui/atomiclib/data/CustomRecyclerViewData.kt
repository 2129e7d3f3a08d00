package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** Base of the list items that the older recycler views show. */
abstract class CustomRecyclerViewData : UniversalRvData, Serializable {
    open fun getType(): Int = 0
}
