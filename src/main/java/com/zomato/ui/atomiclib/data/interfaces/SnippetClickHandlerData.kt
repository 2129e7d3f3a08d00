package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** What a click handler is told about the snippet that was clicked. */
data class SnippetClickHandlerData(
    val universalRvData: UniversalRvData? = null,
    val dataToBeUpdated: Any? = null,
    val clickedItem: Any? = null,
    val clickAction: ActionItemData? = null,
    val isSelected: Boolean? = null,
    val trackingDataList: List<TrackingData>? = null
)
