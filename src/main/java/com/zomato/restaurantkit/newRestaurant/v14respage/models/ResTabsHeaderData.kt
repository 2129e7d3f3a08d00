package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The header of a restaurant page tab: its title (with the image before it) and subtitle, an image
 * or a static drawable on the left, a button and an icon on the right, the message shown in place
 * of the icon's action when the icon is disabled, and a separator under it when separator is 1.
 */
data class ResTabsHeaderData(
    @Expose @SerializedName("title") val headerTitle: TextData? = null,
    @Expose @SerializedName("subtitle") val headerSubTitle: String? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("image") val headerImage: ImageData? = null,
    @Expose @SerializedName("disabled_string") val disabledString: String? = null,
    @Expose @SerializedName("separator") val separator: Int? = null,
    val headerImageStaticResource: Int? = null
) : Serializable
