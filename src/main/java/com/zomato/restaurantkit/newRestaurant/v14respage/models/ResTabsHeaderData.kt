package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A restaurant tab's page header: title, subtitle, a button and an icon on its right; a set
 * disabled string replaces the icon's action with that message.
 */
data class ResTabsHeaderData(
    @SerializedName("title") @Expose val headerTitle: String? = null,
    @SerializedName("subtitle") @Expose val headerSubTitle: String? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("disabled_string") @Expose val disabledString: String? = null
) : Serializable
