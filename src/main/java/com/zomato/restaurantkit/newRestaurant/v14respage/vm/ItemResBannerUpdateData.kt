package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The restaurant page's update banner row: its text, its colours and its text style. */
class ItemResBannerUpdateData(
    val resUpdateBannerText: String?,
    val backgroundColor: Int,
    val textColor: Int,
    val textViewType: Int
) : UniversalRvData
