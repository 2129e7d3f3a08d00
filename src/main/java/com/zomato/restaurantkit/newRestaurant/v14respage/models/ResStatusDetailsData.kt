/*
 * Gson-mapped status section item with an optional title, subtitle and background image read from
 * the keys "title", "subtitle" and "bg_image", where any field is null when its key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

data class ResStatusDetailsData (

        @Expose
        @SerializedName("title")
        val title: TextData?,

        @Expose
        @SerializedName("subtitle")
        val subtitle: TextData?,

        @Expose
        @SerializedName("bg_image")
        val backgroundImage: ImageData?

): BaseRestaurantSectionItemData()
