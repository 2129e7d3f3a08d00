/*
 * Gson model of an active order state, adding an optional title and subtitle to a single-item
 * section of OrderStateActiveItemData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

data class ActiveStateOrderData(
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle") val subtitle: TextData?,
) : RestaurantSectionSingleItemData<OrderStateActiveItemData>()
