package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One alert row of the restaurant page (title, subtitle, image, alert): its logo, its message and the
 * button whose text ends the message; a tap on that text runs the button's alert action.
 */
data class TSIAListItemData(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : Serializable
