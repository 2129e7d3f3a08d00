/*
 * Groups three color styles, for the selected, available and unavailable states, each read by Gson
 * from its matching JSON key and each possibly null. It is Serializable, as is the nested style
 * type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaseTemplateColorConfig(
    @Expose @SerializedName("selected") val selected: BaseTemplateColorConfigData?,
    @Expose @SerializedName("available") val available: BaseTemplateColorConfigData?,
    @Expose @SerializedName("unavailable") val unavailable: BaseTemplateColorConfigData?
) : Serializable
