/*
 * Gson-mapped, serializable settings for a checkout button: a total-price flag, add and remove
 * item images, an arrow icon and a right-hand button.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Every property has a default, so an absent key keeps it; showTotalPrice stays true unless the
 * JSON gives false or null.
 */
data class CheckoutButtonConfig(
    @SerializedName("show_total_price") @Expose val showTotalPrice: Boolean? = true,
    @SerializedName("add_lottie") @Expose val addItemImage: ImageData? = null,
    @SerializedName("remove_lottie") @Expose val removeItemImage: ImageData? = null,
    @SerializedName("arrow_icon") @Expose val arrowIcon: IconData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null
) : Serializable
