package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A tab page header as a list row. */
data class ResTabsHeaderRendererData(val resTabsHeaderData: ResTabsHeaderData) : UniversalRvData
