/*
 * Section model whose title, subtitle and background image come from JSON, with its single item
 * typed as FunctionBookingItemData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * None of the three fields has a default, so building one in code requires passing all of them,
 * even when they are null.
 */
data class FunctionBookingData (
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData?,
    @Expose
    @SerializedName("bg_image")
    val backgroundImage: ImageData?,
): RestaurantSectionSingleItemData<FunctionBookingItemData>()
