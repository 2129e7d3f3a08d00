package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A page section's description row: its title and body text. */
class RestaurantSectionDescriptionData(
    val title: String?,
    val text: String?
) : UniversalRvData
