package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The row that starts a section of the restaurant page: the section's type (a tab of the page's
 * tab strip scrolls to the header whose type is its id) and its header.
 */
class RestaurantSectionHeaderRendererData(
    val sectionType: String? = null,
    val restaurantSectionHeaderData: RestaurantSectionHeaderData? = null
) : BaseTrackingData(), UniversalRvData

/** A section's header as the server sends it: its title, background and the disclosure button with its icons. */
data class RestaurantSectionHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("bg_color") val headerBgColor: ColorData? = null,
    @Expose @SerializedName("disclosure") val disclosure: ButtonData? = null
) : Serializable
