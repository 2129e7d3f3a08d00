package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * An order section's item while the restaurant takes no orders: its title and subtitle, and the
 * inactive state's data (buttons and a rail). JSON keys as the active state's.
 */
data class InActiveStateOrderData(
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle") val subtitle: TextData?,
) : RestaurantSectionSingleItemData<OrderInactiveStateItemData>()
