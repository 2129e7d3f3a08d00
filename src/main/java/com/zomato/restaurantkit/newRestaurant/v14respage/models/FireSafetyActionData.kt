/*
 * Action payload carrying a list of image Urls from the "images" key, which is null when absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class FireSafetyActionData (
    @Expose
    @SerializedName("images")
    val images: List<Url>? = null,
) : ActionData
