/*
 * Gson model for a promo search bar, giving its placeholder text and an optional right-side
 * button. Both stay null when absent.
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class PromoSearchBarData(
    @Expose
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData? = null
) : Serializable
