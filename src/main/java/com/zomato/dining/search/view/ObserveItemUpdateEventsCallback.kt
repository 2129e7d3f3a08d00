package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Tells the adapter which rows an update event's payload goes to, as the page's listener decides. */
class ObserveItemUpdateEventsCallback(private val listener: (UniversalRvData, Any) -> Boolean) : (UniversalRvData, Any) -> Boolean {
    override fun invoke(item: UniversalRvData, payload: Any): Boolean = listener(item, payload)
}
