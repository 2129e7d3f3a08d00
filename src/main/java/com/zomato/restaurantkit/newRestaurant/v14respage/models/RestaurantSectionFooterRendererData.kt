package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The row that ends a section of the restaurant page: its footer, a button. */
class RestaurantSectionFooterRendererData(
    val restaurantSectionFooterData: RestaurantSectionFooterData? = null
) : UniversalRvData

/** A section's footer as the server sends it. */
data class RestaurantSectionFooterData(
    @Expose @SerializedName("button") val button: ButtonData? = null
) : Serializable
